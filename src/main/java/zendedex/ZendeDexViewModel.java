/*
 * Drives a branching questionnaire for a health journey and reports its answers. applyStartState
 * stores the journey id and either ends at once through endLiveData or fills the question list.
 * The UI then calls selectAnswer for each answer, which records it in an ordered map and either
 * submits, splices follow-up questions in place, or signals a move to the next question. On
 * submission, buildResultsRequest turns the map into a request sent through the injected use case,
 * whose callbacks post the outcome as one-shot events. goBackTo and clearAnswer undo a branch.
 */
package zendedex;

import static com.draretro.data.model.ZendeDexAnswer.Type.BCC;
import static com.draretro.data.model.ZendeDexAnswer.Type.BENIGN;
import static com.draretro.data.model.ZendeDexAnswer.Type.DERM;
import static com.draretro.data.model.ZendeDexAnswer.Type.DO_NOT_KNOW;
import static com.draretro.data.model.ZendeDexAnswer.Type.GP;
import static com.draretro.data.model.ZendeDexAnswer.Type.MAYBE;
import static com.draretro.data.model.ZendeDexAnswer.Type.MELANOMA;
import static com.draretro.data.model.ZendeDexAnswer.Type.NO;
import static com.draretro.data.model.ZendeDexAnswer.Type.NOT_YET;
import static com.draretro.data.model.ZendeDexAnswer.Type.NO_DONT_PLAN;
import static com.draretro.data.model.ZendeDexAnswer.Type.OTHER;
import static com.draretro.data.model.ZendeDexAnswer.Type.SCC;
import static com.draretro.data.model.ZendeDexAnswer.Type.SKIN_CANCER;
import static com.draretro.data.model.ZendeDexAnswer.Type.WAITING_FOR_RESULTS;
import static com.draretro.data.model.ZendeDexAnswer.Type.YES;
import static com.draretro.data.model.ZendeDexAnswer.Type.YES_MONITORING;
import static com.draretro.data.model.ZendeDexAnswer.Type.YES_TREATMENT;
import static com.draretro.data.model.ZendeDexQuestion.Type.ADVICE_2ND_OPINION;
import static com.draretro.data.model.ZendeDexQuestion.Type.ADVICE_FOLLOWED;
import static com.draretro.data.model.ZendeDexQuestion.Type.MORE_TREATMENT;
import static com.draretro.data.model.ZendeDexQuestion.Type.NO_VISIT_REMINDER;
import static com.draretro.data.model.ZendeDexQuestion.Type.SEEN_PROFESSIONAL;
import static com.draretro.data.model.ZendeDexQuestion.Type.TYPE_PROFESSIONAL;
import static com.draretro.data.model.ZendeDexQuestion.Type.WAITING_RESULTS;
import static com.draretro.data.model.ZendeDexQuestion.Type.WHAT_DIAGNOSIS;
import static com.draretro.data.model.ZendeDexQuestion.Type.WHAT_HAPPENED;

