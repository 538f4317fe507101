/*
 * Password entry card that inflates its layout, binds the input, visibility toggle, label,
 * underline and error text, and restyles them as the user types. The text watcher drives the
 * styling: non-empty text gets the header-colored underline and empty text resets the error look.
 * With live validation, each change is also checked by AppUtils.isValidPassword to show or hide
 * the error. The eye icon switches between hidden and visible password input types, tracked by
 * passwordVisible.
 */
package com.draretro.ui.components.textInput;

import validation.Validator;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;

import androidx.core.content.ContextCompat;

import app.appconfig.StringUtils;
import app.imagestore.AppUtils;

/**
 * Input Card to display input text field with label, underline and erros text
 */
public class PasswordInputCard extends InputCard {

    @BindView(R.id.passwordInput)
    EditText passwordInput;
    @BindView(R.id.showPassword)
    ImageView showPassword;
    @BindView(R.id.label)
    OpenSansTextView label;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.wrongPassword)
    OpenSansTextView wrongPassword;

    /**
     * Assigned in a field initializer, which runs after InputCard's constructor but before this
     * class's constructor body, so it exists when initView registers it. onTextChanged runs before
     * afterTextChanged, so with live validation the check decides the final underline color: a
     * first typed character turns it header-colored, then red if the password check fails.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable editable) {
            Validator validator = getValidator();
            if(liveValidation){
                if(AppUtils.isValidPassword(editable.toString())){
                    hideError();
                } else {
                    showError();
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length() > 0) {
                underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_font_header));
            } else {
                resetErrorStyle();
            }
        }
    };

    private boolean passwordVisible = false;

    public PasswordInputCard(Context context) {
        super(context);
        initView(context, null);
    }

    public PasswordInputCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PasswordInputCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    // no validator is kept, setValidator ignores its argument
    private Validator getValidator() {
        return null;
    }

    public String getText(){
        return passwordInput.getText().toString();
    }

    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cv_password_input_card, this);
        ButterKnife.bind(this);

        // Reads the same attributes again after binding; the label and hint are then set from
        // fixed strings, not from the label or input_hint attributes.
        loadAttributes(context, attrs);

        label.setText(getResources().getString(R.string.password));
        wrongPassword.setText(R.string.wrong_password);

        // A non-blank error_text attribute replaces the default wrong-password message.
        if (!StringUtils.isBlank(errorText)) {
            wrongPassword.setText(errorText);
        }

        showPassword.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_show_password));
        showPassword.setVisibility(View.VISIBLE);

        // Starts hidden, matching passwordVisible's initial false.
        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordInput.setHint(getResources().getString(R.string.create_password_description));
        passwordInput.addTextChangedListener(textWatcher);
    }

    public void setErrorMessage(String errorMessage){
        this.errorText = errorMessage;
        showError();
    }

    private void showError(){
        underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_red));
        // A blank errorText keeps whatever message is already set, initially the default
        // wrong-password text.
        if (!StringUtils.isBlank(errorText)) {
            wrongPassword.setText(errorText);
        }
        wrongPassword.setVisibility(VISIBLE);
    }

    private void resetErrorStyle(){
        underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_divider));
        // INVISIBLE rather than GONE keeps the message's space in the layout.
        wrongPassword.setVisibility(View.INVISIBLE);
    }

    public void hideError(){
        resetErrorStyle();
    }

    @OnClick(R.id.showPassword) void showHidePassword(){
        if (passwordVisible) { // hide password
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPassword.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_show_password));
        } else {  // show password
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPassword.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_hide_password));
        }
        // Flipped after the change so it describes the input type now shown.
        passwordVisible = !passwordVisible;
    }

    public void setCustomTextWatcher(TextWatcher watcher){
        // Removing the current watcher first means the built-in styling and validation stop, and a
        // later call replaces the previous custom watcher instead of stacking it.
        passwordInput.removeTextChangedListener(this.textWatcher);
        this.textWatcher = watcher;
        passwordInput.addTextChangedListener(watcher);
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setFocus() {
        passwordInput.requestFocus();
        // show keyboard after a short delay
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null; in that case the keyboard is simply not shown.
                if (keyboard == null) {
                    return;
                }
                keyboard.showSoftInput(passwordInput, 1);
            }
        }, 100);
    }

    @Override
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        label.setText(labelText);
    }

    @Override
    public void setText(String text) {
        this.text = text;
        // Setting text fires the text watcher, so the underline and error state update as if the
        // text were typed.
        passwordInput.setText(text);
    }

    @Override
    public void setValidator(Validator validator) {
    }
}
