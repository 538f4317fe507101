/*
 * Wraps an inflated assessment_preview layout and resolves its header, unfolded details and footer
 * views once, at bind time, into final fields. bind() is the only way in, and it expects the root
 * view to be a LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.draretro.R;

/** View binding of assessment_preview: the chat's assessment, folded to its header or unfolded. */
public final class AssessmentPreviewBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout assessmentHeader;
    @NonNull public final TextView title;
    @NonNull public final ImageView expandIcon;
    @NonNull public final LinearLayout assessmentDetails;
    @NonNull public final ImageView image;
    @NonNull public final TextView recommendation;
    @NonNull public final TextView id;
    @NonNull public final TextView date;
    @NonNull public final LinearLayout assessmentFooter;
    @NonNull public final ImageView collapseIcon;

    private AssessmentPreviewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup is a plain findViewById with no check, so an id absent from this layout
        // leaves that field null rather than failing here.
        assessmentHeader = rootView.findViewById(R.id.assessment_header);
        title = rootView.findViewById(R.id.title);
        expandIcon = rootView.findViewById(R.id.expand_icon);
        assessmentDetails = rootView.findViewById(R.id.assessment_details);
        image = rootView.findViewById(R.id.image);
        recommendation = rootView.findViewById(R.id.recommendation);
        id = rootView.findViewById(R.id.id);
        date = rootView.findViewById(R.id.date);
        assessmentFooter = rootView.findViewById(R.id.assessment_footer);
        collapseIcon = rootView.findViewById(R.id.collapse_icon);
    }

    @NonNull
    public static AssessmentPreviewBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the view is a LinearLayout. ChatBinding calls
        // this with the view whose id is assessment_preview, and a null view passes the cast but
        // then fails on the first lookup.
        return new AssessmentPreviewBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
