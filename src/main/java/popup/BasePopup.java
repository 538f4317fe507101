package popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {

    protected final Context context;
    protected ClickListener listener;
    protected final View.OnClickListener clickListener = this::onViewClicked;
    
    // Whether dismiss() may actually close the popup
    private boolean dismissAllowed = false;

    public BasePopup(Context context, ClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Focusable, so back presses reach the popup; PopupWindow closes it through dismiss(),
        // which stays blocked until forceDismiss.
        setFocusable(true);
        setBackgroundDrawable(null);
        setOverlapAnchor(true);
    }

    private void onViewClicked(View view) {
        // The listener must be non-null once a bound view is clicked.
        listener.onClick();
    }

    /**
     * Allows dismissal and then dismisses the popup.
     */
    public void forceDismiss() {
        // The flag never resets, so every later dismiss also closes the popup.
        dismissAllowed = true;
        dismiss();
    }

    /**
     * Ignores dismiss requests until forceDismiss() has been called.
     */
    @Override
    public void dismiss() {
        if (dismissAllowed) {
            super.dismiss();
        }
        // Otherwise the dismiss request is ignored
    }
}
