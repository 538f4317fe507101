package com.draretro.ui.domains.check;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Step indicator of the check-spot and sign-up flows: one dot per step, the steps up to the
 * current one filled, each with its label (if any) below it.
 */
public class CheckStepIndicator extends View {

    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Typeface regular;
    private Typeface bold;
    private String[] labels = new String[0];
    private int stepCount;
    private int currentStep;

    public CheckStepIndicator(Context context) {
        this(context, null);
    }

    public CheckStepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        donePaint.setColor(Color.parseColor("#0A4B8F"));
        todoPaint.setColor(Color.LTGRAY);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** One label per step; null entries draw no label. */
    public void setLabels(String[] labels) {
        this.labels = labels == null ? new String[0] : labels;
        invalidate();
    }

    public void setStepCount(int stepCount) {
        this.stepCount = Math.max(0, stepCount);
        invalidate();
    }

    public int getStepCount() {
        return stepCount;
    }

    /** The zero-based step now shown; it and the steps before it are drawn as done. */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    /** Labels of open steps use the regular typeface, the current step's label the bold one. */
    public void setTypefaces(Typeface regular, Typeface bold) {
        this.regular = regular;
        this.bold = bold;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepCount == 0) {
            return;
        }
        float slot = (float) getWidth() / stepCount;
        float radius = Math.min(slot, getHeight()) / 6f;
        float cy = radius * 1.5f;
        for (int i = 0; i < stepCount; i++) {
            float cx = slot * i + slot / 2f;
            canvas.drawCircle(cx, cy, radius, i <= currentStep ? donePaint : todoPaint);
            String label = i < labels.length ? labels[i] : null;
            if (label != null) {
                labelPaint.setTypeface(i == currentStep ? bold : regular);
                canvas.drawText(label, cx, cy + radius * 2f + labelPaint.getTextSize(), labelPaint);
            }
        }
    }
}
