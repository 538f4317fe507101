package com.draretro.ui.domains.assessment.results.smartCheck

import androidx.lifecycle.LiveData

import com.draretro.data.local.database.PersistenceProviderInterface

/**
 * What the smart check result layout (SmartCheckResultBinding) binds to: the result's texts,
 * colours and visibilities, the stored user (whose features may hide the algorithm result), and
 * the four actions (retake, share, learn more, close). SmartCheckResultViewModel implements it.
 */
interface SmartCheckCallback {

    val persistenceProvider: PersistenceProviderInterface

    fun getHeading(): LiveData<String?>

    fun getSubtitle(): LiveData<String?>

    fun getDescription(): LiveData<String?>

    fun getTitleVisible(): LiveData<Boolean>

    fun getIconTint(): LiveData<Int>

    fun getDotColor(): LiveData<Int>

    fun getBadgeCount(): LiveData<Int>

    fun getBadgeText(): LiveData<String?>

    fun getActionText(): LiveData<String?>

    fun getButtonText(): LiveData<String?>

    fun getFooterVisible(): LiveData<Boolean>

    fun onRetakeClick()

    fun onShareClick()

    fun onLearnMoreClick()

    fun onCloseClick()
}
