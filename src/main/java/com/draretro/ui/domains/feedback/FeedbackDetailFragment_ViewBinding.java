/*
 * Connects FeedbackDetailFragment's annotated fields to views inside a root view and routes taps
 * to its handlers; ButterKnife.bind in the fragment's onCreateView constructs it. The constructor
 * looks up each required view by ID and fails with an exception naming the field if the view is
 * missing or of the wrong type. It attaches debouncing click listeners to the thumbnail, the
 * action button, the find-doctors button and the contact text. unbind() nulls the fragment's view
 * fields and detaches those listeners, and it clears target first so that a second call returns
 * early.
 */
package com.draretro.ui.domains.feedback;

import com.draretro.R;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held only for unbind, which clears it so later unbind calls do nothing.
     */
    private FeedbackDetailFragment target;
    /**
     * The four views that carry click handlers are kept so unbind can remove their listeners.
     */
    private View userThumbnailView;
    private View actionButtonView;
    private View findDoctorsView;
    private View contactUsView;

    public FeedbackDetailFragment_ViewBinding(final FeedbackDetailFragment target, View source) {
        this.target = target;

        // --- 1. IMAGE THUMBNAIL ---
        View viewUserThumbnail = Utils.findRequiredView(source, R.id.user_thumbnail, "field 'userThumbnail' and method 'clickPicture'");
        // castView throws with the given description if the found view is not an ImageView.
        target.userThumbnail = Utils.castView(viewUserThumbnail, R.id.user_thumbnail, "field 'userThumbnail'", ImageView.class);
        userThumbnailView = viewUserThumbnail;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread runs its queued re-enable, so a fast double tap calls clickPicture once.
        userThumbnailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickPicture();
            }
        });

        // --- 2. FOLDER NAME ---
        target.userRecommendationFolderNameTv = Utils.findRequiredViewAsType(source, R.id.user_recommendation_folder_name_tv, "field 'userRecommendationFolderNameTv'", OpenSansTextView.class);

        // --- 3. DATE ---
        target.userRecommendationCreateDateTv = Utils.findRequiredViewAsType(source, R.id.user_recommendation_create_date_tv, "field 'userRecommendationCreateDateTv'", OpenSansTextView.class);

        // --- 4. ASSESSMENT ID ---
        target.assessmentIdTextview = Utils.findRequiredViewAsType(source, R.id.assessment_id_textview, "field 'assessmentIdTextview'", OpenSansTextView.class);

        // --- 5. SHIMMER ---
        target.shimmerImageLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_image_layout, "field 'shimmerImageLayout'", ShimmerFrameLayout.class);

        // --- 6. PERSON NAME ---
        target.personNameTv = Utils.findRequiredViewAsType(source, R.id.person_name_tv, "field 'personNameTv'", OpenSansTextView.class);

        // --- 7. RECOMMENDATION TEXT ---
        target.recommendationTv = Utils.findRequiredViewAsType(source, R.id.recommendation_tv, "field 'recommendationTv'", OpenSansTextView.class);

        // --- 8. ACTION BUTTON ---
        View viewActionButton = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'clickActionButton'");
        target.actionButton = Utils.castView(viewActionButton, R.id.action_button, "field 'actionButton'", OpenSansBoldButton.class);
        actionButtonView = viewActionButton;
        actionButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickActionButton();
            }
        });

        // --- 9. FIND DOCTORS BUTTON ---
        View viewFindDoctors = Utils.findRequiredView(source, R.id.find_doctors_button, "field 'findDoctorsButton' and method 'clickFindDoctorsButton'");
        target.findDoctorsButton = Utils.castView(viewFindDoctors, R.id.find_doctors_button, "field 'findDoctorsButton'", OpenSansBoldButton.class);
        findDoctorsView = viewFindDoctors;
        findDoctorsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickFindDoctorsButton();
            }
        });

        // --- 10. CONTACT US TEXT ---
        View viewContactUs = Utils.findRequiredView(source, R.id.contact_us_tv, "field 'contactUsTv' and method 'sendContactEmail'");
        target.contactUsTv = Utils.castView(viewContactUs, R.id.contact_us_tv, "field 'contactUsTv'", OpenSansTextView.class);
        contactUsView = viewContactUs;
        contactUsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sendContactEmail();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field makes a repeated unbind stop at the null
        // check.
        FeedbackDetailFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.userThumbnail = null;
        target.userRecommendationFolderNameTv = null;
        target.userRecommendationCreateDateTv = null;
        target.assessmentIdTextview = null;
        target.shimmerImageLayout = null;
        target.personNameTv = null;
        target.recommendationTv = null;
        target.actionButton = null;
        target.findDoctorsButton = null;
        target.contactUsTv = null;

        // Removing the listeners drops the views' references to the fragment held through the
        // anonymous listener classes.
        userThumbnailView.setOnClickListener(null);
        userThumbnailView = null;
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
        findDoctorsView.setOnClickListener(null);
        findDoctorsView = null;
        contactUsView.setOnClickListener(null);
        contactUsView = null;
    }
}
