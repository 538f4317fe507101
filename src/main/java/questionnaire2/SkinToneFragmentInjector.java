/*
 * Dagger members-injection helper that stores a FetchProfileUseCase directly in
 * SkinToneViewModel2's fetchPersonalProfileUseCase field, with no null check.
 */
package questionnaire2;

import app.profile.usecase.FetchProfileUseCase;

import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneViewModel2;

import dagger.MembersInjector;

public abstract class SkinToneFragmentInjector implements MembersInjector<SkinToneViewModel2> {
    public static void injectFetchPersonalProfileUseCase(SkinToneViewModel2 skinToneViewModel2, FetchProfileUseCase fetchProfileUseCase) {
        skinToneViewModel2.fetchPersonalProfileUseCase = fetchProfileUseCase;
    }
}
