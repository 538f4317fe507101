package com.draretro.ui.domains.inbox;

import app.base.BaseRecyclerAdapter;

import datetime.Timestamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.R;
import com.draretro.data.model.ActionItem;
import com.draretro.data.model.ActionItemBraze;
import com.draretro.data.model.ActionItemFeedback;
import com.draretro.data.model.ActionItemFollowUp;
import com.draretro.data.model.Feedback;
import com.draretro.data.model.RecommendationState;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.squareup.picasso.Picasso;

import app.events2.StringResolver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Row for one ActionItem. Braze cards, follow-up folders and feedback get their own text, date,
 * unread and icon rules; other types fall back to defaults.
 */
class ActionItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    @BindView(R.id.iconView)
    ImageView iconView;

    @BindView(R.id.iconSmall)
    ImageView iconSmallView;

    @BindView(R.id.messageType)
    OpenSansBoldTextView messageTypeTv;

    @BindView(R.id.messageTitle)
    OpenSansTextView messageTv;

    @BindView(R.id.messageDate)
    TextView dateView;

    @BindView(R.id.unreadIcon)
    ImageView unreadIcon;

    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Day and full month name in the device locale, e.g. "05 March".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM", Locale.getDefault());

    private BaseRecyclerAdapter.OnItemSelectedListener listener;

    ActionItemViewHolder(View itemView, BaseRecyclerAdapter.OnItemSelectedListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /**
     * Returns null for other item types, which leaves the date text empty.
     */
    private String formatDate(ActionItem item) {
        Date date = null;
        if (item instanceof ActionItemBraze) {
            long created = ((ActionItemBraze)item).getBrazeCard().getCreated();
            date = new Date(Timestamp.of(created).toMillis());
        } else if (item instanceof ActionItemFollowUp) {
            date = ((ActionItemFollowUp)item).getFolder().getUpdatedAt();
        } else if (item instanceof ActionItemFeedback) {
            date = ((ActionItemFeedback)item).getFeedback().getCreatedAt();
        }

        if (date != null) {
            return dateFormat.format(date);
        } else {
            return null;
        }
    }

    /**
     * Any other action class gives null, so the header line is blank.
     */
    private String getActionClassText(Context context, ActionItem item) {
        switch (item.getActionClass()) {
            case SAFETY:
                return context.getString(R.string.ABL_INBOX_CATEGORY_SAFETY);
            case MEDICAL:
                return context.getString(R.string.ABL_INBOX_CATEGORY_MEDICAL);
            case FOLLOW_UP:
                return context.getString(R.string.ABL_INBOX_CATEGORY_FOLLOW_UP);
            case ACCOUNT:
                return context.getString(R.string.ABL_INBOX_CATEGORY_ACCOUNT);
        }
        return null;
    }

    /**
     * Returns 0 as the resource id when the feedback has no recommendation state.
     */
    private int getRiskIndicatorIcon(ActionItemFeedback item) {
        RecommendationState recommendationState = item.getFeedback().getRecommendationStateEnum();
        if (recommendationState != RecommendationState.NO_RECOMMENDATION_STATE) {
            return recommendationState.getRiskIndicatorIconForRecommendationState();
        }
        return 0;
    }

    /**
     * Remote images are used for feedback, follow-up and Braze items, with shimmer on while
     * loading. Success and error are handled identically.
     */
    private void loadIcon(ActionItem item) {
        if (item instanceof ActionItemFeedback) {
            shimmerLayout.showShimmer(true);
            ActionItemFeedback item_ = (ActionItemFeedback)item;
            Picasso.get().load(item_.getFeedback().getAnalysisImageUrl())
                    .resize(60, 60).centerCrop().placeholder(R.drawable.default_thumb)
                    .error(R.drawable.default_thumb).into(iconView, new com.squareup.picasso.Callback() {
                @Override public void onError(Exception e) {
                    shimmerLayout.hideShimmer();
                }

                @Override public void onSuccess() {
                    shimmerLayout.hideShimmer();
                }
            });
            iconSmallView.setVisibility(View.VISIBLE);
            iconSmallView.setImageResource(getRiskIndicatorIcon(item_));
        } else if (item instanceof ActionItemFollowUp) {
            shimmerLayout.showShimmer(true);
            Picasso.get()
                    .load(((ActionItemFollowUp)item).getFolder().getImageUrl())
                    .resize(60, 60).placeholder(R.drawable.default_thumb)
                    .centerCrop().error(R.drawable.default_thumb)
                    .into(iconView, new com.squareup.picasso.Callback() {
                @Override public void onError(Exception e) {
                    shimmerLayout.hideShimmer();
                }

                @Override public void onSuccess() {
                    shimmerLayout.hideShimmer();
                }
            });
            iconSmallView.setVisibility(View.VISIBLE);
            iconSmallView.setImageResource(R.drawable.icon_inbox_folder);

        } else if (item instanceof ActionItemBraze) {
            shimmerLayout.showShimmer(true);
            Picasso.get().load(item.getIcon().getValue())
                    .fit().placeholder(R.drawable.default_thumb)
                    .error(R.drawable.default_thumb).into(iconView, new com.squareup.picasso.Callback() {
                @Override public void onError(Exception e) {
                    shimmerLayout.hideShimmer();
                }

                @Override public void onSuccess() {
                    shimmerLayout.hideShimmer();
                }
            });
        } else {
            // Local icon: a resource id above 0 wins; otherwise the icon value is decoded as a
            // file path. With no icon, the default image is used.
            iconSmallView.setVisibility(View.GONE);
            if (item.getIcon() != null) {
                if (item.getIcon().getResId() > 0) {
                    iconView.setImageResource(item.getIcon().getResId());
                } else {
                    Bitmap icon = BitmapFactory.decodeFile(item.getIcon().getValue());
                    iconView.setImageBitmap(icon);
                }
            } else {
                iconView.setImageResource(R.drawable.icon_inbox_default);
            }
            shimmerLayout.hideShimmer();
        }
    }

    private void updateReadStyle(ActionItem item) {
        if (isUnread(item)) {
            unreadIcon.setVisibility(View.VISIBLE);
            messageTypeTv.setTypeface(messageTypeTv.getTypeface(), Typeface.BOLD);
        } else {
            unreadIcon.setVisibility(View.GONE);
            messageTypeTv.setTypeface(messageTypeTv.getTypeface(), Typeface.NORMAL);
        }
    }

    /**
     * Feedback follows its state and Braze cards their viewed flag. Every other item type always
     * shows as unread.
     */
    private boolean isUnread(ActionItem item) {
        if (item instanceof ActionItemFeedback) {
            return ((ActionItemFeedback)item).getFeedback().getState() == Feedback.State.UNREAD;
        } else if (item instanceof ActionItemBraze) {
            return !((ActionItemBraze)item).getBrazeCard().getViewed();
        }
        return true;
    }

    /**
     * Braze clicks are logged on the card before the listener is told.
     */
    private void onItemClick(ActionItem item, View view) {
        logClick2(item);
        listener.onItemSelected(item);
    }

    private void logClick2(ActionItem item) {
        if (item instanceof ActionItemBraze) {
            ActionItemBraze ai = (ActionItemBraze)item;
            ai.getBrazeCard().logClick();
        }
    }

    private void logImpression2(ActionItem item) {
        if (item instanceof ActionItemBraze) {
            ActionItemBraze ai = (ActionItemBraze)item;
            ai.getBrazeCard().logImpression();
        }
    }


    @Override public void bind(Object item) {
        bindItem((ActionItem)item);
    }

    /**
     * Runs on every bind. The click listener is replaced with one for this item, and Braze
     * impressions are logged again each time a row is bound.
     */
    public void bindItem(ActionItem item) {
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(view -> onItemClick(item, view));
        logImpression2(item);
        Context context = itemView.getContext();

        // Braze cards show their title as the header line and their message below it
        if (item instanceof ActionItemBraze) {
            messageTypeTv.setText(StringResolver.resolve(context, item.getTitle()));
            messageTv.setText(item.getMessage());
        } else {
            messageTypeTv.setText(getActionClassText(context, item));
            messageTv.setText(StringResolver.resolve(context, item.getTitle()));
        }

        dateView.setText(formatDate(item));
        updateReadStyle(item);

        loadIcon(item);
    }
}
