/*
 * Dims the whole view with a translucent navy layer and erases one shape from it for each
 * onboarding step, so the screen element under that hole stays clear while a StepPopup explains
 * it. Drawing drives the flow: dispatchDraw creates the popups on the first pass, then
 * redrawOverlay rebuilds the overlay and shows or moves the popup for currentStep. Clicks from
 * either popup arrive in onClick, which moves currentStep to the next StepType constant in
 * declaration order and invalidates, so the next draw renders that step. setup supplies the
 * highlight geometry and both callbacks and should run before the view is drawn.
 */
package com.draretro.ui.domains.home.onboarding;

import popup.BottomSheetDialog;
import popup.ActionCallback;
import popup.ClickListener;
import popup.IndexCallback;
import popup.StepPopup;
import popup.StepType;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.draretro.R;

import app.appconfig.AppConfigAccessor;
import app.imagestore.AppUtils;

public class OnboardingView extends LinearLayout implements ClickListener {

    /**
     * Created lazily in dispatchDraw and null until the first draw, which is why
     * onDetachedFromWindow checks it.
     */
    private StepPopup stepPopup;
    /**
     * Created only when the config gives both a partner text and a logo URL; it stays null
     * otherwise.
     */
    private BottomSheetDialog b2bPopup;
    private StepType currentStep;
    private Bitmap overlayBitmap;
    private int highlightTop;
    private int highlightLeft;
    private int highlightY;
    private int highlightWidth;
    private int highlightHeight;
    private ActionCallback finishListener;
    private IndexCallback stepListener;
    /**
     * Top of the visible display frame in pixels, added to every popup y so that positions
     * measured in this view land correctly in window coordinates.
     */
    private int windowTopOffset;

    public OnboardingView(Context context) {
        super(context);
    }

    public OnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnboardingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the overlay bitmap at the current view size on every draw. The dim layer must be
     * drawn before a cut-out, because the cut-outs set a transfer mode on the same paint.
     */
    private void redrawOverlay() {
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(overlayBitmap);
        Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawDimOverlay(overlayPaint, overlayCanvas);
        // The B2B step only shows its own popup, without a cut-out or step popup
        if (currentStep == StepType.B2B) {
            showB2bPopup();
            return;
        } else if (currentStep == StepType.STEP1) {
            cutOutCircle(overlayPaint, overlayCanvas);
        } else if (currentStep == StepType.STEP2) {
            cutOutTopArea(overlayPaint, overlayCanvas);
        } else if (currentStep == StepType.STEP3) {
            cutOutHighlight(overlayPaint, overlayCanvas);
        }
        stepPopup.setStep(currentStep);
        updateStepPopup();
    }

    private void showB2bPopup() {
        b2bPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        b2bPopup.showAtLocation(getRootView(),
                Gravity.NO_GRAVITY,
                getWidth() / 2,
                getHeight() / 4);
    }

