/*
 * Inflates one camera_onboarding_page and holds its illustration, body text and help-link views in
 * final fields. inflate() can optionally add the page to a given parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draretro.R;

/**
 * View binding of camera_onboarding_page: one page of the camera onboarding, an illustration, its
 * text and the "need more help" link.
 */
public final class CameraOnboardingPageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView cameraOnBoardingNeedMoreHelpLinkTv;

    private CameraOnboardingPageBinding(LinearLayout rootView, ImageView iconImage, TextView bodyText,
                                        TextView cameraOnBoardingNeedMoreHelpLinkTv) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.bodyText = bodyText;
        this.cameraOnBoardingNeedMoreHelpLinkTv = cameraOnBoardingNeedMoreHelpLinkTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the parent only supplies layout parameters;
        // attaching happens just below, by hand, when asked.
        View root = inflater.inflate(R.layout.camera_onboarding_page, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups use the camera_onboarding_page_ ids. A missing id leaves that field null, since
        // nothing here checks the result.
        return new CameraOnboardingPageBinding((LinearLayout) root,
                root.findViewById(R.id.camera_onboarding_page_image),
                root.findViewById(R.id.camera_onboarding_page_text),
                root.findViewById(R.id.camera_onboarding_page_help_link));
    }
}
