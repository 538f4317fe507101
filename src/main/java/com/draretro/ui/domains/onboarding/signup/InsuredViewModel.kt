/*
 * Backs a sign-up screen by exposing the stored user from the persistence provider and forwarding
 * analytics events to the base class's trackEvent.
 */
package com.draretro.ui.domains.onboarding.signup

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import androidx.lifecycle.LifecycleObserver
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.User
import com.draretro.ui.base.BaseViewModel

class InsuredViewModel : BaseViewModel(), LifecycleObserver {

    lateinit var persistenceProvider: PersistenceProviderInterface

    /**
     * Fetched from the provider on each read rather than cached here; persistenceProvider must be
     * assigned first or the read throws.
     */
    val user: User
        get() = persistenceProvider.user

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, index: Int, params: EventParams?) {
        trackEvent(screenId, eventName, index, params)
    }
}
