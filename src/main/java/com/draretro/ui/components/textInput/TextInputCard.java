/*
 * General text entry card that reuses the password card layout, mapping its input, eye icon and
 * error text views to input, verificationIcon and invalidInputTv. After inflation and binding it
 * applies the styled attributes. Only with live validation does it attach a watcher that clears
 * any shown state on each edit. Callers choose the displayed state through showValid, showWarning
 * and showInvalidInput, which set the underline color, icon and message.
 */
package com.draretro.ui.components.textInput;

import validation.Validator;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;

import androidx.core.content.ContextCompat;

/**
 * Input Card to display input text field with label, underline and erros text
 */
public class TextInputCard extends InputCard {

    @BindView(R.id.passwordInput)
    EditText input;
    @BindView(R.id.label)
    OpenSansTextView label;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.showPassword)
    ImageView verificationIcon;
    @BindView(R.id.wrongPassword)
    OpenSansTextView invalidInputTv;

    public TextInputCard(Context context) {
        super(context);
        initView(context, null);
    }

    public TextInputCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextInputCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    // no validator is kept, setValidator ignores its argument
    private Validator getValidator() {
        return null;
    }

    public String getText(){
        return input.getText().toString();
    }

    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cv_password_input_card, this);
        ButterKnife.bind(this);
        loadAttributes(context, attrs);
        // Must come after binding, because applyAttributes writes to the bound views.
        applyAttributes();

        // Without live_validation no watcher exists, so a state set by a show method stays until
        // another show method is called.
        if(liveValidation) {
            addTextListener();
        }
    }

    private void applyAttributes() {
        // Empty or missing attributes leave the layout's own text in place.
        if (!TextUtils.isEmpty(labelText)) {
            label.setText(labelText);
        }
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
        }
        if (!TextUtils.isEmpty(hint)) {
            input.setHint(hint);
        }

        // The message color is set even when no error text is given.
        invalidInputTv.setTextColor(invalidColor);
        if (!TextUtils.isEmpty(errorText)) {
            invalidInputTv.setText(errorText);
        }

        updateEditable();
    }

    private void addTextListener(){
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change first clears the icon and message, then non-empty text gets the
                // header-colored underline; typing after showInvalidInput removes the error look,
                // and clearing the field leaves the plain divider color.
                resetErrorStyle();
                if(s.length() > 0) {
                    underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_font_header));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Validator validator = getValidator();
            }
        });
    }


    private void resetErrorStyle(){
        // The icon is removed with GONE while the message only becomes INVISIBLE, keeping its
        // space in the layout.
        verificationIcon.setVisibility(GONE);
        invalidInputTv.setVisibility(View.INVISIBLE);
        underline.setBackgroundColor(getResources().getColor(R.color.color_divider));
    }

    /**
     * Same look as showInvalidInput but with warningText; if warning_text was not set, warningText
     * is null and the message shows empty.
     */
    public void showWarning(){
        underline.setBackgroundColor(invalidColor);
        verificationIcon.setVisibility(VISIBLE);
        verificationIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), invalidIconRes));
        invalidInputTv.setVisibility(VISIBLE);
        invalidInputTv.setTextColor(invalidColor);
        invalidInputTv.setText(warningText);
    }

    public void showInvalidInput(){
        underline.setBackgroundColor(invalidColor);
        verificationIcon.setVisibility(VISIBLE);
        verificationIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), invalidIconRes));
        invalidInputTv.setVisibility(VISIBLE);
        invalidInputTv.setTextColor(invalidColor);
        invalidInputTv.setText(errorText);
    }

    public void showValid(){
        underline.setBackgroundColor(validColor);
        verificationIcon.setVisibility(VISIBLE);
        verificationIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), validIconRes));
        invalidInputTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        updateEditable();
    }

    @Override
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        label.setText(labelText);
    }

    @Override
    public void setText(String text) {
        this.text = text;
        // Setting text fires the watcher when one is attached, which resets any shown state.
        input.setText(text);
    }

    @Override
    public void setValidator(Validator validator) {
    }

    /**
     * All four flags switch together, so a non-editable field takes no focus from touch or key
     * navigation, shows no cursor and ignores clicks.
     */
    private void updateEditable(){
        input.setFocusable(editable);
        input.setCursorVisible(editable);
        input.setClickable(editable);
        input.setFocusableInTouchMode(editable);
    }
}
