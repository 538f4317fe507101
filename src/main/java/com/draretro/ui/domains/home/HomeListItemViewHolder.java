/*
 * Binds one Folder to a list row: title, a relative last-updated label, analysis count, a risk
 * icon chosen from the recommendation state, a feedback icon and a thumbnail loaded by Picasso
 * under a shimmer effect. bindFolder is the entry point, reached through bind. It first binds the
 * views, then sets a click handler that passes the folder to the listener given to the
 * constructor.
 */
package com.draretro.ui.domains.home;

import app.base.BaseRecyclerAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.R;
import com.draretro.data.model.Folder;
import com.draretro.data.model.RecommendationState;
import com.draretro.ui.components.OpenSansTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.imagestore.AppUtils;
import app.image.ImageTransformation;

public class HomeListItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    @BindView(R.id.shimmer_layout)
    public ShimmerFrameLayout shimmerLayout;
    @BindView(R.id.picture_iv)
    public ImageView pictureIv;
    @BindView(R.id.label_tv)
    public TextView labelTv;
    @BindView(R.id.updated_tv)
    public TextView updatedTv;
    @BindView(R.id.severity_tv)
    public TextView severityTv;
    @BindView(R.id.message_icon)
    public ImageView messageIcon;
    @BindView(R.id.risk_icon)
    public ImageView riskIcon;
    @BindView(R.id.analyses_count)
    public OpenSansTextView analysisCountLabel;

    /**
     * Receives the bound Folder on every row click.
     */
    private final BaseRecyclerAdapter.OnItemSelectedListener listener;
    /**
     * When true, every row with a recommendation shows the same help icon instead of a
     * state-specific one.
     */
    private final boolean useFixedRiskIcon;

    public HomeListItemViewHolder(
            View itemView,
            BaseRecyclerAdapter.OnItemSelectedListener listener, boolean useFixedRiskIcon) {
        super(itemView);
        this.listener = listener;
        this.useFixedRiskIcon = useFixedRiskIcon;
    }

    /**
     * Counts whole days elapsed, truncated by TimeUnit: 0 gives today, 1 and 2 to 28 use the day
     * labels with the count, 29 to 59 shows one month, and anything else rounds days/30, e.g. 75
     * days gives 2.5, which rounds to 3. A future date gives a negative count that falls to the
     * last branch, e.g. -1 gives 0.
     */
    private String formatUpdatedAgo(Folder folder, Context context){
        final Calendar now = Calendar.getInstance();
        long msDiff = now.getTimeInMillis() - folder.getUpdatedAt().getTime();
        int dateDifference =
                (int) TimeUnit.DAYS.convert(msDiff, TimeUnit.MILLISECONDS);

        if(dateDifference == 0){
            return  context.getString(R.string.today_label);
        } else if(dateDifference == 1){
            return context.getString(R.string.day_ago)
                    .replace("[VALUE]", String.valueOf(dateDifference));
        } else if((dateDifference > 1) && (dateDifference <= 28)){
            return context.getString(R.string.days_ago)
                    .replace("[VALUE]", String.valueOf(dateDifference));
        } else if((dateDifference > 28) && (dateDifference < 60)){
            return context.getString(R.string.months_ago)
                    .replace("[VALUE]", String.valueOf(1));
        } else {
            return context.getString(R.string.months_plural_ago)
                    .replace("[VALUE]",
                            String.valueOf((int) Math.round(dateDifference/30.0d)));
        }
    }

    /**
     * Any unread count above zero picks the unread icon, otherwise the read icon; bindFolder calls
     * this only when hasFeedback is true.
     */
    private int getMessageIconRes(Folder folder) {
        int unreadFeedbacksCount = folder.getUnreadFeedbacksCount();
        if (unreadFeedbacksCount > 0) {
            return R.drawable.ic_baseline_mark_chat_unread_24;
        }
        folder.getReadFeedbacksCount();
        return R.drawable.ic_baseline_mark_chat_read_24;
    }

    private boolean hasFeedback(Folder folder) {
        return folder.getUnreadFeedbacksCount() > 0 || folder.getReadFeedbacksCount() > 0;
    }

    private void onItemClicked(Folder folder, View v) {
        listener.onItemSelected(folder);
    }

    @Override
    public void bind(Object object) {
        Folder folder = (Folder) object;
        bindFolder(folder);
    }

    public void bindFolder(Folder folder) {
        // The view fields are bound here, so they stay null until the first bind.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(v -> HomeListItemViewHolder.this.onItemClicked(folder, v));
        Context context = itemView.getContext();
        String folderTitle = folder.getTitle();
        RecommendationState recommendationState = folder.getRecommendationStateEnum();
        // NO_RECOMMENDATION_STATE hides the risk icon; any other state shows it.
        if (recommendationState == RecommendationState.NO_RECOMMENDATION_STATE) {
            riskIcon.setVisibility(View.GONE);
        } else {
            if (useFixedRiskIcon) {
                riskIcon.setImageResource(R.drawable.ic_round_help_icon_24);
            }
            else{
                riskIcon.setImageResource(
                        recommendationState.getRiskIndicatorIconForRecommendationState());
            }
            riskIcon.setVisibility(View.VISIBLE);
        }

        labelTv.setText(folderTitle);
        String updated_ago = formatUpdatedAgo(folder, context);

        updatedTv.setText(updated_ago);
        analysisCountLabel.setText(String.valueOf(folder.getAnalysesCount()));

        if (hasFeedback(folder)) {
            messageIcon.setVisibility(View.VISIBLE);
            messageIcon.setImageResource(getMessageIconRes(folder));
        } else {
            messageIcon.setVisibility(View.GONE);
        }

        // A recycled row may still have a load in flight for an earlier folder, so it is cancelled
        // and the image reset before anything new is drawn.
        Picasso.get().cancelRequest(pictureIv);
        pictureIv.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.light_background)
        );
        // Without an image URL the row keeps the light background and the shimmer stops at once.
        if (folder.getImageUrl() == null || folder.getImageUrl().isEmpty()) {
            shimmerLayout.hideShimmer();
            return;
        }
        shimmerLayout.showShimmer(true);
        // Images are cropped to 100 dp squares; both callbacks stop the shimmer, so a failed load
        // shows the placeholder without the effect.
        Picasso.get().load(folder.getImageUrl())
                .resize(
                        AppUtils.dpToPx(context, 100.0f),
                        AppUtils.dpToPx(context, 100.0f)
                )
                .centerCrop()
                .transform(new ImageTransformation())
                .placeholder(R.drawable.ic_analysis_placeholder)
                .error(R.drawable.ic_analysis_placeholder)
                .into(pictureIv, new Callback() {
                    @Override
                    public void onSuccess() {
                        shimmerLayout.hideShimmer();
                    }

                    @Override
                    public void onError(Exception e) {
                        shimmerLayout.hideShimmer();
                    }
                });
    }
}
