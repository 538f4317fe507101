/*
 * Exposes the stored user profile and a remote profile fetch to the UI through one-shot events,
 * and forwards analytics events to the base tracker. Both lateinit dependencies must be assigned
 * before any method that reads them is called, or Kotlin throws an uninitialized property error.
 */
package questionnaire

import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.base.BaseTrackingViewModel
import app.events2.Event
import app.profile.usecase.FetchUserProfileUseCase
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.User

class ProfileViewModel : BaseTrackingViewModel() {

     lateinit var fetchProfile: FetchUserProfileUseCase
     lateinit var persistor: PersistenceProviderInterface


     val errorLiveData = MutableLiveData<Event<Unit>>()
     val profileLiveData = MutableLiveData<Event<User?>>()




     override fun trackEvent(
         screenId: ScreenCode,
         eventName: AnalyticsEventType,
         position: Int,
         metaData: ButtonMetaData?
     ) {
         logEvent(screenId, eventName, position, metaData)
     }


     fun getSkinType2(): Int {
         return persistor.getUser().getSkinType()

     }

     fun saveProfile(profile: User) {
         persistor.saveUser(profile)
     }

     val isResultHidden: Boolean
         get() {
             // True only when the stored user has a features object whose hide flag is set; a
             // missing features object counts as not hidden.
             return persistor.getUser().getFeatures() != null && persistor.getUser().getFeatures().getHideAlgoResult()
         }

     fun fetchProfile() {
         fetchProfile.fetchUserProfile(UseCase.Destination(), object : UseCaseCallback<FetchUserProfileUseCase.FetchUserProfileResult?> {
             override fun onSuccess(result: FetchUserProfileUseCase.FetchUserProfileResult?) {
                 // A null result posts nothing, while a failed fetch posts an empty event to
                 // errorLiveData instead.
                 result?.let {
                     profileLiveData.setValue(Event(it.profile))
                 }
             }

             override fun onError(error: ApiError) {
                 errorLiveData.setValue(Event(Unit))
             }
         })


     }

 }
