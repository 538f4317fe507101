/*
 * Shows an information screen before account deletion, where the user either goes on to the survey
 * or cancels and goes back. onCreateView inflates the layout and injects dependencies, and
 * onViewCreated then gets a fragment-scoped DeleteAccountViewModel, gives it feature flags,
 * registers it as a lifecycle observer and logs a screen-opened event. Each of the two buttons
 * logs its own click metadata before it navigates. Confirm swaps DeleteAccountSurveyFragment into
 * contentFrame and hides the bottom navigation.
 */
package com.draretro.ui.domains.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.binding2.BaseContentBinding
import com.draretro.ui.domains.settings.account.DeleteAccountViewModel
import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.HomeActivity

class DeleteAccountInfoFragment : BaseFragment() {

   /**
    * Nullable holder for the binding, assigned in onCreateView.
    */
   private var binding: BaseContentBinding? = null
   private lateinit var deleteAccountViewModel: DeleteAccountViewModel

   /**
    * Non-null accessor that throws if it is read before onCreateView has assigned binding.
    */
   private val mBinding: BaseContentBinding
      get() = binding!!

   //==========================================================================
   // LIFECYCLE
   //==========================================================================
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // attachToRoot is false because the fragment manager attaches the returned view to container
      // itself.
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account_info, container, false)
      (requireActivity().application as DrareTroApp).appComponent.injectDeleteAccountInfoFragment(this)
      return mBinding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // ViewModelProvider(this) scopes the view model to this fragment, so the survey screen gets
      // a separate instance and no state is shared between them.
      deleteAccountViewModel = ViewModelProvider(this).get(DeleteAccountViewModel::class.java)

      DrareTroApp.getInstance().appComponent.injectFeatureFlags(deleteAccountViewModel)

      // Ties data-binding updates to the view's lifecycle rather than the fragment's.
      mBinding.lifecycleOwner = viewLifecycleOwner
      lifecycle.addObserver(deleteAccountViewModel)

      mBinding.toolbar.titleText.text = getString(R.string.delete_account)

      bindListeners()

      // This runs on every onViewCreated, so each recreation of the view logs another
      // screen-opened event.
      deleteAccountViewModel.trackEvent(
         ScreenCode.DEL01, AnalyticsEventType.SCREEN_OPENED, -1
      )
   }

   //==========================================================================
   // USER INTERACTION
   //==========================================================================

   private fun showSurveyFragment() {
      // An existing survey fragment found by tag is reused, otherwise a new one is created. The
      // same tag is passed to replace so that later lookups find it.
      val fragmentTag = DeleteAccountSurveyFragment.getFragmentTag()
      val fragment = requireActivity().supportFragmentManager.findFragmentByTag(fragmentTag) as DeleteAccountSurveyFragment?
         ?: DeleteAccountSurveyFragment.newInstance()

      // No back-stack entry is added, so this screen is removed rather than kept behind the
      // survey. The bottom navigation stays hidden until the survey's showSettings shows it again.
      requireActivity().supportFragmentManager.beginTransaction().replace(R.id.contentFrame, fragment, fragmentTag).commit()
      (requireActivity() as HomeActivity).setBottomNavVisible(false)
   }

   //==========================================================================
   // BINDING
   //==========================================================================

   /**
    * Sets up the click listeners of the screen.
    */
   private fun bindListeners() {
      with(mBinding) {

         // Confirm path: the click is logged with the confirm ids before the survey opens.
         buttonSecondary.setOnClickListener {

            val metaData = ButtonMetaData(
                  ButtonId.DEL_ACC_INFO_CONFIRM.value,
                  AnalyticsElement.CONFIRM_DELETE_ACCOUNT.value)

            deleteAccountViewModel.trackEvent(
               ScreenCode.DEL01, AnalyticsEventType.BUTTON_CLICKED, -1, eventParams = metaData
            )

            showSurveyFragment()
         }

         // Cancel path: the click is logged, then the activity's normal back handling runs.
         buttonPrimary.setOnClickListener {

            val metaData = ButtonMetaData(
                  ButtonId.DEL_ACC_INFO_CANCEL.value,
                  AnalyticsElement.CANCEL_DELETE_ACCOUNT.value)

            deleteAccountViewModel.trackEvent(
               ScreenCode.DEL01, AnalyticsEventType.BUTTON_CLICKED, -1, eventParams = metaData
            )

            requireActivity().onBackPressed()
         }

         // The toolbar back icon navigates back without logging an analytics event.
         toolbar.iconView.setOnClickListener {
            requireActivity().onBackPressed()
         }
      }
   }

   companion object {

      /**
       * The simple class name is used as the fragment transaction tag.
       */
      private val TAG = DeleteAccountInfoFragment::class.java.simpleName
      fun getFragmentTag(): String {
         return TAG
      }

      fun newInstance() = DeleteAccountInfoFragment()
   }

}
