/*
 * Shows a popup over an anchor view, built from a data-bound layout with two buttons. The first
 * button dismisses the popup. The second passes the popup's current item to the PopupListener
 * given at construction and leaves the popup open.
 */
package app.bodymap;

import com.draretro.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import app.binding2.ShimmerCardBinding2;

import app.bodymap.item.BodyMapItem;

public class ActionPopup extends PopupWindow {

    private Context context;
    private ShimmerCardBinding2 binding;
    private BodyMapItem item;
    private PopupListener listener;

    public ActionPopup(Context context, PopupListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Field initializers run before this constructor body, so both click listeners already
        // exist when bind() attaches them.
        bind();
        setBackgroundDrawable(null);
        // Draws the popup over its anchor view rather than below it.
        setOverlapAnchor(true);
    }

    private void bind() {
        binding = (ShimmerCardBinding2) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_popup_body_map_marker, null, false);
        setContentView(binding.getRoot());
        binding.setFirstClickListener(cancelClickListener);
        binding.setSecondClickListener(confirmClickListener);
    }

    public View.OnClickListener confirmClickListener = v -> onConfirm(v);

    private void onConfirm(View v) {
        listener.onSelected(item);
    }

    public View.OnClickListener cancelClickListener = v -> onCancel(v);

    private void onCancel(View v) {
        dismiss();
    }

}