    private void showStepPopup(int posX, int posY) {
        // A popup that is already showing is moved with update instead of being shown a second
        // time.
        if (stepPopup.isShowing()) {
            stepPopup.update(posX, posY + windowTopOffset, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            stepPopup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            stepPopup.showAtLocation(getRootView(),
                    Gravity.NO_GRAVITY,
                    posX,
                    posY + windowTopOffset);
        }
    }

    /**
     * Picks the popup anchor for currentStep, reports the 1-based step number to stepListener,
     * then shows or moves the popup. Every step uses half the view width as x.
     */
    private void updateStepPopup() {
        int popupX = 0;
        int popupY = 0;
        if (currentStep == StepType.STEP1) {
            // The final position needs the measured popup height, so it is set after layout
            stepPopup.getContentView().post(this::positionBelowHighlight);
            // On a repeat draw of STEP1 the popup is already up and the posted callback moves it.
            // The first time, it is shown at y 0 and the listener is notified once.
            if (stepPopup.isShowing()) {
                return;
            }
            popupX = getWidth() / 2;
            stepListener.onIndexSelected(1);
        } else if (currentStep == StepType.STEP2) {
            popupX = getWidth() / 2;
            // STEP2 places the popup at the bottom edge of the cleared top band.
            popupY = highlightTop;
            stepListener.onIndexSelected(2);
        } else if (currentStep == StepType.STEP3) {
            popupX = getWidth() / 2;
            // STEP3 places the popup just below the highlight rectangle and passes the rectangle's
            // horizontal centre as the offset. For example, left 100 and width 60 give 130.
            popupY = highlightY + highlightHeight;
            stepPopup.setOffset(highlightLeft + (highlightWidth / 2));
            stepListener.onIndexSelected(3);
        }
        showStepPopup(popupX, popupY);
    }

    /**
     * Returns the position of currentStep in StepType.values(), or 0 when it matches nothing, such
     * as when currentStep is null.
     */
    private int getIndexOfCurrentStep() {
        int index = 0;
        for (int i = 0; i < StepType.values().length; i++) {
            if (currentStep == StepType.values()[i]) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void cutOutTopArea(final Paint overlayPaint, final Canvas overlayCanvas) {
        overlayPaint.setColor(Color.TRANSPARENT);
        // SRC_OUT with a transparent source clears the destination under the shape, so the dim
        // layer is erased there rather than painted over.
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // Clears a full-width band from the top of the view down to highlightTop.
        overlayCanvas.drawRect(0, 0, getWidth(), highlightTop, overlayPaint);
    }

    private void cutOutHighlight(final Paint overlayPaint, final Canvas overlayCanvas) {
        overlayPaint.setColor(Color.TRANSPARENT);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        overlayCanvas.drawRect(highlightLeft, highlightY, highlightLeft + highlightWidth, highlightY + highlightHeight, overlayPaint);
    }

    private void cutOutCircle(final Paint overlayPaint, final Canvas overlayCanvas) {
        overlayPaint.setColor(Color.TRANSPARENT);
        overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The circle is centred horizontally, 46dp above the bottom, with a 40dp radius.
        overlayCanvas.drawCircle(getWidth() / 2f, getHeight() - AppUtils.dpToPx(getContext(), 46), AppUtils.dpToPx(getContext(), 40), overlayPaint);
    }

    private void drawDimOverlay(final Paint overlayPaint, final Canvas overlayCanvas) {
        RectF overlayRectF = new RectF(0, 0, getWidth(), getHeight());
        overlayPaint.setColor(getResources().getColor(R.color.navy));
        // Alpha 50 out of 255 keeps the dim layer light.
        overlayPaint.setAlpha(50);
        overlayCanvas.drawRect(overlayRectF, overlayPaint);
    }

    /**
     * Places the STEP1 popup so that its bottom meets the top of the circle cut-out, which is 86dp
     * above the view's bottom. With a 1000px view, 2px per dp and a 200px popup, 1000 - 92 - 80 -
     * 200 gives y 628. When the result is not positive, the popup is left where it is.
     */
    private void positionBelowHighlight() {
        int y = getHeight() - AppUtils.dpToPx(getContext(), 46) - AppUtils.dpToPx(getContext(), 40) - stepPopup.getContentView().getHeight();
        int x = getWidth() / 2;
        if (y > 0) {
            showStepPopup(x, y);
        }
    }

    /**
     * B2B is the first step only when the config gives both a partner welcome text and an extended
     * logo URL; otherwise it is STEP1.
     */
    private void initSteps() {
        String bpText = AppConfigAccessor.getBusinessPartnerWelcomeScreenText();
        String bpLogoUrl = AppConfigAccessor.getBusinessPartnerExtendedLogo();
        if (bpText == null || bpLogoUrl == null) {
            currentStep = StepType.STEP1;
        } else {
            currentStep = StepType.B2B;
            b2bPopup = new BottomSheetDialog(getContext(), this, bpText, bpLogoUrl);
        }
    }

    private void readWindowTop() {
        Rect rectangle = new Rect();
        // The context must be an Activity, since any other context makes this cast throw.
        Window window = ((Activity)getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        windowTopOffset = rectangle.top;
    }

    @Override
    public void onClick() {
        int index = getIndexOfCurrentStep();
        // On any step but the last, the current popup is closed or advanced before moving on. On
        // the last step, the view is hidden and finishListener is invoked.
        if (index < StepType.values().length - 1) {
            if (currentStep == StepType.B2B && b2bPopup != null) {
                b2bPopup.forceDismiss();
            } else {
                stepPopup.selectNextTab();
            }
            currentStep = StepType.values()[index + 1];
            invalidate();
        } else {
            setVisibility(GONE);
            stepPopup.forceDismiss();
            finishListener.invoke();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the overlay bitmap lands on top of them.
        super.dispatchDraw(canvas);
        // The first draw sets up the popups, the window offset and the first step once.
        if (stepPopup == null) {
            stepPopup = new StepPopup(getContext(), this);
            readWindowTop();
            initSteps();
        }
        redrawOverlay();
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null);
    }

    /**
     * Stores the highlight geometry, in this view's pixel coordinates, and the callbacks, then
     * makes the view visible. stepListener must be set before a non-B2B step is drawn, since
     * updateStepPopup calls it without a null check.
     */
    public void setup(int highlightTop,
                      int highlightLeft,
                      int highlightY,
                      int highlightWidth,
                      int highlightHeight,
                      ActionCallback finishListener,
                      IndexCallback stepListener) {
        this.highlightTop = highlightTop;
        this.highlightLeft = highlightLeft;
        this.highlightY = highlightY;
        this.highlightWidth = highlightWidth;
        this.highlightHeight = highlightHeight;
        this.finishListener = finishListener;
        this.stepListener = stepListener;
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismisses both popups when the view leaves the window, so they do not stay on screen
        // without their anchor.
        if (b2bPopup != null) {
            b2bPopup.forceDismiss();
        }
        if (stepPopup != null) {
            stepPopup.forceDismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        overlayBitmap = null;
    }
}
