package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draretro.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of fragment_inbox_detail (InboxDetailFragment): the advisor's avatar with its loading
 * shimmer, the header, sub-header, date and message, and the action and contact buttons. The
 * subclass the mapper registers passes its root here.
 */
public abstract class FragmentInboxDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final ShimmerFrameLayout avatarLoadingView;
    @NonNull
    public final TextView headerTv;
    @NonNull
    public final TextView subheaderTv;
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final TextView recommendationTv;
    @NonNull
    public final TextView actionBtn;
    @NonNull
    public final TextView contactBtn;

    protected FragmentInboxDetailBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        avatarIv = root.findViewById(R.id.avatar_iv);
        avatarLoadingView = root.findViewById(R.id.avatar_loading_view);
        headerTv = root.findViewById(R.id.header_tv);
        subheaderTv = root.findViewById(R.id.subheader_tv);
        dateTv = root.findViewById(R.id.date_tv);
        recommendationTv = root.findViewById(R.id.recommendation_tv);
        actionBtn = root.findViewById(R.id.action_btn);
        contactBtn = root.findViewById(R.id.contact_btn);
    }
}
