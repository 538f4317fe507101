/*
 * Declares the injection entry points for the two symptom question fragments.
 */
package assessment;

import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.assessment.flow.symptoms.MoleChangingQuestionsFragment;

/** Injects the symptom question screens (built by SymptomsComponent). */
public interface QuestionComponent {

    void injectAssessmentQuestion(AssessmentQuestionFragment fragment);

    void injectMoleChangingQuestions(MoleChangingQuestionsFragment fragment);

    /**
     * This default forwards to injectAssessmentQuestion, so either name injects the fragment the
     * same way.
     */
    default void inject(AssessmentQuestionFragment fragment) {
        injectAssessmentQuestion(fragment);
    }
}
