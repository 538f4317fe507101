/*
 * View binding for the payment_in_progress layout, whose root is a FrameLayout holding the
 * required PaymentInProgressView. inflate creates the layout without attaching it, optionally adds
 * it to the parent, and then binds it. bind finds the view by id beneath the root and throws if it
 * is missing, naming the id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.ui.core.internal.ui.view.PaymentInProgressView;
import com.draretro.R;

public final class PaymentInProgressBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final PaymentInProgressView paymentInProgressView;

    private PaymentInProgressBinding(@NonNull FrameLayout root,
            @NonNull PaymentInProgressView paymentInProgressView) {
        this.root = root;
        this.paymentInProgressView = paymentInProgressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentInProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, a non-null parent still provides layout params, and the
        // inflated root itself is returned rather than the parent.
        View root = inflater.inflate(R.layout.payment_in_progress, parent, false);
        // Attaching only after inflation lets the caller decide whether the parent holds the view,
        // while the returned binding always wraps the new root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentInProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.payment_in_progress_view;
            PaymentInProgressView paymentInProgressView = ViewBindings.findChildViewById(rootView, id);
            if (paymentInProgressView == null) {
                break missingId;
            }
            // The cast requires the root to be a FrameLayout, and any other root type throws
            // ClassCastException here.
            return new PaymentInProgressBinding((FrameLayout) rootView, paymentInProgressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
