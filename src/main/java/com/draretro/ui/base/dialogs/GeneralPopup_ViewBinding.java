/*
 * Attaches GeneralPopup's two click handlers to whichever of its two button ids the inflated
 * layout contains, and detaches them in unbind. Views are looked up with plain findViewById, and a
 * missing id is simply skipped, so popup layouts may have either button, both or none. The
 * matching null checks in unbind keep it from touching a view that was never found.
 */
package com.draretro.ui.base.dialogs;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import butterknife.Unbinder;

import com.draretro.R;

public class GeneralPopup_ViewBinding implements Unbinder {
    private GeneralPopup target;

    private View positiveButtonView;
    private View negativeButtonView;

    public GeneralPopup_ViewBinding(final GeneralPopup target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.positive_button);
        if (view != null) {
            positiveButtonView = view;
            // positive_button leads to clickPositive, which reports onOk; negative_button leads
            // to clickNegative, which reports onClose.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickPositive();
                }
            });
        }
        view = source.findViewById(R.id.negative_button);
        if (view != null) {
            negativeButtonView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clickNegative();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // A button absent from the layout was never stored, so its field is still null here and is
        // skipped.
        if (positiveButtonView != null) {
            positiveButtonView.setOnClickListener(null);
            positiveButtonView = null;
        }
        if (negativeButtonView != null) {
            negativeButtonView.setOnClickListener(null);
            negativeButtonView = null;
        }
    }
}
