/*
 * Builds a reusable dialog from any layout resource. Its layout id, theme, cancel flag and an
 * optional text to inject are stored in the arguments bundle, while the callback is kept in a
 * field. Every factory funnels into createFull. onCreate applies the theme; onCreateView inflates
 * the chosen layout, writes the text into one TextView, binds whichever buttons exist and sets
 * cancelability. Each button reports to the callback, if there is one, and then dismisses the
 * popup.
 */
package com.draretro.ui.base.dialogs;

import app.dialogs.PopupCallback;
import app.appconfig.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.draretro.R;

/**
 * This class is used for dynamic AlertDialogs which can reuse different layouts and contents.
 * The content is either acquired as argument from the layout itself or can be injected as string
 * while creating the instance.
 */
public class GeneralPopup extends DialogFragment {
    /**
     * Assigned directly by createFull rather than through the arguments. It may be null, in which
     * case a click only dismisses.
     */
    protected PopupCallback listener;

    /**
     * Returns true when there are no arguments or no "cancellable" key, so only an explicit false
     * from createFull makes the popup non-cancellable.
     */
    private boolean isCancellable() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("cancellable")) {
                return arguments.getBoolean("cancellable", true);
            }
        }
        return true;
    }

    /**
     * Falls back to AppTheme_AlertDialog when no style was stored. createFull always stores one,
     * so the fallback only applies to instances created without going through the factories.
     */
    private int getStyleResource() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("style_resource")) {
                return arguments.getInt("style_resource");
            }
        }
        return R.style.AppTheme_AlertDialog;
    }

    /**
     * This creates an popup with the style of AlertDialog
     *
     * @param layout layout resource to inflate
     * @return GeneralPopup to display
     */
    public static GeneralPopup createDefault(int layout, PopupCallback listener) {
        return createWithStyle(layout, listener, R.style.AppTheme_AlertDialog);
    }

    public static GeneralPopup createWithStyle(int layout, PopupCallback listener, int styleResId) {
        return createFull(layout, listener, styleResId, true, 0, null);
    }

    public static GeneralPopup createWithContent(int layout,
                                                 PopupCallback listener,
                                                 int contentView, String content
    ) {
        return createFull(layout, listener, R.style.AppTheme_AlertDialog, true, contentView, content);
    }

    /**
     * This creates a popup with parameters for each possible customization
     *
     * @param layout layout resource to inflate
     * @return GeneralPopup to display
     */
    public static GeneralPopup createFull(int layout,
                                          PopupCallback listener,
                                          int styleResId,
                                          boolean cancellable,
                                          int contentView, String content
    ) {
        Bundle bundle = new Bundle();
        bundle.putInt("useThis", layout);
        bundle.putInt("style_resource", styleResId);
        bundle.putBoolean("cancellable", cancellable);
        // A contentView of 0 is not stored, so onCreateView falls back to tv_description as the
        // target view.
        if (contentView != 0) {
            bundle.putInt("contentId", contentView);
        }
        // Blank text is not stored, which later switches off the text injection completely.
        if (!StringUtils.isBlank(content)) {
            bundle.putString("contentValue", content);
        }

        GeneralPopup popup = new GeneralPopup();
        popup.listener = listener;
        popup.setArguments(bundle);
        return popup;
    }

    @Optional
    @OnClick(R.id.negative_button)
    void clickNegative() {
        if (listener != null) {
            listener.onClose();
        }
        // The popup closes itself after notifying the listener, whether or not a listener is set.
        dismiss();
    }

    @Optional
    @OnClick(R.id.positive_button)
    void clickPositive() {
        if (listener != null) {
            listener.onOk();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it sits in onCreate and not in
        // onCreateView. STYLE_NO_TITLE removes the dialog's title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleResource());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutResourceId = getArguments().getInt("useThis", R.layout.f_default_popup);
        // For example, createWithContent(layout, cb, 0, "Saved") stores no contentId, so "Saved"
        // goes into tv_description. createDefault stores no contentValue, so the block below is
        // skipped.
        int contentId = getArguments().getInt("contentId", R.id.tv_description);
        String contentValue = getArguments().getString("contentValue", null);

        View rootView = inflater.inflate(layoutResourceId, container, false);

        if (contentId != 0 && !StringUtils.isBlank(contentValue)) {
            TextView contentView = rootView.findViewById(contentId);
            // A layout without that id keeps its own text unchanged.
            if (contentView != null) {
                contentView.setText(contentValue);
            }
        }
        // Binding runs after the text is set and only attaches the optional button listeners.
        ButterKnife.bind(this, rootView);

        // Applied here from the arguments; a missing key leaves the popup cancellable.
        setCancelable(isCancellable());
        return rootView;
    }
}
