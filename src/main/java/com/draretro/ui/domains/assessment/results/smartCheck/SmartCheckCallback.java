package com.draretro.ui.domains.assessment.results.smartCheck;

import androidx.lifecycle.LiveData;

import com.draretro.data.local.database.PersistenceProviderInterface;

/**
 * What the smart check result layout (SmartCheckResultBinding) binds to: the result's texts,
 * colours and visibilities, the stored user (whose features may hide the algorithm result), and
 * the four actions (retake, share, learn more, close).
 */
public interface SmartCheckCallback {

    PersistenceProviderInterface getPersistenceProvider();

    LiveData<String> getHeading();

    LiveData<String> getSubtitle();

    LiveData<String> getDescription();

    LiveData<Boolean> getTitleVisible();

    LiveData<Integer> getIconTint();

    LiveData<Integer> getDotColor();

    LiveData<Integer> getBadgeCount();

    LiveData<String> getBadgeText();

    LiveData<String> getActionText();

    LiveData<String> getButtonText();

    LiveData<Boolean> getFooterVisible();

    void onRetakeClick();

    void onShareClick();

    void onLearnMoreClick();

    void onCloseClick();
}
