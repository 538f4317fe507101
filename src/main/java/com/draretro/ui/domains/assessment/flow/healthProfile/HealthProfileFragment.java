/*
 * Shows the user's skin type and risk profile as a list and sends the user to the questionnaire
 * for whichever part is missing, or on to the check screen once the profile is complete.
 * onCreateView binds views, builds the component to inject adapter and presenter, registers itself
 * as the presenter's listener, starts the presenter and only then reads its arguments. The
 * presenter calls back into the view methods to change texts, fill the list or launch activities,
 * and questionnaire results come back through onActivityResult to the presenter. Coordinates,
 * folder and analysis ids from the arguments are passed on to the check activity.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import com.draretro.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.flow.healthProfile.list.HealthProfileAdapter;
import com.draretro.ui.domains.assessment.flow.symptoms.AssessmentQuestionFragment;
import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;

import app.base.BaseFragment;
import app.base.BaseRecyclerAdapter;
import healthprofile.HealthProfileFragmentInjector;
import healthprofile.HealthProfileListView;
import healthprofile.HealthProfileView;
import app.product.Product;

import java.util.List;

public class HealthProfileFragment extends BaseFragment implements HealthProfileListView, BaseRecyclerAdapter.OnItemSelectedListener {

    /**
     * Set by the injector in onCreateView and null before that.
     */
    HealthProfileView presenter;
    HealthProfileAdapter adapter;

    @BindView(R.id.options)
    RecyclerView options;
    @BindView(R.id.health_profile_title)
    OpenSansTextView healthProfileTitle;
    @BindView(R.id.health_profile_body)
    OpenSansTextView healthProfileBody;
    @BindView(R.id.complete_button)
    OpenSansButton completeButton;

    /**
     * Boxed so null can mean the argument was absent; all three must be present to be forwarded.
     */
    private Double coordinateX;
    private Double coordinateY;
    private Integer coordinateZ;
    /**
     * Become -1 when the arguments lack them, and are forwarded as is.
     */
    private int folderId;
    private int analysisId;

    /**
     * Request codes that route questionnaire results in onActivityResult.
     */
    private static final int PROFILE_SKIN_TYPE_REQUEST = 1;
    private static final int PROFILE_RISK_PROFILE_REQUEST = 2;

    /**
     * The fragment must have been given arguments; with none, the first containsKey call fails.
     */
    private void readArguments() {

        if (getArguments().containsKey("coordinate_x")) {
            coordinateX = getArguments().getDouble("coordinate_x");
        }

        if (getArguments().containsKey("coordinate_y")) {
            coordinateY = getArguments().getDouble("coordinate_y");
        }

        if (getArguments().containsKey("coordinate_z")) {
            coordinateZ = getArguments().getInt("coordinate_z");
        }

        // The presenter keeps the product, and it is read back when the check activity is
        // launched.
        if (getArguments().containsKey("product")) {
            Product product = (Product) getArguments().getSerializable("product");
            presenter.setHealthProfile(product);
        }

        folderId = getArguments().getInt("folder_id", -1);
        analysisId = getArguments().getInt("AnalysisId", -1);
    }

    /**
     * The presenter opens the questionnaire matching the item's type.
     */
    public void selectOption(HealthProfileItem healthProfileItem) {
        presenter.showStep(healthProfileItem);
    }

    @Override
    public void showEmptyState() {
        // Texts for a profile that is not yet complete.
        healthProfileTitle.setText(R.string.health_profile_empty_title);
        healthProfileBody.setText(R.string.health_profile_empty_body);
        completeButton.setText(R.string.health_profile_complete_button);
    }

    @Override
    public void showItems(List models) {
        // Replaces the adapter's contents with the rows the presenter builds.
        adapter.setItems(models);
    }

    @Override
    public void onItemSelected(Object model) {
        selectOption((HealthProfileItem) model);
    }

    @Override
    public void hideRetry() {
        // Opens the risk profile questionnaire in profile-flow mode, with its result routed as
        // PROFILE_RISK_PROFILE_REQUEST; nothing happens once the fragment is detached.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, RiskProfileQuestionnaireActivity.class);
        intent.putExtra("kIsInProfileFlow", true);
        startActivityForResult(intent, PROFILE_RISK_PROFILE_REQUEST);
    }

    @Override
    public void showRetry() {
        // Texts for a completed profile, with the button relabelled to move on.
        healthProfileTitle.setText(R.string.health_profile_retry_title);
        healthProfileBody.setText(R.string.health_profile_retry_body);
        completeButton.setText(R.string.camera_onboarding_next);
    }

    @Override
    public void loadData() {
        // Reached after a 401 from the profile fetch; only a BaseActivity host is asked to
        // re-authenticate, otherwise nothing happens.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onAuthRequired();
        }
    }

    @OnClick(R.id.complete_button)
    void completeClicked() {
        // The presenter chooses the step: the check screen for a complete profile, otherwise the
        // first missing questionnaire.
        presenter.showLoading();
    }

    @Override
    public void onItemSelected() {
        // Opens the check screen in manual mode on the assessment question fragment, with the
        // folder and analysis ids, possibly -1, and the product from the arguments.
        Intent intent = new Intent(getActivity(), CheckSpotActivity.class);
        intent.putExtra("kManual", true);
        intent.putExtra("folder_id", folderId);
        intent.putExtra("product", presenter.getHealthProfile());
        intent.putExtra("AnalysisId", analysisId);
        intent.putExtra("extra_fragment_name", AssessmentQuestionFragment.class.getSimpleName());

        // Coordinates are sent only as a full set; if any one is missing, none are.
        if (coordinateX != null && coordinateY != null && coordinateZ != null) {
            intent.putExtra("coordinate_x", coordinateX);
            intent.putExtra("coordinate_y", coordinateY);
            intent.putExtra("coordinate_z", coordinateZ);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled questionnaire leaves the screen unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // After the skin type questionnaire the presenter may open the risk questionnaire
            // next; after the risk one it reloads and redraws, or reopens the skin type
            // questionnaire if that is still missing.
            case PROFILE_SKIN_TYPE_REQUEST:
                presenter.navigateNext();
                break;
            case PROFILE_RISK_PROFILE_REQUEST:
                presenter.hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_health_profile, container, false);
        ButterKnife.bind(this, root);

        DrareTroApp application = DrareTroApp.getInstance();

        // A new component is built on each view creation, so each onCreateView gets a fresh
        // adapter and presenter.
        HealthProfileFragmentInjector component = HealthProfileComponent.builder()
                .module(new HealthProfileFragmentModule(this))
                .appComponent(application.getAppComponent())
                .build();

        component.inject(this);

        options.setLayoutManager(new LinearLayoutManager(getContext()));
        options.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter must already be injected when it is attached here.
        options.setAdapter(adapter);
        // The listener must be set before start, since start calls back into the view to show
        // progress.
        presenter.setListener(this);
        presenter.start();

        // Runs after injection because a product argument is handed straight to the presenter.
        readArguments();

        return root;
    }

    @Override
    public void navigateBack() {
        // Opens the skin type questionnaire in profile-flow mode, with its result routed as
        // PROFILE_SKIN_TYPE_REQUEST.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, SkinTypeProfileQuestionnaireActivity.class);
        intent.putExtra("kIsInProfileFlow", true);
        startActivityForResult(intent, PROFILE_SKIN_TYPE_REQUEST);
    }
}