import analytics.AnalyticsTracker;
import app.auth.ApiError;
import app.auth.UseCaseCallback;
import app.events2.Event;
import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;
import questionnaire.ZendeDexUseCase;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.draretro.R;
import com.draretro.data.model.ZendeDexAnswer;
import com.draretro.data.model.ZendeDexEndType;
import com.draretro.data.model.ZendeDexQuestion;
import com.draretro.data.network.model.ZendeDexResultsRequest;
import com.draretro.data.network.model.ZendeDexResultsRequest.UserAction;
import com.draretro.infrastructure.DrareTroApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZendeDexViewModel extends AndroidViewModel implements LifecycleObserver {

  /**
   * Sends the results built by buildResultsRequest for journeyId; it is disposed in onDestroy and
   * in exitJourney.
   */
  ZendeDexUseCase questionnaireUseCase;

  /**
   * Only syncZendeDex uses it, calling onResume.
   */
  AnalyticsTracker zendeDexRepository;

  /**
   * Used only by submitVisitRequest.
   */
  TrackEventRepository visitRepository;

  /**
   * The current question sequence the UI pages through. selectAnswer replaces it with a sublist
   * view plus follow-ups, and goBackTo replaces it with a saved copy, so a list obtained earlier
   * from getQuestions may no longer be the current one.
   */
  private List<ZendeDexQuestion> questions = new ArrayList<>();
  /**
   * Answers keyed by question type in first-answer order; answering a question again overwrites
   * its value but keeps its place, and buildResultsRequest reads entries in this order.
   */
  private final Map<ZendeDexQuestion.Type, ZendeDexAnswer.Type> answers = new LinkedHashMap<>();
  private final MutableLiveData<Event<Boolean>> nextQuestionLiveData = new MutableLiveData<>();
  private final MutableLiveData<Event<Integer>> questionIndexLiveData = new MutableLiveData<>();
  /**
   * The Boolean is true when the ending follows a successful submission and false for endings
   * chosen directly by applyStartState.
   */
  private final MutableLiveData<Event<Pair<ZendeDexEndType, Boolean>>> endLiveData = new MutableLiveData<>();
  private final MutableLiveData<Event<Boolean>> loadingLiveData = new MutableLiveData<>();
  /**
   * Within submitResults this is set on both success and failure, while submitDoneLiveData is set
   * only on failure and endLiveData only on success.
   */
  private final MutableLiveData<Event<Boolean>> submitLiveData = new MutableLiveData<>();
  /**
   * Given by applyStartState and sent with every submission; it stays 0 until then.
   */
  private int journeyId;
  private final MutableLiveData<Event<Boolean>> submitDoneLiveData = new MutableLiveData<>();

  /**
   * The use case and repositories are set by the app component during construction, which requires
   * the Application to be a DrareTroApp; any other type fails the cast with ClassCastException.
   */
  public ZendeDexViewModel(Application application) {
    super(application);
    ((DrareTroApp) application).getAppComponent().injectSessionTimeout(this);
  }

  /**
   * One question whose two answers both end the questionnaire, one with a results reminder and one
   * without; it is the follow-up to WAITING_FOR_RESULTS.
   */
  private List<ZendeDexQuestion> buildWaitingResultsQuestions() {
    final List<ZendeDexQuestion> questions = new ArrayList<>();

    List<ZendeDexAnswer> answerWaitingResults = new ArrayList<>();
    answerWaitingResults
        .add(new ZendeDexAnswer(YES, R.string.health_journey_answer_yes,
            ZendeDexEndType.END_REMINDER_RESULTS));
    answerWaitingResults.add(
        new ZendeDexAnswer(NO, R.string.health_journey_answer_no,
            ZendeDexEndType.END_NO_REMINDER_RESULTS));
    questions.add(
        new ZendeDexQuestion(WAITING_RESULTS, R.string.health_journey_question_waiting_results,
            answerWaitingResults));
    return questions;
  }

  /**
   * Follow-up to NOT_YET: YES ends with END_REMIND_LATER and NO ends with END_NO_VISIT, which
   * buildResultsRequest turns into REMIND_ME_LATER or DO_NOT_REMIND.
   */
  private List<ZendeDexQuestion> buildNoVisitReminderQuestions() {
    final List<ZendeDexQuestion> questions = new ArrayList<>();

    List<ZendeDexAnswer> answerYesNo = new ArrayList<>();

    answerYesNo
        .add(new ZendeDexAnswer(YES, R.string.health_journey_answer_yes,
            ZendeDexEndType.END_REMIND_LATER));
    answerYesNo
        .add(new ZendeDexAnswer(NO, R.string.health_journey_answer_no,
            ZendeDexEndType.END_NO_VISIT));
    questions.add(
        new ZendeDexQuestion(NO_VISIT_REMINDER, R.string.health_journey_question_no_visit,
            answerYesNo));
    return questions;
  }

  /**
   * All three answers end with END_WOULD_VISIT, so whichever one is picked, the list's only
   * question submits at once.
   */
  private List<ZendeDexQuestion> buildAdvice2ndOpinionQuestions() {
    final List<ZendeDexQuestion> questions = new ArrayList<>();

    List<ZendeDexAnswer> answersAdvice2ndOpinion = new ArrayList<>();
    answersAdvice2ndOpinion.add(
        new ZendeDexAnswer(YES, R.string.health_journey_question_advice_2_yes,
            ZendeDexEndType.END_WOULD_VISIT));
    answersAdvice2ndOpinion.add(
        new ZendeDexAnswer(MAYBE, R.string.health_journey_question_advice_2_maybe,
            ZendeDexEndType.END_WOULD_VISIT));
    answersAdvice2ndOpinion
        .add(new ZendeDexAnswer(NO, R.string.health_journey_question_advice_2_no,
            ZendeDexEndType.END_WOULD_VISIT));
    questions.add(new ZendeDexQuestion(ADVICE_2ND_OPINION,
        R.string.health_journey_question_advice_2, answersAdvice2ndOpinion));
    return questions;
  }

  /**
   * Three questions in a row. SKIN_CANCER is built without an end type or follow-ups, so it
   * advances to WHAT_DIAGNOSIS; BENIGN ends; WAITING_FOR_RESULTS splices in the waiting results
   * question. Each diagnosis answer advances to MORE_TREATMENT, whose answers all end.
   */
  private List<ZendeDexQuestion> buildWhatHappenedQuestions() {
    final List<ZendeDexQuestion> questions = new ArrayList<>();

    // What happened
    List<ZendeDexAnswer> answersWhatHappened = new ArrayList<>();
    answersWhatHappened.add(
        new ZendeDexAnswer(SKIN_CANCER, R.string.health_journey_answer_skin_cancer));
    answersWhatHappened
        .add(new ZendeDexAnswer(BENIGN, R.string.health_journey_answer_benign,
            ZendeDexEndType.END_BENIGN));
    answersWhatHappened.add(
        new ZendeDexAnswer(WAITING_FOR_RESULTS,
            R.string.health_journey_answer_waiting_for_results,
            buildWaitingResultsQuestions()));
    questions.add(
        new ZendeDexQuestion(WHAT_HAPPENED, R.string.health_journey_question_what_happened,
            answersWhatHappened));

    // What diagnosis
    List<ZendeDexAnswer> answersWhatDiagnosis = new ArrayList<>();
    answersWhatDiagnosis.add(
        new ZendeDexAnswer(MELANOMA, R.string.health_journey_answer_melanoma));
    answersWhatDiagnosis.add(new ZendeDexAnswer(SCC, R.string.health_journey_answer_scc));
    answersWhatDiagnosis.add(new ZendeDexAnswer(BCC, R.string.health_journey_answer_bcc));
    answersWhatDiagnosis.add(
        new ZendeDexAnswer(DO_NOT_KNOW, R.string.health_journey_answer_dont_know));
    questions.add(
        new ZendeDexQuestion(WHAT_DIAGNOSIS, R.string.health_journey_question_diagnosis,
            answersWhatDiagnosis));

    List<ZendeDexAnswer> answersMoreTreatment = new ArrayList<>();
    answersMoreTreatment
        .add(new ZendeDexAnswer(YES_TREATMENT,
            R.string.health_journey_answer_yes_treatment,
            ZendeDexEndType.END_MORE_TREATMENT));
    answersMoreTreatment
        .add(new ZendeDexAnswer(YES_MONITORING,
            R.string.health_journey_answer_yes_monitoring,
            ZendeDexEndType.END_MONITORING));
    answersMoreTreatment
        .add(new ZendeDexAnswer(NO, R.string.health_journey_answer_no,
            ZendeDexEndType.END_NO_TREATMENT));
    questions.add(
        new ZendeDexQuestion(MORE_TREATMENT, R.string.health_journey_question_more_treatment,
            answersMoreTreatment));
    return questions;
  }

  /**
   * Ends the questionnaire with {@link ZendeDexEndType#END_ALREADY_COMPLETED}.
   */
  private void endAlreadyCompleted() {
    questions.clear();
    answers.clear();
    // The false flag marks an ending reached without submitting anything; the other three route
    // endings below post the same way.
    endLiveData.setValue(new Event<>(
        new Pair<>(ZendeDexEndType.END_ALREADY_COMPLETED, false)));
  }

  /**
   * Ends the questionnaire with {@link ZendeDexEndType#END_NO_FEEDBACK}.
   */
  private void endNoFeedback() {
    questions.clear();
    answers.clear();
    endLiveData.setValue(new Event<>(
        new Pair<>(ZendeDexEndType.END_NO_FEEDBACK, false)));
  }

  /**
   * Ends the questionnaire with {@link ZendeDexEndType#END_REMIND_LATER}.
   */
  private void endRemindLater() {
    questions.clear();
    answers.clear();
    endLiveData.setValue(new Event<>(
        new Pair<>(ZendeDexEndType.END_REMIND_LATER, false)));
  }

  /**
   * Ends the questionnaire with {@link ZendeDexEndType#END_HEALTH_JOURNEY_NOT_EXIST}.
   */
  private void endJourneyNotExist() {
    questions.clear();
    answers.clear();
    endLiveData.setValue(new Event<>(
        new Pair<>(ZendeDexEndType.END_HEALTH_JOURNEY_NOT_EXIST, false)));
  }

  private void showAdviceQuestions() {
    // Replaces any earlier list; applyStartState adds ADVICE_FOLLOWED only after this clears the
    // answers.
    questions.clear();
    questions.addAll(buildAdvice2ndOpinionQuestions());
    answers.clear();
  }

  /**
   * Five questions: SEEN_PROFESSIONAL, TYPE_PROFESSIONAL, then the three from
   * buildWhatHappenedQuestions. On the first question, YES advances, NOT_YET splices in the
   * no-visit reminder question and NO_DONT_PLAN ends with END_NO_FEEDBACK; every professional type
   * advances.
   */
  private void buildFullQuestionnaire() {
    final List<ZendeDexQuestion> questions = new ArrayList<>();

    List<ZendeDexAnswer> answersBoolean = new ArrayList<>();
    answersBoolean.add(new ZendeDexAnswer(YES, R.string.health_journey_answer_yes));
    answersBoolean.add(
        new ZendeDexAnswer(NOT_YET, R.string.health_journey_answer_not_yet,
            buildNoVisitReminderQuestions()));
    answersBoolean.add(
        new ZendeDexAnswer(NO_DONT_PLAN, R.string.health_journey_answer_no_dont_plan,
            ZendeDexEndType.END_NO_FEEDBACK));

    questions.add(new ZendeDexQuestion(SEEN_PROFESSIONAL,
        R.string.health_journey_questions_seen_professional,
        answersBoolean));

    List<ZendeDexAnswer> answersSeenProfessional = new ArrayList<>();
    answersSeenProfessional
        .add(new ZendeDexAnswer(GP, R.string.health_journey_answer_gp));
    answersSeenProfessional.add(
        new ZendeDexAnswer(DERM, R.string.health_journey_answer_derm));
    answersSeenProfessional.add(
        new ZendeDexAnswer(OTHER, R.string.health_journey_answer_other));

    questions.add(
        new ZendeDexQuestion(TYPE_PROFESSIONAL, R.string.health_journey_question_choose,
            answersSeenProfessional));
    questions.addAll(buildWhatHappenedQuestions());

    // The field's list is emptied and refilled in place instead of replaced, so a list already
    // handed out by getQuestions sees the new questions.
    this.questions.clear();
    this.questions.addAll(questions);

    answers.clear();
  }

  /**
   * Starts directly at WHAT_HAPPENED, with no SEEN_PROFESSIONAL or TYPE_PROFESSIONAL answers in
   * the map.
   */
  private void showWhatHappenedQuestions() {
    // Show what happened
    questions.clear();
    questions.addAll(buildWhatHappenedQuestions());
    answers.clear();
  }

  /**
   * Copies each answer's enum name into the matching request field. WHAT_HAPPENED and
   * WHAT_DIAGNOSIS share setWhatDiagnosis, so after SKIN_CANCER then MELANOMA the later entry,
   * MELANOMA, is sent; after BENIGN or WAITING_FOR_RESULTS the WHAT_HAPPENED value is sent.
   */
  private ZendeDexResultsRequest buildResultsRequest() {
    ZendeDexResultsRequest request = new ZendeDexResultsRequest();
    for (Map.Entry<ZendeDexQuestion.Type, ZendeDexAnswer.Type> e : answers
        .entrySet()) {
      switch (e.getKey()) {
        case SEEN_PROFESSIONAL:
          request.setSeenProfessional(e.getValue().name());
          break;
        case TYPE_PROFESSIONAL:
          request.setTypeProfessional(e.getValue().name());
          break;
        case ADVICE_FOLLOWED:
          request.setAdviceFollowed(e.getValue().name());
          break;
        case ADVICE_2ND_OPINION:
          request.setAdvice2ndOpinion(e.getValue().name());
          break;
        case NO_VISIT_REMINDER:
          // Only YES and NO set an action here; NO_VISIT_REMINDER and WAITING_RESULTS both write
          // the user action, and the later map entry wins.
          if (e.getValue() == YES) {
            request.setUserAction(UserAction.REMIND_ME_LATER);
          } else if (e.getValue() == NO) {
            request.setUserAction(UserAction.DO_NOT_REMIND);
          }
          break;
        case WAITING_RESULTS:
          if (e.getValue() == YES) {
            request.setUserAction(UserAction.WAITING_FOR_RESULTS);
          } else if (e.getValue() == NO) {
            request.setUserAction(UserAction.DO_NOT_REMIND);
          }
          break;
        case WHAT_HAPPENED:
        case WHAT_DIAGNOSIS:
          request.setWhatDiagnosis(e.getValue().name());
          break;
        case MORE_TREATMENT:
          request.setMoreTreatment(e.getValue().name());
          break;
        default:
          break;
      }
    }
    // When no reminder or waiting answer set an action, the default COMPLETED is sent, as in a run
    // ending at MORE_TREATMENT.
    if (request.getUserAction() == null) {
      request.setUserAction(UserAction.COMPLETED);
    }
    return request;
  }

  /**
   * endType is passed on unchanged to endLiveData and is null when the last question's chosen
   * answer has no end type. The error path posts no end event.
   */
  private void submitResults(final ZendeDexEndType endType) {
    loadingLiveData.setValue(new Event<>(true));
    questionnaireUseCase.execute(new ZendeDexUseCase.Params(journeyId, buildResultsRequest()),
        new UseCaseCallback<ZendeDexUseCase.Response>() {
          @Override
          public void onSuccess(ZendeDexUseCase.Response response) {
            submitLiveData.setValue(new Event<>(true));
            endLiveData.setValue(new Event<>(new Pair<>(endType, true)));
          }

          @Override
          public void onError(ApiError error) {
            submitLiveData.setValue(new Event<>(true));
            submitDoneLiveData.setValue(new Event<>(true));
          }
        });
  }

  /**
   * Runs when the lifecycle this observer is registered with reaches ON_DESTROY, releasing the use
   * case.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private void onDestroy() {
    questionnaireUseCase.dispose();
  }

  /**
   * Finds the answer of the given type on the question and ignores the call if there is none.
   * After the answer is recorded, the last question or an answer with an end type submits; an
   * answer with follow-ups splices them in after the question; otherwise the next question is
   * signalled.
   */
  public void selectAnswer(ZendeDexQuestion question, ZendeDexAnswer.Type type) {
    ZendeDexAnswer answer = null;
    for (ZendeDexAnswer candidate : question.getAnswers()) {
      if (type.equals(candidate.getId())) {
        answer = candidate;
        break;
      }
    }

    if (answer != null) {
      answers.put(question.getId(), answer.getId());

      // indexOf compares with equals and gives -1 for a question not in the current list.
      int index = questions.indexOf(question);
      boolean isLastQuestion = index == questions.size() - 1;
      if (isLastQuestion || answer.getEndQuestionnaireType() != null) {
        submitResults(answer.getEndQuestionnaireType());
      } else {
        if (answer.getNextQuestions() != null && !answer.getNextQuestions().isEmpty()) {
          // Trace: NOT_YET on SEEN_PROFESSIONAL at index 0 saves the five-question list, leaves
          // SEEN_PROFESSIONAL and NO_VISIT_REMINDER as the questions, stores the copy on
          // NO_VISIT_REMINDER and posts index 1.
          final List<ZendeDexQuestion> backToQuestions = new ArrayList<>(questions);
          questions = questions.subList(0, index + 1);
          questions.addAll(answer.getNextQuestions());
          // Only the first follow-up carries the saved list, which is what goBackTo looks for.
          questions.get(index + 1).setBackToQuestions(backToQuestions);
          questionIndexLiveData.setValue(new Event<>(index + 1));
        } else if (index >= 0 && index < questions.size() - 1) {
          nextQuestionLiveData.setValue(new Event<>(true));
        }
      }
    }
  }

  public MutableLiveData<Event<Boolean>> getSubmitLiveData() {
    return submitLiveData;
  }

  public MutableLiveData<Event<Boolean>> getNextQuestionLiveData() {
    return nextQuestionLiveData;
  }

  /**
   * Linear search of the current list; returns the first question of that type, or null.
   */
  public ZendeDexQuestion findQuestion(ZendeDexQuestion.Type questionType) {
    for (ZendeDexQuestion question : questions) {
      if (questionType.equals(question.getId())) {
        return question;
      }
    }

    return null;
  }

  /**
   * Returns the live list itself, not a copy, so edits by the caller change the questionnaire.
   */
  public List<ZendeDexQuestion> getQuestions() {
    return questions;
  }

  public MutableLiveData<Event<Boolean>> getSubmitDoneLiveData() {
    return submitDoneLiveData;
  }

  public MutableLiveData<Event<Boolean>> getLoadingLiveData() {
    return loadingLiveData;
  }

  public MutableLiveData<Event<Pair<ZendeDexEndType, Boolean>>> getEndLiveData() {
    return endLiveData;
  }

  public MutableLiveData<Event<Integer>> getQuestionIndexLiveData() {
    return questionIndexLiveData;
  }

  /**
   * Stores the journey id and picks exactly one questionnaire path.
   * <p>
   * The route flags are checked first, in parameter order; the first one set wins. If none is
   * set, {@code showAdvice} selects the advice 2nd opinion questions, otherwise the full
   * questionnaire is shown.
   */
  public void applyStartState(
      int journey_id,
      boolean routeReminder,
      boolean routeZendeDexCompleted,
      boolean routeResultsNo,
      boolean routeResultsRemindLater,
      boolean routeZendeDexNotExist,
      boolean showAdvice,
      boolean adviceFollowed
  ) {
    // Stored before the route checks so every path keeps it.
    this.journeyId = journey_id;

    // ---- Route priority handling ----
    if (routeReminder) {
      showWhatHappenedQuestions();
      return;
    }

    if (routeZendeDexCompleted) {
        endAlreadyCompleted();
      return;
    }

    if (routeResultsNo) {
      endNoFeedback();
      return;
    }

    if (routeResultsRemindLater) {
        endRemindLater();
      return;
    }

    if (routeZendeDexNotExist){
        endJourneyNotExist();
        return;
    }

    // ---- No route flag: advice questions or full questionnaire ----
    if (showAdvice) {
      showAdviceQuestions();
      // Put after showAdviceQuestions because that call clears the map; it becomes the first entry
      // and is sent as adviceFollowed NO.
      answers.put(ADVICE_FOLLOWED, NO);
    } else {
      buildFullQuestionnaire();
      // When adviceFollowed is false, no ADVICE_FOLLOWED entry exists and that request field is
      // left unset.
      if (adviceFollowed) {
        answers.put(ADVICE_FOLLOWED, YES);
      }
    }
  }


  /**
   * Restores the list saved by selectAnswer when the question at index is the first follow-up of a
   * branch, and posts index - 1, the branching question: from NO_VISIT_REMINDER at 1 it returns to
   * the five-question list at 0. Answers are left alone, and an index outside the list throws from
   * get.
   */
  public boolean goBackTo(int index) {
    ZendeDexQuestion question = questions.get(index);

    if (question.getBackToQuestions() != null && !question.getBackToQuestions().isEmpty()) {
      questions = question.getBackToQuestions();
      questionIndexLiveData.setValue(new Event<>(index - 1));
      return true;
    }

    return false;
  }

  /**
   * Removes the answer stored for the type of the question at index in the current list.
   */
  public void clearAnswer(int index) {
    ZendeDexQuestion question = questions.get(index);
    answers.remove(question.getId());
  }

  /**
   * Leaves the questionnaire before its end: the answers given so far are dropped and a result
   * still being sent is no longer waited for.
   */
  public void exitJourney() {
    questions.clear();
    answers.clear();
    questionnaireUseCase.dispose();
  }

  public void syncZendeDex() {
    zendeDexRepository.onResume();
  }

  /**
   * Fire and forget: both callbacks are empty, so neither success nor failure reaches the view
   * model or the UI.
   */
  public void submitVisitRequest(String event, String screenId, int visitId) {
    visitRepository
        .sendEvent(new TrackEventRequestModel(event, screenId, visitId, null),
            new UseCaseCallback<TrackEventRepository.Success>() {
              @Override
              public void onSuccess(TrackEventRepository.Success response) {

              }

              @Override
              public void onError(ApiError error) {

              }
            });
  }

}
