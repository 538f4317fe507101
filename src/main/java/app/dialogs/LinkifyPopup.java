/*
 * Shows a GeneralPopup whose error_message text is restyled so that parts mapped under the "url"
 * key open a help category when tapped. onCreate injects settings and linkHandler before
 * onCreateView runs applyLinks, which reads both, so that order is required.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.appconfig.ZendeskHelper;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.dialogs.GeneralPopup;

import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import java.util.HashMap;

public class LinkifyPopup extends GeneralPopup {

    TypefaceProvider settings;
    ZendeskHelper linkHandler;

    /**
     * Only the three options go into the arguments Bundle; the listener is passed by assigning the
     * field directly.
     */
    public static LinkifyPopup newInstance(int useThis, PopupCallback listener, int style_resource, boolean cancellable) {
        Bundle args = new Bundle();
        args.putInt("useThis", useThis);
        args.putInt("style_resource", style_resource);
        args.putBoolean("cancellable", cancellable);
        LinkifyPopup f = new LinkifyPopup();
        f.listener = listener;
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrareTroApp.getInstance().getAppComponent().injectCrashHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        applyLinks(root);
        return root;
    }

    private void applyLinks(View root) {
        // The view's current text is the source; it is read back and replaced by the styled
        // version at the end of this method.
        TextView linksTextView = root.findViewById(R.id.error_message);
        HashMap<String, SpanStyle> spanStyleHashMap = new HashMap<>();
        spanStyleHashMap.put("url", new SpanStyle(
                settings.getRegular(),
                14,
                ContextCompat.getColor(requireContext(),R.color.orangeLinkColor),
                0,
                false,
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The click opens whatever category linkHandler reports as latest at click
                        // time, not when the popup was built.
                        linkHandler.showCategory(root.getContext(), linkHandler.getLatestCategoryId());
                    }
                }
        ));

        SpanStyle defaultSpanStyle = new SpanStyle(
                settings.getRegular(),
                14,
                ContextCompat.getColor(requireContext(),R.color.gray), 0, false, true);
        linksTextView.setText(new StyledText(linksTextView.getText().toString()).buildSpannable(spanStyleHashMap, defaultSpanStyle));
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the link
        // text shows but does nothing.
        linksTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
