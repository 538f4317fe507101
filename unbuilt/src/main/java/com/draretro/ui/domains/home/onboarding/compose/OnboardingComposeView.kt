/*
 * Shows an onboarding overlay built with Compose inside a plain FrameLayout and lets the host
 * drive it. show() stores the main bar height, the body map switch bounds and the listeners, then
 * reads the window top, picks the starting step from account preferences and composes the content
 * before fading in. Step and geometry fields are Compose state, so the content recomposes when
 * they change, while windowTop is a plain Int read only when content is set. The callbacks passed
 * into the content log steps, advance through the OnboardingStep order, open the body map screen
 * and close the overlay.
 */
package com.draretro.ui.domains.home.onboarding.compose

import account.AccountPreferences
import analytics.FlowDisplay
import analytics.FlowParams
import analytics.FlowType
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.draretro.ui.domains.home.bodymap.BodyMapActivity
import onboarding.LogEventListener
import onboarding.OnboardingListener
import onboarding.OnboardingStepView
import onboardingmodel.OnboardingStep
import onboardingui.BodyMapRect
import onboardingui.OnboardingContent
import app.events2.hide

class OnboardingComposeView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defaultStyle: Int = 0) :
    FrameLayout(context, attrs, defaultStyle), OnboardingStepView {

    private val composeView = ComposeView(context)

    private var currentStep by mutableStateOf(OnboardingStep.STEP1)
    private var listener: OnboardingListener? = null
    private var logEventListener: LogEventListener? = null
    private var companyName: String? = null
    private var companyId: String? = null
    private var mainBarHeight by mutableIntStateOf(0)
    private var bodyMapSwitchX by mutableIntStateOf(0)
    private var bodyMapSwitchY by mutableIntStateOf(0)
    private var bodyMapSwitchWidth by mutableIntStateOf(0)
    private var bodyMapSwitchHeight by mutableIntStateOf(0)
    private var windowTop = 0

    // The view starts transparent and GONE, so the fade from alpha 0 to 1 in show() is visible;
    // the frame itself draws nothing and only hosts the ComposeView.
    init {
        setWillNotDraw(true)
        addView(composeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        alpha = 0f
        visibility = GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reassigns the compose view's current layout params
        val lParams = composeView.layoutParams as LayoutParams
        composeView.layoutParams = lParams
    }

    fun show(
        mainBarHeight: Int,
        bodyMapSwitchX: Int,
        bodyMapSwitchY: Int,
        bodyMapSwitchWidth: Int,
        bodyMapSwitchHeight: Int,
        listener: OnboardingListener,
        logEventListener: LogEventListener,
    ) {
        this.mainBarHeight = mainBarHeight
        this.bodyMapSwitchX = bodyMapSwitchX
        this.bodyMapSwitchY = bodyMapSwitchY
        this.bodyMapSwitchWidth = bodyMapSwitchWidth
        this.bodyMapSwitchHeight = bodyMapSwitchHeight
        this.listener = listener
        this.logEventListener = logEventListener

        // The window top must be read before renderContent(), because windowTop is not observable
        // state and is only picked up when content is set.
        updateWindowTop()
        // Listeners are assigned first, so the STEP1 log inside initializeStep() reaches the new
        // logEventListener.
        initializeStep()
        renderContent()

        visibility = VISIBLE
        animate().alpha(1f).setDuration(120).start()
    }

    override fun next() {
        val steps = OnboardingStep.values()
        // If currentStep is not in the array, indexOf gives -1 and the step is treated as the
        // first one.
        val idx = steps.indexOf(currentStep).coerceAtLeast(0)
        // Advancing past the last constant in enum order closes the overlay instead of rendering.
        if (idx < steps.lastIndex) {
            currentStep = steps[idx + 1]
            renderContent()
        } else {
            dismiss()
        }
    }

    // Steps 1 and 2 map to the fasten and full flow parameters; any other number is logged with
    // null parameters.
    fun selectStep(step: Int) {
        val stepParams = when (step) {
            1 -> {
                FlowParams(
                    flow = FlowType.FASTEN_FLOW.value,
                    displayed = FlowDisplay.FASTEN_FLOW.value,
                )
            }
            2 -> {
                FlowParams(
                    flow = FlowType.FULL_FLOW.value,
                    displayed = FlowDisplay.FULL_FLOW.value,
                )
            }
            else -> null
        }
        logEventListener?.logStep(step, stepParams)
    }

    // Runs the imported hide() extension on this view, then tells the listener the overlay closed.
    private fun dismiss() {
        hide()
        listener?.onClosed()
    }

    private fun openBodyMap() {
        val intent = Intent(context, BodyMapActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun renderContent() {
        composeView.setContent {
            OnboardingContent(
                windowTop = windowTop,
                currentStep = currentStep,
                mainBarHeight = mainBarHeight,
                bodyMapRect =
                BodyMapRect(
                    x = bodyMapSwitchX,
                    y = bodyMapSwitchY,
                    width = bodyMapSwitchWidth,
                    height = bodyMapSwitchHeight,
                ),
                onNextSelected = {
                    selectStep(computeStepNumber())
                    next()
                },
                onBodyMapRectDismissed = {
                    visibility = GONE
                    listener?.onClosed()
                },
                companyName = companyName,
                companyId = companyId,
                onBodyMapCutoutSelected = {
                    selectStep(1)
                    openBodyMap()
                    dismiss()
                },
            )
        }
    }

    // Gives the 1-based position in enum order, so the first constant gives 1 and an unknown step
    // gives 0.
    private fun computeStepNumber(): Int {
        return OnboardingStep.values().indexOf(currentStep) + 1
    }

    private fun initializeStep() {
        companyName = AccountPreferences.getCompanyName()
        companyId = AccountPreferences.getCompanyId()

        // Both values must be non-empty for the B2B step; otherwise onboarding starts at STEP1.
        val isUdAccount = !companyName.isNullOrEmpty() && !companyId.isNullOrEmpty()

        currentStep =
            when {
                isUdAccount -> OnboardingStep.B2B
                else -> OnboardingStep.STEP1
            }

        if (currentStep == OnboardingStep.STEP1) logEventListener?.logStep(1)
    }

    // Requires the context to be an Activity; rect.top is the top edge of the visible display
    // frame.
    private fun updateWindowTop() {
        val rect = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(rect)
        windowTop = rect.top
    }
}
