/*
 * Collects a reason for deleting the account, asks the view model to delete it, and returns to
 * settings with the outcome. Injection happens in onCreate. onViewCreated then gets its own
 * fragment-scoped DeleteAccountViewModel, binds it as form data, registers it as a lifecycle
 * observer, wires the listeners and starts observing deleteSuccess and deleteFailure. Submit turns
 * the checked radio button into a reason key or the typed text, logs the click and calls
 * deleteAccount. The result LiveData drives showSettings, which passes a boolean argument to
 * SettingsFragment and makes the bottom navigation visible again. A checkbox controls whether
 * submit is enabled.
 */
package com.draretro.ui.domains.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.binding2.RadioFormBinding
import com.draretro.ui.domains.settings.account.DeleteAccountViewModel
import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.components.OpenSansBoldButton
import com.draretro.ui.domains.home.HomeActivity
import com.draretro.ui.domains.settings.SettingsFragment

class DeleteAccountSurveyFragment : BaseFragment() {

   private lateinit var deleteAccountViewModel: DeleteAccountViewModel
   private var binding: RadioFormBinding? = null

   /**
    * Non-null accessor that throws if it is read before onCreateView sets binding.
    */
   private val mBinding: RadioFormBinding
      get() = binding!!

   //==========================================================================
   // LIFECYCLE
   //==========================================================================

   override fun onCreate(savedInstanceState: Bundle?) {
      // Unlike the info screen, injection happens here, before any view exists.
      super.onCreate(savedInstanceState)
      (requireActivity().application as DrareTroApp).appComponent.injectDeleteAccountSurveyFragment(this)
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account_survey, container, false)
      return mBinding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      deleteAccountViewModel = ViewModelProvider(this).get(DeleteAccountViewModel::class.java)

      DrareTroApp.getInstance().appComponent.injectFeatureFlags(deleteAccountViewModel)

      mBinding.lifecycleOwner = viewLifecycleOwner
      // Exposes the view model to the layout's binding expressions as its form data.
      mBinding.setFormData(deleteAccountViewModel)
      lifecycle.addObserver(deleteAccountViewModel)

      bindListeners()
      // This must follow the view model assignment above. Because the observers use
      // viewLifecycleOwner, they are removed when the view is destroyed.
      observeDeleteResults()

      deleteAccountViewModel.trackEvent(
         ScreenCode.DEL02, AnalyticsEventType.SCREEN_OPENED, -1
      )
   }

   //==========================================================================
   // USER INTERACTION
   //==========================================================================

   private fun updateDeleteButton(btn: OpenSansBoldButton, isChecked: Boolean) {
      // Enabled state, background and text colour all follow the checkbox. Checked gives the
      // secondary background with steel_blue text, and unchecked gives the disabled background
      // with co_marine text.
      btn.isEnabled = isChecked
      btn.background = if (isChecked) {
         ResourcesCompat.getDrawable(resources, R.drawable.button_secondary_background, null)
      } else {
         ResourcesCompat.getDrawable(resources, R.drawable.button_disabled_background, null)
      }

      btn.setTextColor(
         if (isChecked) resources.getColor(R.color.steel_blue, null) else resources.getColor(R.color.co_marine, null)
      )
   }

   private fun observeDeleteResults() {
      // Only a non-null content triggers navigation, so an event whose content is null is ignored.
      deleteAccountViewModel.deleteSuccess.observe(viewLifecycleOwner, Observer { it.content?.let { showSettings(true) } })
      deleteAccountViewModel.deleteFailure.observe(viewLifecycleOwner, Observer { it.content?.let { showSettings(false) } })
   }

   private fun showSettings(deleteSuccessful: Boolean) {

      // The settings fragment already registered under its tag is reused, otherwise a new one is
      // made with a null argument.
      val fragmentTag = SettingsFragment.TAG
      val fragment = requireActivity().supportFragmentManager.findFragmentByTag(fragmentTag) as SettingsFragment?
         ?: SettingsFragment.newInstance(null)

      // The delete outcome travels to settings under the key "deleteAccountBundleKey". Assigning
      // arguments replaces any bundle the fragment already held.
      val bundle = bundleOf("deleteAccountBundleKey" to deleteSuccessful)
      // The transaction only runs when a fragment was obtained, but the bottom navigation is made
      // visible either way.
      if (fragment != null) {
         fragment.arguments = bundle

         requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.contentFrame, fragment, fragmentTag).commit()
      }

      (requireActivity() as HomeActivity).setBottomNavVisible(true)
   }

   //==========================================================================
   // BINDING
   //==========================================================================

   /**
    * Sets up the click and check listeners of the survey.
    */
   private fun bindListeners() {
      with(mBinding) {

         submitButton.setOnClickListener {
            // Maps the checked button to a fixed reason key. For example, delete_reason_not_free
            // yields "deleteAccountQuestionnaireReasonAppIsNotFree" and delete_reason_text yields
            // the typed input. With nothing checked the id is -1, which falls to the empty string.
            val reason = when (optionGroup.checkedRadioButtonId) {
               R.id.delete_reason_no_storing_data -> "deleteAccountQuestionnaireReasonNoNeed"
               R.id.delete_reason_have_never_subscribed -> "deleteAccountQuestionnaireReasonCanNotActivateSubscription"
               R.id.delete_reason_camera_does_not_work -> "deleteAccountQuestionnaireReasonCameraDoesNotWork"
               R.id.delete_reason_not_free -> "deleteAccountQuestionnaireReasonAppIsNotFree"
               R.id.delete_reason_dont_feel_trust -> "deleteAccountQuestionnaireReasonNoTrust"
               R.id.delete_reason_text -> inputField.text.toString()
               else -> ""
            }

            val metaData = ButtonMetaData(
                  ButtonId.DEL_ACC_SURVEY_BTN.value,
                  AnalyticsElement.EXIT_SURVEY_DELETE_BTN.value)

            // The click is logged before the delete request is sent.
            deleteAccountViewModel.trackEvent(
               ScreenCode.DEL02, AnalyticsEventType.BUTTON_CLICKED, -1, eventParams = metaData
            )

            // The outcome comes back through deleteSuccess or deleteFailure, which
            // observeDeleteResults watches, not through a return value.
            deleteAccountViewModel.deleteAccount(reason)
         }

         // The toolbar back icon navigates back without logging an analytics event.
         toolbar.iconView.setOnClickListener { requireActivity().onBackPressed() }

         // Only this listener changes the submit button's state, so its starting state comes from
         // the layout.
         checkBox.setOnCheckedChangeListener { _, isChecked -> updateDeleteButton(submitButton, isChecked) }
      }
   }

   companion object {

      /**
       * The simple class name is used as the tag that the info screen looks up.
       */
      private val TAG = DeleteAccountSurveyFragment::class.java.simpleName
      fun getFragmentTag(): String {
         return TAG
      }

      fun newInstance() = DeleteAccountSurveyFragment()
   }
}
