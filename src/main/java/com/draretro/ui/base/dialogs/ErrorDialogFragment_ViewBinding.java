/*
 * Connects ErrorDialogFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that in unbind. The constructor looks up all four views by id and requires
 * each to exist with the declared type. It also sets click listeners on both buttons that call the
 * fragment's package-private handlers. unbind nulls the fields, detaches the listeners and may run
 * only once.
 */
package com.draretro.ui.base.dialogs;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

public class ErrorDialogFragment_ViewBinding implements Unbinder {
    private ErrorDialogFragment target;

    private View positiveButtonView;

    private View negativeButtonView;

    public ErrorDialogFragment_ViewBinding(final ErrorDialogFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with the quoted field name when the id is missing from the
        // layout or the view has another type, so fragment_error_dialog must contain all four ids.
        target.errorDescriptionTv = Utils.findRequiredViewAsType(source, R.id.error_description, "field 'errorDescriptionTv'", OpenSansTextView.class);
        target.errorTitleTv = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitleTv'", OpenSansBoldTextView.class);
        // positive_button is routed to okButtonClicked, which reports onOk to the listener.
        view = Utils.findRequiredView(source, R.id.positive_button, "field 'positiveButton' and method 'okButtonClicked'");
        target.positiveButton = Utils.castView(view, R.id.positive_button, "field 'positiveButton'", OpenSansButton.class);
        // The button view is kept separately so that unbind can still detach its listener after
        // the fragment's field has been cleared.
        positiveButtonView = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.negative_button, "field 'negativeButton' and method 'negativeButtonClicked'");
        target.negativeButton = Utils.castView(view, R.id.negative_button, "field 'negativeButton'", OpenSansButton.class);
        negativeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.negativeButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ErrorDialogFragment target = this.target;
        // A second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorDescriptionTv = null;
        target.errorTitleTv = null;
        target.positiveButton = null;
        target.negativeButton = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment held by
        // the views.
        positiveButtonView.setOnClickListener(null);
        positiveButtonView = null;
        negativeButtonView.setOnClickListener(null);
        negativeButtonView = null;
    }
}
