/*
 * Dagger members-injection helpers for SkinToneViewModel: each static method assigns one use case
 * directly to a view-model field, one for fetching the questionnaire and one for submitting the
 * skin-tone answers. The class is abstract and has no instance methods, so nothing here needs an
 * instance.
 */
package questionnaire2;

import app.auth.QuestionnaireSubmitUseCase;
import app.auth.QuestionnaireUseCase;

import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneViewModel;

import dagger.MembersInjector;

public abstract class QuestionnaireFragmentInjector implements MembersInjector<SkinToneViewModel> {
    public static void injectFetchQuestionnaireUseCase(SkinToneViewModel skinToneViewModel, QuestionnaireUseCase questionnaireUseCase) {
        skinToneViewModel.fetchQuestionnaireUseCase = questionnaireUseCase;
    }

    public static void injectSubmitSkinToneQuestionnaireUseCase(SkinToneViewModel skinToneViewModel, QuestionnaireSubmitUseCase questionnaireSubmitUseCase) {
        skinToneViewModel.submitSkinToneQuestionnaireUseCase = questionnaireSubmitUseCase;
    }
}
