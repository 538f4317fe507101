/*
 * Draws folders as spots on a zoomable front or back body image, and handles taps that select a
 * spot, zoom into a cluster or propose a new point on the body. setSide loads the body bitmap,
 * builds a SpotIndex over its pixel bounds and fills it from folders through refreshSpots. onDraw
 * queries that index using a size tied to the current scale, then draws each spot as a count
 * badge, a risk icon or a dot, and records icon rectangles for hit testing. Taps pass through
 * onPointTapped and findSpotAt and are reported to the BodyMapListener. That listener must be set
 * before setSide or any tap, because clearSelection and onPointTapped call it without a check.
 * selectedSpot and pendingPoint hold the selection in bitmap pixel coordinates.
 */
package com.draretro.ui.domains.home.bodymap;

import com.draretro.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;

import app.bodymap.ActionPopup;
import app.bodymap.BodyMapListener;
import app.bodymap.BodySide;
import app.bodymap.PopupListener;

import app.imagestore.AppUtils;

import app.bodymap.item.BodyMapItem;
import app.bodymap.item.Point;

import app.bodymap.spot.Spot;
import app.bodymap.spot.SpotIndex;

import com.draretro.data.model.Folder;
import com.draretro.data.model.RecommendationState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BodyMapDetailsView extends BodyMapBaseView implements PopupListener
{
    /**
     * Index of BodyMapItem points in bitmap pixels. It stays null until setSide creates it and is
     * replaced on every setSide call, so setAllFolders and onDraw need setSide to have run first.
     */
    private SpotIndex spotIndex;
    private BodyMapListener selectedPointListener;
    /**
     * onDraw copies the display matrix here on every frame, and toViewPoint maps through whatever
     * it last held.
     */
    private Matrix matrix;
    private Paint fillPaint;
    private Paint textPaint;
    private Rect textBounds;
    private Spot selectedSpot;
    private Point pendingPoint;
    /**
     * Both touchRadius and touchSize are 44 dp scaled by the bitmap-to-view height ratio, measured
     * in bitmap pixels. updateTouchRadius sets them after setSide.
     */
    private float touchRadius;
    private float touchSize;
    private boolean hideAlgoResult;
    /**
     * Spots returned by the last draw's query, minus the selected spot. findSpotAt searches these.
     */
    private Set spots;
    /**
     * Maps each risk icon rectangle drawn in the current frame, in bitmap pixels, to its spot. It
     * is cleared at the start of every onDraw.
     */
    private Map spotsByRect;
    private ActionPopup popupWindow;
    private Bitmap addSpotBitmap;

    public BodyMapDetailsView(final Context context) {
        super(context);
        this.matrix = new Matrix();
        this.fillPaint = new Paint();
        this.textPaint = new Paint();
        this.textBounds = new Rect();
        this.spots = new ArraySet();
        this.spotsByRect = new HashMap();
        this.init();
    }

    public BodyMapDetailsView(final Context context, final AttributeSet set) {
        super(context, set);
        this.matrix = new Matrix();
        this.fillPaint = new Paint();
        this.textPaint = new Paint();
        this.textBounds = new Rect();
        this.spots = new ArraySet();
        this.spotsByRect = new HashMap();
        this.init();
    }

    public BodyMapDetailsView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.matrix = new Matrix();
        this.fillPaint = new Paint();
        this.textPaint = new Paint();
        this.textBounds = new Rect();
        this.spots = new ArraySet();
        this.spotsByRect = new HashMap();
        this.init();
    }

    private void drawCountBadge(final Canvas canvas, final Spot spot) {
        final float[] viewPoint = this.toViewPoint(spot.getPoint().x, spot.getPoint().y);
        final String value = String.valueOf(spot.getItems().size());
        this.textPaint.getTextBounds(value, 0, value.length(), this.textBounds);
        // The circle centre sits half a text height above the spot and the text baseline sits on
        // the spot, so the count appears centred in the circle. The circle radius is the text
        // width plus 5.
        final float n3 = viewPoint[1] - this.textBounds.height() / 2 + this.getPaddingTop();
        final float n4 = viewPoint[1] + this.getPaddingTop();
        // The badge is skipped when its centre is at or above the top edge, or when either
        // coordinate lies below the canvas height.
        if (n3 > 0.0f && n3 <= canvas.getHeight() && n4 <= canvas.getHeight()) {
            canvas.drawCircle(viewPoint[0], n3, this.textBounds.width() + 5, this.fillPaint);
            canvas.drawText(value, viewPoint[0], n4, this.textPaint);
        }
    }

    private void drawDot(final Canvas canvas, final Spot spot) {
        final float[] viewPoint = this.toViewPoint(spot.getPoint().x, spot.getPoint().y);
        final float n4 = viewPoint[1] + this.getPaddingTop();
        if (n4 <= canvas.getHeight()) {
            // The dot has a fixed 15-pixel radius at every zoom level.
            canvas.drawCircle(viewPoint[0], n4, 15.0f, this.fillPaint);
        }
    }

    private void drawSpotIcon(final Canvas canvas, final Spot spot, final RecommendationState recommendationState, final boolean b) {
        final View inflateSpotView = this.inflateSpotView(recommendationState, b);
        final float n = (float)inflateSpotView.getMeasuredWidth();
        final float n2 = (float)inflateSpotView.getMeasuredHeight();
        // Dividing the measured size by the zoom scale converts it to bitmap units, which keeps
        // the icon a constant size on screen. For example, an 80-pixel-wide icon at scale 2 spans
        // 40 bitmap pixels.
        final float n3 = this.getScale();
        final float n4 = n / n3;
        final float n5 = n2 / n3;
        // The icon is centred horizontally on the spot, and its bottom edge rests on the spot.
        final float n6 = spot.getPoint().x - n4 / 2.0f;
        final float n7 = spot.getPoint().y - n5;
        final float[] viewPoint = this.toViewPoint(n6, n7);
        final float n8 = n6 + n4;
        final float n9 = n7 + n5;
        final float[] viewPoint2 = this.toViewPoint(n8, n9);
        // The rectangle is stored in bitmap pixels, which is the same space as the coordinates
        // findSpotAt receives.
        this.spotsByRect.put(new RectF(n6, n7, n8, n9), spot);
        // Every call renders the inflated view into a new bitmap of its measured pixel size, then
        // draws that bitmap into the mapped view rectangle shifted by the top padding.
        final Bitmap bitmap = Bitmap.createBitmap((int)n, (int)n2, Bitmap.Config.ARGB_8888);
        inflateSpotView.draw(new Canvas(bitmap));
        canvas.drawBitmap(bitmap, null, new RectF(viewPoint[0], viewPoint[1] + this.getPaddingTop(), viewPoint2[0], viewPoint2[1] + this.getPaddingTop()), new Paint());
    }

    private float[] toViewPoint(final float n, final float n2) {
        // Scales bitmap pixels into drawable units, then maps them through the display matrix from
        // the latest onDraw. The result excludes the top padding, which callers add themselves.
        final float[] values = { this.scaleToDrawableX(n), this.scaleToDrawableY(n2) };
        this.matrix.mapPoints(values);
        return values;
    }

    private void dismissPopup() {
        this.popupWindow.dismiss();
    }

    private void updateTouchRadius() {
        // For example, a 1000-pixel-tall view showing a 2000-pixel-tall bitmap gives n = 0.5, so a
        // 44-pixel touch target becomes 88 bitmap pixels.
        final float n = this.getHeight() / (float)this.bodyMapBitmap.getHeight();
        this.touchRadius = AppUtils.dpToPx(this.getContext(), 44.0f) / n;
        this.touchSize = AppUtils.dpToPx(this.getContext(), 44.0f) / n;
    }

    private void zoomTo(final float n, final float n2) {
        // Zooms to 3x around a pivot that sets the bitmap point in proportion to the view's right
        // and bottom coordinates.
        this.setScale(3.0f, n * this.getRight() / this.bodyMapBitmap.getWidth(), n2 * this.getBottom() / this.bodyMapBitmap.getHeight(), true);
    }

    private View inflateSpotView(final RecommendationState recommendationState, final boolean b) {
        final View inflate = this.inflater.inflate(R.layout.view_body_map_spot, null);
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.body_map_spot_icon);
        final ImageView imageView2 = (ImageView)inflate.findViewById(R.id.body_map_spot_badge);
        final int riskIcon = recommendationState.getRiskIndicatorIconForRecommendationState();
        // When hideAlgoResult is set, a neutral spot icon replaces the icon for the recommendation
        // state.
        if (this.hideAlgoResult) {
            imageView.setImageResource(R.drawable.ic_body_map_spot);
        }
        else {
            imageView.setImageResource(riskIcon);
        }
        int visibility;
        if (b) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        imageView2.setVisibility(visibility);
        inflate.measure(View.MeasureSpec.getSize(inflate.getMeasuredWidth()), View.MeasureSpec.getSize(inflate.getMeasuredHeight()));
        // Laying the view out at the origin at its measured size lets it be drawn off-screen
        // without a parent.
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        return inflate;
    }

    private void clearSelection() {
        this.selectedSpot = null;
        this.pendingPoint = null;
        // Clears both kinds of selection and always notifies the listener, which must already be
        // set.
        this.selectedPointListener.onReset();
    }

    // Re-applies a previous zoom level around the centre of the previously visible area.
    private void restoreViewport(final float n, final RectF rectF) {
        final float n2 = rectF.bottom - rectF.top;
        final int width = this.bodyMapBitmap.getWidth();
        final int height = this.bodyMapBitmap.getHeight();
        final float n3 = (rectF.left + rectF.right) / 2.0f;
        final float n4 = (rectF.top + rectF.bottom) / 2.0f;
        final float n5 = height / 2.0f;
        final float n6 = n2 / 2.0f;
        // The horizontal pivot mirrors the visible centre. For example, with a 1000-pixel-wide
        // bitmap and a centre at 300, the pivot is 700 / 1000 of the view's right coordinate.
        final float pivotX = (width - n3) * this.getRight() / width;
        // The vertical pivot moves the centre further from the bitmap's middle. For example, with
        // height 2000 and a visible rect from 0 to 1000, the centre is 500, n5 is 1000 and n6 is
        // 500. That gives 500 + (-500) / 1 = 0, so the pivot is at the top.
        final float pivotY = (n4 + (n4 - n5) / ((n5 - n6) / n6)) * this.getBottom() / height;
        // The scale is applied only when it lies strictly between the minimum and the maximum, so
        // a view that was fully zoomed out or fully zoomed in is not rescaled.
        if (n > this.getMinimumScale() && n < this.getMaximumScale()) {
            this.setScale(n, pivotX, pivotY, false);
        }
    }

    private void init() {
        // Caps zoom at 5x. The cluster zoom in onPointTapped and the query size in onDraw both
        // depend on this maximum.
        this.setMaximumScale(5.0f);
        this.fillPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.camera_consent_link_text));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        // -1 is opaque white as an ARGB int.
        this.textPaint.setColor(-1);
        this.textPaint.setTextSize(40.0f);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        (this.popupWindow = new ActionPopup(this.getContext(), this)).setOnDismissListener(this::onPopupDismissed);
    }

    private Bitmap getAddSpotBitmap() {
        // The bitmap is decoded once and then reused on every draw.
        if (this.addSpotBitmap == null) {
            this.addSpotBitmap = AppUtils.drawableToBitmap(this.getContext(), R.drawable.ic_body_map_add_spot);
        }
        return this.addSpotBitmap;
    }

    private RectF getVisibleRect() {
        final RectF displayRect = this.getDisplayRect();
        final float scale = this.getScale();
        float n;
        float n2;
        // Chooses the dimension that limits the fit: the bitmap's width if it is relatively wider
        // than the view, and its height otherwise.
        if (this.bodyMapBitmap.getWidth() / (float)this.bodyMapBitmap.getHeight() > this.getWidth() / (float)this.getHeight()) {
            n = (float)this.bodyMapBitmap.getWidth();
            n2 = this.getWidth();
        }
        else {
            n = (float)this.bodyMapBitmap.getHeight();
            n2 = (float)this.getHeight();
        }
        // n3 is view pixels per bitmap pixel at the current zoom. For example, a 2000-pixel-tall
        // bitmap in a 1000-pixel-tall view at scale 2 gives 1 / (2 / 2) = 1.
        final float n3 = 1.0f / (n / n2 / scale);
        // The display rect's negative offset divided by n3 gives the bitmap position at the view's
        // top-left corner. The view size divided by n3 gives the visible extent.
        displayRect.left  = -displayRect.left / n3;
        displayRect.top = -displayRect.top / n3;
        displayRect.right = displayRect.left + this.getWidth() / n3;
        displayRect.bottom = displayRect.top + this.getHeight() / n3;
        // When the image does not reach the view edge, the rect is moved to start at zero and
        // shortened by the same amount.
        if (displayRect.top < 0.0f) {
            displayRect.bottom -= Math.abs(displayRect.top);
            displayRect.top = 0.0f;
        }
        if (displayRect.left < 0.0f) {
            displayRect.right -= Math.abs(displayRect.left);
            displayRect.left = 0.0f;
        }
        final RectF set = new RectF();
        set.set(displayRect);
        return set;
    }

    private void scheduleTouchRadiusUpdate() {
        // Runs the calculation through the view's message queue, so getHeight is read after
        // pending layout work rather than during setSide.
        this.post(() -> this.updateTouchRadius());
    }

    private Spot findSpotAt(final float n, final float n2) {
        // The tolerance shrinks as zoom grows. For example, a touchRadius of 88 at scale 2 accepts
        // points within 44 bitmap pixels.
        final float n3 = this.touchRadius / this.getScale();
        // Spots with a recorded icon rectangle are checked first, against a square of the
        // tolerance around their point. Each one is removed from the copy, so the second pass
        // measures only the remaining spots.
        final Set set = new ArraySet(this.spots);
        for (final Map.Entry entry : (Set<Map.Entry>) this.spotsByRect.entrySet()) {
            set.remove(entry.getValue());
            if (n >= ((Spot)entry.getValue()).getPoint().x - n3 && n <= ((Spot)entry.getValue()).getPoint().x + n3 && n2 >= ((Spot)entry.getValue()).getPoint().y - n3 && n2 <= ((Spot)entry.getValue()).getPoint().y + n3) {
                return (Spot)entry.getValue();
            }
        }
        Spot spot = null;
        float n4 = 0.0f;
        // Returns the nearest remaining spot whose Euclidean distance is below the tolerance, or
        // null when none qualifies.
        for (final Object next : set) {
            final float n5 = (float)Math.sqrt(Math.pow(((Spot) next).getPoint().x - n, 2.0) + Math.pow(((Spot) next).getPoint().y - n2, 2.0));
            if (n5 < n3 && (spot == null || n5 < n4)) {
                spot = (Spot) next;
                n4 = n5;
            }
        }
        return spot;
    }

    // A non-zero pixel means the tap landed on the body silhouette.
    private boolean isOpaque(final int n) {
        return n != 0;
    }

    private void drawPendingPoint(final Canvas canvas, final float n, final float n2) {
        final Bitmap addSpotBitmap = this.getAddSpotBitmap();
        // Half the marker's height is used as both the horizontal and the vertical offset.
        final int n3 = addSpotBitmap.getHeight() / 2;
        final float[] viewPoint = this.toViewPoint(n, n2);
        final float n4 = viewPoint[0] - n3;
        final float n5 = viewPoint[1] - n3 + this.getPaddingTop();
        // The marker is skipped if it would start left of or above the canvas, or below its
        // bottom.
        if (n4 >= 0.0f && n5 >= 0.0f && n5 <= canvas.getHeight()) {
            canvas.drawBitmap(addSpotBitmap, n4, n5, new Paint());
        }
    }

    private void drawSpot(final Canvas canvas, final Spot spot) {
        // A spot with several items gets a count badge. A single item gets a risk icon when it has
        // a recommendation state, with a badge shown for unread feedback, and a plain dot
        // otherwise. An empty spot draws nothing.
        if (spot.getItems().size() > 1) {
            this.drawCountBadge(canvas, spot);
        }
        else if (!spot.getItems().isEmpty()) {
            final BodyMapItem bodyMapItem = (BodyMapItem)spot.getItems().get(0);
            final RecommendationState recommendationStateEnum = bodyMapItem.getFolder().getRecommendationStateEnum();
            if (recommendationStateEnum != RecommendationState.NO_RECOMMENDATION_STATE) {
                this.drawSpotIcon(canvas, spot, recommendationStateEnum, bodyMapItem.getFolder().getUnreadFeedbacksCount() > 0);
            }
            else {
                this.drawDot(canvas, spot);
            }
        }
    }

    public void onPopupDismissed() {
        this.clearSelection();
        this.invalidate();
    }

    /**
     * Takes normalized coordinates in [-1, 1]. The zoom is scheduled 400 ms later, and only when
     * the fixed 3x scale of zoomTo lies strictly within the zoom limits.
     */
    public void zoomToPointAt(final float n, final float n2) {
        final float bitmapX = this.toBitmapX(n);
        final float bitmapY = this.toBitmapY(n2);
        if ((3.0f > this.getMinimumScale()) && (3.0f < this.getMaximumScale())) {
            this.postDelayed(() -> this.zoomTo(bitmapX, bitmapY), 400L);
        }
    }

    @Override
    public void onSelected(final BodyMapItem bodyMapItem) {
        // A selection made in the popup is forwarded to the listener as a removal of that item.
        this.selectedPointListener.onRegionRemoved(bodyMapItem);
    }

    @Override
    protected void onPointTapped(final float n, final float n2) {
        // Converts the tap fractions to bitmap pixels. For example, 0.5 and 0.25 on a 1000 by 2000
        // bitmap give (500, 500).
        final float n3 = this.bodyMapBitmap.getWidth() * n;
        final float n4 = this.bodyMapBitmap.getHeight() * n2;
        // Both selections are cleared first, so at most one of the branches below sets new state.
        this.selectedSpot = null;
        this.pendingPoint = null;
        final Spot spotAt = this.findSpotAt(n3, n4);
        if (spotAt != null && spotAt.getItems().size() > 1) {
            final float[] viewPoint = this.toViewPoint(n3, n4);
            // A cluster is opened by doubling the scale around the tapped view point, capped at
            // the maximum, and no spot is selected.
            this.setScale(Math.min(this.getScale() * 2.0f, this.getMaximumScale()), viewPoint[0], viewPoint[1], true);
            this.selectedPointListener.onReset();
        }
        else if (spotAt != null && !spotAt.getItems().isEmpty()) {
            this.selectedSpot = spotAt;
            this.selectedPointListener.onRegionAdded((BodyMapItem)spotAt.getItems().get(0));
        }
        else if (this.isOpaque(this.bodyMapBitmap.getPixel((int)n3, (int)n4))) {
            this.pendingPoint = new Point(n3, n4);
            this.selectedPointListener.onPointMoved(this.toNormalizedX(n), this.toNormalizedY(n2));
        }
        else {
            this.selectedPointListener.onReset();
        }
        this.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        this.getDisplayMatrix(this.matrix);
        // The query size is 1 at maximum zoom, and touchSize divided by the scale otherwise. For
        // example, 88 at scale 2 gives 44.
        final double n = (this.getScale() == this.getMaximumScale()) ? 1.0 : (this.touchSize / this.getScale());
        this.spots = this.spotIndex.query(n);
        // The selected spot is removed here so that it is drawn last, on top of the overlay
        // colour.
        this.spots.remove(this.selectedSpot);
        // drawSpotIcon refills this map during the loop, so the map holds only rectangles from
        // this frame.
        this.spotsByRect.clear();
        for (final Spot spot : (Set<Spot>) this.spots) {
            this.drawSpot(canvas, spot);
        }
        if (this.selectedSpot != null) {
            // A full-canvas colour is painted over the other spots before the selected spot is
            // drawn on top.
            canvas.drawColor(ContextCompat.getColor(this.getContext(), R.color.body_map_details_background));
            this.drawSpot(canvas, this.selectedSpot);
        }
        else {
            // With no selection, any open popup is dismissed on every draw.
            this.dismissPopup();
        }
        if (this.pendingPoint != null) {
            this.drawPendingPoint(canvas, this.pendingPoint.x, this.pendingPoint.y);
        }
    }

    public void setAllFolders(final List<Folder> list) {
        // Requires the spotIndex that setSide creates. The index is emptied so that refreshSpots
        // can refill it from the new list alone.
        this.spotIndex.clear();
        this.folders.clear();
        this.folders.addAll(list);
        this.refreshSpots();
        this.invalidate();
    }

    public void setHideAlgoResult(final boolean hideAlgoResult) {
        this.hideAlgoResult = hideAlgoResult;
    }

    public void setOnSelectedPointChangeListener(final BodyMapListener selectedPointListener) {
        this.selectedPointListener = selectedPointListener;
    }

    public void setSide(final BodySide side) {
        // The current image's visible area and scale are captured before the bitmap is replaced,
        // so the zoom can be restored on the other side.
        RectF visibleRect = null;
        float n;
        if (this.bodyMapBitmap != null) {
            visibleRect = this.getVisibleRect();
            n = this.getScale();
        }
        else {
            n = this.getMinimumScale();
        }
        this.side = side;
        int n2;
        if (side == BodySide.FRONT) {
            n2 = R.drawable.body_front;
        }
        else {
            n2 = R.drawable.body_back;
        }
        this.setImageResource(n2);
        this.bodyMapBitmap = AppUtils.drawableToBitmap(this.getContext(), n2);
        // A new index is built over the new bitmap's pixel bounds, which drops every item from the
        // previous side.
        this.spotIndex = new SpotIndex(0.0f, (float)this.bodyMapBitmap.getWidth(), 0.0f, (float)this.bodyMapBitmap.getHeight());
        this.refreshSpots();
        this.scheduleTouchRadiusUpdate();
        if (visibleRect != null) {
            this.restoreViewport(n, visibleRect);
        }
        // Selection is cleared last, so the listener must be set before any setSide call.
        this.clearSelection();
    }

    public void refreshSpots() {
        // n starts at 1 and drops to 0 once a folder lands on the selected spot. n2 becomes 1 once
        // a folder lands on the pending point.
        int n = 1;
        int n2 = 0;
        for (final Folder folder : (List<Folder>) this.folders) {
            if (!this.matchesSide(folder)) {
                continue;
            }
            if (folder.getX() == null || folder.getY() == null) {
                continue;
            }
            // Folder x and y are normalized coordinates and are converted to bitmap pixels.
            // Folders on the other side, or without both coordinates, were skipped above.
            final BodyMapItem element = new BodyMapItem(folder, new Point(this.toBitmapX(folder.getX().floatValue()), this.toBitmapY(folder.getY().floatValue())));
            this.spotIndex.add(element);
            if (this.selectedSpot != null && element.getPoint().isSamePoint(this.selectedSpot.getPoint())) {
                n = 0;
            }
            if (this.pendingPoint == null || !element.getPoint().isSamePoint(this.pendingPoint)) {
                continue;
            }
            n2 = 1;
        }
        // The selected spot no longer exists among the folders.
        if (this.selectedSpot != null && n != 0) {
            this.selectedSpot = null;
            this.selectedPointListener.onReset();
        }
        // A folder now exists at the pending point, so the marker is no longer needed.
        if (this.pendingPoint != null && n2 != 0) {
            this.pendingPoint = null;
            this.selectedPointListener.onReset();
        }
    }
}
