package backend;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/** Test helper for the walk through the screens: touches as a finger gives them, and what a user could not use. */
public final class Screens {

    private Screens() {
    }

    /**
     * Touches the middle of the control as a finger does: down and up go from the window's root to whatever lies
     * there. Fails when the control has no size or another clickable view lies over its middle.
     */
    public static void touch(View control) {
        Rect bounds = bounds(control);
        View root = control.getRootView();
        if (bounds.isEmpty()) throw new AssertionError("no size: " + describe(control));
        View target = target(root, bounds.centerX(), bounds.centerY());
        if (target != null && target != control && !isAncestor(target, control) && !isAncestor(control, target)) {
            throw new AssertionError("a touch on " + describe(control) + " reaches " + describe(target));
        }
        float x = bounds.exactCenterX();
        float y = bounds.exactCenterY();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes a finger from right to left across the middle of the view, as to turn a page. */
    public static void swipeLeft(View view) {
        Rect at = bounds(view);
        float y = at.exactCenterY();
        View root = view.getRootView();
        long start = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            float x = at.left + at.width() * (0.9f - 0.08f * step);
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + step * 10L, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The device prepares the clip the video view was given, and the view hears of it (ShadowVideoView plays its part). */
    public static void prepareClip(VideoView view) {
        ShadowVideoView video = shadowOf(view);
        Uri clip = Uri.parse(video.getVideoURIString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(view.getContext(), clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(view.getContext(), clip);
            player.prepare();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        video.getOnPreparedListener().onPrepared(player);
    }

    /**
     * What a user could not use in the window: a shown control or text with no size, one that lies outside the
     * window (outside a scrolling list or page), and a clickable one whose middle another clickable view covers.
     */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        check(root, root, window, false, faults);
        return faults;
    }

    /** Checks the view and those in it; seen is the part of the window that the lists around it show. */
    private static void check(View root, View view, Rect seen, boolean scrolled, List<String> faults) {
        if (!view.isShown()) return;
        Rect at = bounds(view);
        boolean used = view.isClickable() && view.hasOnClickListeners()
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (used) {
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                faults.add("no size: " + describe(view));
            } else if (!seen.contains(at.centerX(), at.centerY())) {
                // Scrolled out of sight is fine; anywhere else the window does not show it.
                if (!scrolled) faults.add("off the screen at " + at + ": " + describe(view));
            } else if (view.isClickable() && view.hasOnClickListeners()) {
                View target = target(root, at.centerX(), at.centerY());
                if (target != null && target != view && !isAncestor(view, target)) {
                    faults.add("covered by " + describe(target) + ": " + describe(view));
                }
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof RecyclerView || view instanceof AbsListView
                    || view instanceof ViewPager || view.getClass().getName().contains("ViewPager2");
            Rect inside = new Rect(seen);
            if (scrolls && !inside.intersect(at)) inside.setEmpty();
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!hidden(group, i)) check(root, group.getChildAt(i), inside, scrolled || scrolls, faults);
            }
        }
    }

    /** Whether a later child with an opaque background lies over the whole of child i (a screen under the next one). */
    private static boolean hidden(ViewGroup group, int i) {
        Rect under = bounds(group.getChildAt(i));
        for (int j = i + 1; j < group.getChildCount(); j++) {
            View over = group.getChildAt(j);
            if (over.getVisibility() == View.VISIBLE && over.getBackground() != null
                    && over.getBackground().getOpacity() == PixelFormat.OPAQUE && bounds(over).contains(under)) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at the given point: the topmost clickable one under it. */
    private static View target(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !bounds(view).contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = target(group.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean isAncestor(View ancestor, View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) return true;
        }
        return false;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    public static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : safeName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    private static String safeName(View view) {
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return " #" + view.getId();
        }
    }
}
