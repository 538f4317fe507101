/*
 * Lists purchasable products (a single smart check, a 90-day plan and a 365-day plan) as radio
 * buttons, lets the user pick one, and hands payment to a drop-in checkout flow. onCreateView
 * injects dependencies, connects the payment flow to the activity and the result launcher,
 * registers listeners with the view model, then reads the arguments, starts the view model and
 * observes its state. Each state emission leads to exactly one of these: navigation, a popup,
 * starting a payment, or binding products. Drop-in results become popups plus an analytics event.
 * Popups and navigation run only when the host is a BaseActivity.
 */
package com.draretro.ui.domains.payment

import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.AnalyticsTracker
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import app.analysis2.AnalysisPresenter2
import assessment.AssessmentViewModel
import app.base.BaseFragment
import app.binding2.ButtonPanelBinding
import app.payment.PaymentFlow
import com.adyen.checkout.dropin.DropInResult as PaymentOutcome
import app.payment.PaymentResultCode
import com.adyen.checkout.dropin.DropIn as PaymentResultLauncher
import app.product.Product as Product2
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.base.dialogs.GeneralPopup
import com.draretro.ui.components.radiobutton.PurchaseProductRadioButton
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import purchase.PurchaseTabListener
import purchase.PurchaseViewModel

class PurchaseProductFragment:
BaseFragment(), PurchaseTabListener, View.OnClickListener {
    private lateinit var binding: ButtonPanelBinding

    @Inject
    lateinit var viewModel: PurchaseViewModel

    @Inject
    lateinit var dropInPurchaseManager: PaymentFlow

    @Inject
    lateinit var analyticsApi: AnalyticsTracker

    /**
     * This launcher is registered as a property initializer because activity-result launchers must
     * be registered before the fragment is started. Every drop-in result is routed to
     * handlePaymentResult.
     */
    private val resultLauncher = PaymentResultLauncher.registerForDropInResult(this) { result ->
        handlePaymentResult(result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Data binding
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_purchase_product,container,false)
        // The lateinit fields are filled only by this injection, so viewModel,
        // dropInPurchaseManager and analyticsApi must not be read before onCreateView runs.
        PurchaseProductComponent.builder()
            .purchaseProductModule(PurchaseProductModule())
            .appComponent(DrareTroApp.getInstance().appComponent)
            .build()
            .inject(this)

        (getActivity() as? BaseActivity)?.let { activity ->
            val assessmentViewModel = ViewModelProviders.of(this).get(AssessmentViewModel::class.java)
            // All the wiring below runs only when the host is a BaseActivity. Otherwise the view
            // is returned without listeners and without state observation.
            val analysisPresenter = AnalysisPresenter2(activity, assessmentViewModel, analyticsApi)
            dropInPurchaseManager.setActivity(getActivity())
            dropInPurchaseManager.setLauncher(resultLauncher)
            // The view model receives this fragment as its PurchaseTabListener, which is how
            // onTabSelected gets called.
            viewModel.setAnalysisListener(analysisPresenter)
            viewModel.setPurchaseListener(this)

            initializeScreen()
            setupPurchaseButton()
            observeState()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This screen-opened event is sent on every resume, not only the first one, with -1 and
        // null metadata.
        viewModel.trackEvent(ScreenCode.PAY01, AnalyticsEventType.SCREEN_OPENED.eventName, -1, null)
    }

    private fun initializeScreen() {
        if (arguments != null) {
            // A missing key defaults to analysis id 0 and step -1. If there are no arguments at
            // all, the view model keeps its earlier values, and start() is still called in both
            // cases.
            viewModel.analysisId = requireArguments().getInt("AnalysisId", 0)
            viewModel.analysisStep = requireArguments().getInt("folder_id", -1)
        }
        viewModel.start()
        // onClick acts only when the clicked view is a PurchaseProductRadioButton that carries a
        // product; any other view is ignored.
        binding.header.purchaseProductAction.setOnClickListener(this)
    }

    private fun setupPurchaseButton() {
        binding.actionButton.setOnClickListener {
            requestSkinAssessment()
        }
    }
    private fun observeState() {
        // Collection follows the view lifecycle, so it stops when the view is destroyed.
        // collectLatest drops the handling of an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collectLatest { state ->
                val dropInData = state.dropInData

                // Only the first true condition runs, which sets the priority. For example, a
                // state holding both dropInData and products starts payment and does not rebind
                // the products.
                when {
                    state.navigateToLogin -> dismissFlow()

                    state.showNoProductError -> finishPurchase()

                    state.productFailed -> finishPurchaseFlow()

                    state.fetchPaymentMethodsFailed -> showCancelledPopup()

                    dropInData != null -> {
                        // dropInData is a pair of product and JSON payload. The local copy lets
                        // the null check smart-cast it.
                        startDropInPurchase(dropInData.first, dropInData.second)
                    }

                    state.products.isNotEmpty() -> {
                        bindProducts(state.products)
                    }
                }
            }
        }
    }

    /**
     * Products go into fixed slots by type and duration: a smart check fills the single slot, 90
     * days fills the quarter slot and 365 days fills the year slot, which is also checked by
     * default. A later product for the same slot overwrites the earlier one, and unknown types or
     * durations are only logged.
     */
    private fun bindProducts(products: List<Product2>) {
        for (product in products) {
            when (product.type) {

                Product2.Type.SMART_CHECK -> {
                    binding.header.purchaseProductSingle.setProduct(product)
                }

                Product2.Type.PLAN -> {
                    when (product.durationDays) {

                        90 -> {
                            binding.header.purchaseProductMonths.setProduct(product)
                        }

                        365 -> {
                            binding.header.purchaseProductYear.setProduct(product)
                            binding.header.purchaseProductYear.isChecked = true
                        }

                        else -> {
                            Log.w("PurchaseProductFragment", "Unhandled plan duration: ${product.durationDays}")
                        }
                    }
                }

                else -> {
                    Log.w("PurchaseProductFragment", "Unhandled ProductType: ${product.type}")
                }
            }
        }

        // Runs after each bind so the fallback selection reads the slots' current visibility,
        // which this method does not set itself.
        updateRadioSelection()
    }

    private fun showPendingPopup() {
        analyticsApi.onLoginStarted()
        showPopup(R.layout.layout_pending_purchase_popup)
    }

    private fun showErrorPopup() {
        analyticsApi.trackPaymentFailed()
        showPopup(R.layout.layout_error_purchase_popup)
    }

    private fun onPaymentAuthorised() {
        // The purchase event records the view model's currently selected product before the
        // analysis is refreshed; no popup is shown on this path.
        analyticsApi.onPurchaseStarted(viewModel.selectedProduct)
        viewModel.refreshAnalysis()
    }

    /**
     * Reached when the state reports no product; it shows the host's finish popup, the same as
     * finishPurchaseFlow.
     */
    private fun finishPurchase() {
        val activity = getActivity()
        if (activity is BaseActivity) {
            activity.showFinishPopup()
        }
    }

    private fun finishPurchaseFlow() {
        val activity = getActivity()
        if (activity is BaseActivity) {
            activity.showFinishPopup()
        }
    }

    /**
     * The given id replaces analysisStep before the payment is submitted, so the submission uses
     * the new step.
     */
    override fun onTabSelected(studyId: Int) {
        viewModel.analysisStep = studyId
        viewModel.submitPayment()
    }

    private fun showPopup(layout: Int) {
        val activity = getActivity()
        if (activity is BaseActivity) {
            val popup = GeneralPopup.createDefault(layout, null)
            activity.showPopup(popup)
        }
    }
    fun dismissFlow() {
        val activity = getActivity()
        if (activity is BaseActivity) {
            // Handles navigateToLogin by handing control to the host's authentication flow.
            activity.onAuthRequired()
        }
    }
    fun startDropInPurchase(product: Product2, json: JSONObject) {
        analyticsApi.trackPurchase(product)
        // The purchase is tracked in analytics before the drop-in payment starts.
        dropInPurchaseManager.startPayment(product, json)
    }

    fun handlePaymentResult(result: PaymentOutcome) {
        // Every branch produces a code string that is recorded at the end. A Finished result
        // passes its raw text on: "Authorised" and "AuthenticationFinished" take the authorised
        // path, "Received" and "Pending" show the pending popup, and any other text shows the
        // cancelled popup but is still recorded as is. A user cancel records "Cancelled", an error
        // records "Error", and any other outcome type shows the cancelled popup and records an
        // empty string.
        val paymentResponseCode: String = when (result) {
            is PaymentOutcome.Finished -> {
                when (result.result) {
                    "Authorised" -> {
                        onPaymentAuthorised()
                    }

                    "Received" -> {
                        showPendingPopup()
                    }

                    "AuthenticationFinished" -> {
                        onPaymentAuthorised()
                    }

                    "Pending" -> {
                        showPendingPopup()
                    }

                    else -> {
                        showCancelledPopup()
                    }
                }
                result.result
            }

            is PaymentOutcome.CancelledByUser -> {
                onPaymentCancelled()
                "Cancelled"
            }

            is PaymentOutcome.Error -> {
                showErrorPopup()
                "Error"
            }

            else -> {
                showCancelledPopup()
                ""
            }
        }

        // The code string is mapped through PaymentResultCode.fromCode to the integer sent with
        // the PAY02 event.
        viewModel.trackEvent(ScreenCode.PAY02, AnalyticsEventType.SCREEN_OPENED.eventName, PaymentResultCode.fromCode(paymentResponseCode).getIntValue(), null)
    }

    private fun onPaymentCancelled() {
        val activity = getActivity()
        if (activity is BaseActivity) {
            // This path only reports to analytics and shows no popup; when the host is not a
            // BaseActivity it does nothing.
            analyticsApi.onPaymentCancelled()
        }
    }

    fun showCancelledPopup() {
        analyticsApi.trackPaymentFailed()
        showPopup(R.layout.payment_cancelled_popup)
    }

    override fun onClick(view: View) {
        if(view is PurchaseProductRadioButton){
            // A radio button with no product is ignored, so nothing is tracked or selected.
            val product = view.product ?: return

            val metaData = buildAnalyticsMeta(product)
            trackButtonClick(metaData)
            // The click is tracked before the view model's selection changes.
            viewModel.selectProduct(product)
        }
    }

    private fun requestSkinAssessment(){
        val metaData = ButtonMetaData(
            id = ButtonId.AP_GET_SKIN_ASSESSMENT.value,
            name = AnalyticsElement.AP_GET_SKIN_ASSESSMENT.value,
            spotId = null,
            assessmentId = viewModel.analysisId.toString()
        )
        viewModel.trackEvent(
            ScreenCode.PAY01,
            AnalyticsEventType.BUTTON_CLICKED.eventName,
            -1,
            metaData
        )
        // The purchase button first logs a click carrying the analysis id, then passes the
        // coordinates from the arguments to the view model.
        viewModel.onLocationUpdate(getCoordinates())
    }

    private fun updateRadioSelection() {
        val yearProduct = binding.header.purchaseProductYear
        val quarterProduct = binding.header.purchaseProductMonths
        val singleCheckProduct = binding.header.purchaseProductSingle

        // Only the first matching case runs. When the year slot is visible nothing changes,
        // because bindProducts already checked it. With no slot visible the purchase button is
        // disabled, and nothing here enables it again.
        when {
            // Auto-select quarter if year is not available
            yearProduct.visibility == View.GONE && quarterProduct.visibility == View.VISIBLE -> {
                quarterProduct.isChecked = true
            }

            // Auto-select single check if year and quarter are not available
            yearProduct.visibility == View.GONE && quarterProduct.visibility == View.GONE && singleCheckProduct.visibility == View.VISIBLE -> {
                singleCheckProduct.isChecked = true
            }

            // Disable purchase button if no products are available
            yearProduct.visibility == View.GONE && quarterProduct.visibility == View.GONE && singleCheckProduct.visibility == View.GONE -> {
                binding.actionButton.isEnabled = false // Disable purchase button if no products are available
            }
        }
    }

    /**
     * Chooses click metadata from the product type; an unknown type is logged and gets a default
     * ButtonMetaData.
     */
    private fun buildAnalyticsMeta(product: Product2): ButtonMetaData {
        val analysisId = viewModel.analysisId.toString()

        return when (product.type) {

            // One-time smart check purchase
            Product2.Type.SMART_CHECK -> {
                ButtonMetaData(
                    id = ButtonId.AP_SINGLE_CHECK_PURCHASE.value,
                    name = AnalyticsElement.AP_SINGLE_CHECK_PURCHASE.value,
                    spotId = null,
                    assessmentId = analysisId
                )
            }

            // Subscription plan purchase
            Product2.Type.PLAN -> {
                buildPlanMeta(product, analysisId)
            }
            else -> {
                Log.d("PurchaseProductFragment", "Unhandled ProductType: ${product.type}")
                ButtonMetaData()
            }
        }
    }

    private fun buildPlanMeta(
        product: Product2,
        analysisId: String
    ): ButtonMetaData {
        // Durations match the slots used in bindProducts: 90 maps to the three-month ids and 365
        // to the one-year ids. Any other duration gets default metadata.
        return when (product.durationDays) {

            // 3 months plan
            90 -> {
                ButtonMetaData(
                    id = ButtonId.AP_3MO_PURCHASE.value,
                    name = AnalyticsElement.AP_3MO_PURCHASE.value,
                    spotId = null,
                    assessmentId = analysisId
                )
            }

            // 1 year plan
            365 -> {
                ButtonMetaData(
                    id = ButtonId.AP_1YR_PURCHASE.value,
                    name = AnalyticsElement.AP_1YR_PURCHASE.value,
                    spotId = null,
                    assessmentId = analysisId
                )
            }

            else -> {
                Log.d("PurchaseProductFragment",
                    "Unhandled plan duration: ${product.durationDays}")
                ButtonMetaData()
            }
        }
    }
    private fun trackButtonClick(buttonMetaData: ButtonMetaData) {
        viewModel.trackEvent(ScreenCode.PAY01, AnalyticsEventType.BUTTON_CLICKED.eventName, -1, buttonMetaData)
    }

    private fun getCoordinates(): Triple<Double, Double, Int> {
        // requireArguments throws when the fragment has no arguments, unlike the null check in
        // initializeScreen. Missing keys read as 0.0 and 0.
        val x = requireArguments().getDouble("coordinate_x")
        val y = requireArguments().getDouble("coordinate_y")
        val z = requireArguments().getInt("coordinate_z")

        // Return the coordinates as a triple
        return Triple(x, y, z)
    }
}
