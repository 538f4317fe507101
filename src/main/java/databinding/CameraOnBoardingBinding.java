/*
 * Inflates activity_camera_on_boarding and gathers its five child views into final fields,
 * resolved once and then read directly by callers. Only a single-argument inflate() exists, so the
 * layout is always inflated detached and the caller attaches getRoot() itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.draretro.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * View binding of activity_camera_on_boarding: the close image, the title, the page pager with its
 * indicator and the primary button.
 */
public final class CameraOnBoardingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final CirclePageIndicator indicator;
    @NonNull
    public final Button button;

    private CameraOnBoardingBinding(LinearLayout rootView, ImageView image, TextView title, ViewPager pager,
                                    CirclePageIndicator indicator, Button button) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.pager = pager;
        this.indicator = indicator;
        this.button = button;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes have no container to resolve against,
        // and nothing is attached; placement is left to whoever uses getRoot().
        View root = inflater.inflate(R.layout.activity_camera_on_boarding, null, false);
        // Children are found by their camera_onboarding_ ids, which differ from the field names.
        // The root must be a LinearLayout or the cast fails.
        return new CameraOnBoardingBinding((LinearLayout) root,
                root.findViewById(R.id.camera_onboarding_close),
                root.findViewById(R.id.camera_onboarding_title),
                root.findViewById(R.id.camera_onboarding_pager),
                root.findViewById(R.id.camera_onboarding_indicator),
                root.findViewById(R.id.camera_onboarding_button));
    }
}
