package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draretro.R;
import com.squareup.picasso.Picasso;

/**
 * The business-partner step of the home coach marks: the partner's welcome text and extended logo
 * in a bottom popup; a tap on its button moves the coach marks on (ClickListener.onClick).
 */
public class BottomSheetDialog extends BasePopup {

    public BottomSheetDialog(Context context, ClickListener listener, String text, String logoUrl) {
        super(context, listener);
        View content = LayoutInflater.from(context).inflate(R.layout.popup_business_partner, null, false);
        ((TextView) content.findViewById(R.id.business_partner_text)).setText(text);
        ImageView logo = content.findViewById(R.id.business_partner_logo);
        if (logoUrl != null && !logoUrl.isEmpty()) {
            Picasso.get().load(logoUrl).into(logo);
        }
        content.findViewById(R.id.business_partner_next).setOnClickListener(clickListener);
        setContentView(content);
    }
}
