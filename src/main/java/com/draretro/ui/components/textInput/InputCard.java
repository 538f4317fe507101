/*
 * Abstract card base that reads the InputCard styled attributes into protected fields for
 * subclasses to apply to their own views. Each constructor calls loadAttributes, and subclasses
 * supply the text, label, editable and validator operations.
 */
package com.draretro.ui.components.textInput;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import validation.Validator;

import com.draretro.R;

/**
 * Input Card to display input text field with label, underline and erros text
 */
public abstract class InputCard extends CardView {

    protected String errorText = "";
    protected int invalidColor;

    protected String labelText;

    protected String warningText = "";
    protected boolean editable = true;
    protected String text;
    protected String hint;
    /**
     * validColor and invalidColor hold resolved color values, while the two icon fields hold
     * drawable resource ids.
     */
    protected int validColor;
    protected int validIconRes;
    protected int invalidIconRes;
    /**
     * Read from the live_validation attribute and false when absent; subclasses decide whether
     * typing triggers checks.
     */
    protected boolean liveValidation;

    public InputCard(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public InputCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public InputCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }


    public abstract String getText();

    public abstract void setEditable(boolean editable);

    public abstract void setLabelText(String label);

    public abstract void setText(String text);

    public abstract void setValidator(Validator validator);


    /**
     * Uses theme-resolved attributes with no default style. String attributes that are absent come
     * back as null, so errorText and warningText can become null here despite their empty initial
     * values. Colors and icons fall back to the app's success and error colors and its valid and
     * wrong-input drawables.
     */
    protected void loadAttributes(Context context, AttributeSet attrs){
        final TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.InputCard, 0, 0);
        labelText = a
                .getString(R.styleable.InputCard_label);
        text = a
                .getString(R.styleable.InputCard_text);
        hint = a
                .getString(R.styleable.InputCard_input_hint);
        editable = a
                .getBoolean(R.styleable.InputCard_editable, true);
        errorText = a
                .getString(R.styleable.InputCard_error_text);
        warningText = a
                .getString(R.styleable.InputCard_warning_text);
        validColor = a.getColor(R.styleable.InputCard_error_valid_color, getResources().getColor(R.color.success_green));
        invalidColor = a.getColor(R.styleable.InputCard_error_invalid_color, getResources().getColor(R.color.error_red));
        validIconRes = a.getResourceId(R.styleable.InputCard_error_valid_icon, R.drawable.ic_valid_input);
        invalidIconRes = a.getResourceId(R.styleable.InputCard_error_invalid_icon, R.drawable.ic_wrong_input);
        liveValidation = a.getBoolean(R.styleable.InputCard_live_validation, false);
        // Recycled only after every read, since a recycled TypedArray must not be read again.
        a.recycle();
    }

    public String getLabelText() {
        return labelText;
    }
}
