/*
 * Shows a non-zoomable body image with one label for each body region that has folders on the
 * current side, and reports taps as normalized points. rebuildFolderGroups groups folders by
 * BodyRegion into foldersByType. onDraw then draws each group at its region's centre for the side
 * and records the label's rectangle in hitAreas. A tap on a label reports that region's centre to
 * pointListener, and a tap elsewhere on the image reports the tapped point in [-1, 1] coordinates.
 * pointListener must be set before the first tap, because both paths call it without a check.
 */
package com.draretro.ui.domains.home.bodymap;

import com.draretro.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bodymap.BodyRegion;
import app.bodymap.BodySide;

import app.imagestore.AppUtils;

import com.draretro.data.model.Folder;
import com.draretro.data.model.RecommendationState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BodyMapHomeView extends BodyMapBaseView
{
    private boolean hideAlgoResult;
    /**
     * Maps each BodyRegion to its folders on the current side. It is rebuilt whenever the side or
     * the folder list changes.
     */
    private Map foldersByType;
    /**
     * Maps label rectangles in view coordinates to the region's normalized centre. It is refilled
     * on every onDraw.
     */
    private Map hitAreas;

    public BodyMapHomeView(final Context context) {
        super(context);
        this.foldersByType = new HashMap();
        this.hitAreas = new HashMap();
        this.init();
    }

    public BodyMapHomeView(final Context context, final AttributeSet set) {
        super(context, set);
        this.foldersByType = new HashMap();
        this.hitAreas = new HashMap();
        this.init();
    }

    public BodyMapHomeView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.foldersByType = new HashMap();
        this.hitAreas = new HashMap();
        this.init();
    }

    private void init() {
        // Zooming is turned off and the front image is loaded during construction, so the bitmap
        // exists before any draw or tap.
        this.setZoomable(false);
        this.setSide(BodySide.FRONT);
    }

    private void rebuildFolderGroups() {
        this.foldersByType.clear();
        for (final Folder folder : (List<Folder>) this.folders) {
            if (!this.matchesSide(folder)) {
                continue;
            }
            // Folders for which BodyRegion.fromFolder returns no region are left out.
            final BodyRegion fromFolder = BodyRegion.fromFolder(folder);
            if (fromFolder == null) {
                continue;
            }
            List list;
            // Appends the folder to the region's existing list, or starts a new list for the
            // region.
            if ((list = (List)this.foldersByType.get(fromFolder)) == null) {
                list = new ArrayList();
            }
            list.add(folder);
            this.foldersByType.put(fromFolder, list);
        }
    }

    private void drawGroup(final Canvas canvas, final double n, final double n2, final List list) {
        // Groups on the left half of the body get their label drawn to the left of the point.
        final boolean b = n <= 0.0;
        final View mergeText = this.mergeText(list, b);
        final Matrix matrix = new Matrix();
        this.getDisplayMatrix(matrix);
        // The normalized centre passes through bitmap pixels and drawable units, then through the
        // current display matrix, to reach view coordinates.
        final float bitmapX = this.toBitmapX((float)n);
        final float bitmapY = this.toBitmapY((float)n2);
        final float[] values = { this.scaleToDrawableX(bitmapX), this.scaleToDrawableY(bitmapY) };
        matrix.mapPoints(values);
        float x;
        if (b) {
            // A left label ends at the point and a right label starts there. In both cases the
            // label is centred vertically on the point.
            x = values[0] - mergeText.getMeasuredWidth();
        }
        else {
            x = values[0];
        }
        final float n3 = values[1] - mergeText.getMeasuredHeight() / 2.0f;
        final RectF rectF = new RectF(x, n3, mergeText.getMeasuredWidth() + x, mergeText.getMeasuredHeight() + n3);
        // The hit rectangle matches where the label is drawn, so hitTest can compare raw touch
        // coordinates with it.
        this.hitAreas.put(rectF, new Pair<>((float)n, (float)n2));
        // save and restore keep this translation from shifting the labels drawn after it.
        canvas.save();
        canvas.translate(x, n3);
        mergeText.draw(canvas);
        canvas.restore();
    }

    private Pair summarizeFolders(final List list) {
        // Keeps the icon of the highest-risk valid folder and records whether any valid folder has
        // unread feedback. The icon stays null when no valid folder is higher risk than
        // NO_RECOMMENDATION_STATE.
        RecommendationState highestState = RecommendationState.NO_RECOMMENDATION_STATE;
        boolean hasUnread = false;
        Integer riskIcon = null;
        for (final Folder folder : (List<Folder>) list) {
            if (!folder.isValid()) {
                continue;
            }
            final RecommendationState recommendationStateEnum = folder.getRecommendationStateEnum();
            if (recommendationStateEnum.isHigherRiskThan(highestState)) {
                riskIcon = recommendationStateEnum.getRiskIndicatorIconForRecommendationState();
                highestState = recommendationStateEnum;
            }
            if (folder.getUnreadFeedbacksCount() > 0) {
                hasUnread = true;
            }
        }
        return new Pair<>(riskIcon, hasUnread);
    }

    private View mergeText(final List list, final boolean b) {
        final View inflate = this.inflater.inflate(b ? R.layout.view_body_map_label_left : R.layout.view_body_map_label_right, null);
        final TextView textView = (TextView)inflate.findViewById(R.id.body_map_region_label);
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.body_map_spot_icon);
        final ImageView imageView2 = (ImageView)inflate.findViewById(R.id.body_map_spot_badge);
        final int size = list.size();
        // A single folder uses one fixed string. A larger group puts the count in place of the
        // [SPOTS] placeholder, so 3 folders show 3 there.
        if (size == 1) {
            textView.setText(this.getContext().getString(R.string.body_map_region_no_spots));
        }
        else {
            textView.setText(this.getContext().getString(R.string.body_map_region_spots).replace("[SPOTS]", String.valueOf(size)));
        }
        final Pair summarizeFolders = this.summarizeFolders(list);
        // The icon is hidden when no valid folder has a higher risk state, and shown as the
        // neutral icon when hideAlgoResult is set.
        if (summarizeFolders.first != null) {
            if (this.hideAlgoResult) {
                imageView.setImageResource(R.drawable.ic_body_map_spot);
            }
            else {
                imageView.setImageResource((Integer)summarizeFolders.first);
            }
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
        int visibility;
        if ((Boolean)summarizeFolders.second) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        imageView2.setVisibility(visibility);
        inflate.measure(View.MeasureSpec.getSize(inflate.getMeasuredWidth()), View.MeasureSpec.getSize(inflate.getMeasuredHeight()));
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        return inflate;
    }

    @Override
    protected boolean onTapEvent(final MotionEvent motionEvent) {
        final RectF displayRect = this.getDisplayRect();
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();
        // Labels are checked before the image bounds, so a label lying over the body reports its
        // region's centre rather than the exact point. Unlike the base version, this check does
        // not subtract the top padding from y.
        if (displayRect != null) {
            final Pair hitTest = this.hitTest(x, y);
            if (hitTest != null) {
                this.pointListener.onPointChanged((Float)hitTest.first, (Float)hitTest.second);
            }
            else if (displayRect.contains(x, y)) {
                this.onPointTapped((x - displayRect.left) / displayRect.width(), (y - displayRect.top) / displayRect.height());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPointTapped(final float n, final float n2) {
        // For example, fractions 0.75 and 0.25 become 0.5 and 0.5, a point right of centre and
        // above it.
        this.pointListener.onPointChanged(this.toNormalizedX(n), this.toNormalizedY(n2));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Cleared before the groups are drawn, so only labels drawn in this frame can be hit.
        this.hitAreas.clear();
        for (final Map.Entry entry : (Set<Map.Entry>) this.foldersByType.entrySet()) {
            final Pair center = ((BodyRegion)entry.getKey()).getCenter(this.side);
            this.drawGroup(canvas, (Double)center.first, (Double)center.second, (List)entry.getValue());
        }
    }

    protected Pair hitTest(final float n, final float n2) {
        // Returns the centre for the first matching rectangle in map iteration order, or null.
        // Points on an edge count as inside.
        for (final Map.Entry entry : (Set<Map.Entry>) this.hitAreas.entrySet()) {
            final RectF rect = (RectF)entry.getKey();
            if (n >= rect.left && n <= rect.right && n2 >= rect.top && n2 <= rect.bottom) {
                return (Pair)entry.getValue();
            }
        }
        return null;
    }

    public void setAllFolders(final List<Folder> list, final boolean b) {
        this.folders.clear();
        this.folders.addAll(list);
        this.rebuildFolderGroups();
        // Invalidates only when b is true. With false, the new groups appear at the next redraw.
        if (b) {
            this.invalidate();
        }
    }

    public void setHideAlgoResult(final boolean hideAlgoResult) {
        this.hideAlgoResult = hideAlgoResult;
    }

    public void setSide(final BodySide side) {
        this.side = side;
        int n;
        if (side == BodySide.FRONT) {
            n = R.drawable.body_front;
        }
        else {
            n = R.drawable.body_back;
        }
        this.setImageResource(n);
        // The bitmap is reloaded for the new side before regrouping. hitAreas keeps the old labels
        // until the next draw.
        this.bodyMapBitmap = AppUtils.drawableToBitmap(this.getContext(), n);
        this.rebuildFolderGroups();
    }

    public void clearFolders() {
        // Does not invalidate, so drawn labels stay on screen until the next draw.
        this.folders.clear();
        this.foldersByType.clear();
    }
}
