/*
 * Shows the user's folders that contain analyses, either as a vertical list or on a body map, and
 * reloads them from the network on demand. onCreate injects dependencies, registers on the app
 * event bus and creates the two view models; onCreateView builds the adapters and listeners, then
 * triggers the first load. refreshFolders reads the stored AuthenticationResponse and asks
 * foldersService for studies; onFoldersLoaded then replaces every cached Folder in the Realm
 * database before showFolders passes the filtered, newest-first list to the adapter, the body map
 * and the count view model. Returning from a folder screen, an AssessmentCompletedEvent or
 * pull-to-refresh reloads, while a BodyMapTrackingEvent supplies folders directly.
 */
package com.draretro.ui.domains.home;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import app.base.BaseFragment;
import app.base.BaseRecyclerAdapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.appconfig.AppConfigAccessor;
import app.appconfig.StringUtils;

import app.binding2.HomeFragmentBinding;

import app.bodymap.BodySide;
import app.bodymap.FolderCountViewModel;
import app.bodymap.PointListener;

import app.eventbus.AppEventBus;

import app.events.AssessmentCompletedEvent;
import app.events.BodyMapTrackingEvent;

import app.events2.Event;

import app.studies.StudiesResult;
import app.studies.GetStudiesUseCase;
import app.studies.StudiesRequest;

import com.google.android.material.appbar.AppBarLayout;
import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Folder;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.folders.FolderContentActivity;
import com.draretro.ui.domains.home.bodymap.BodyMapActivity;

import errordialog.ActivityErrorDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.squareup.otto.Subscribe;

import ui.FolderListAdapter;
import ui.FolderListener;
import ui.HomeListAdapter;
import ui.NavigationViewModel;

public class HomeFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemSelectedListener, FolderListener, PointListener {
    public static final String TAG = "HomeFragment";

    /**
     * These three fields are package-private so HomeFragmentMembersInjector can assign them;
     * userDataProvider and foldersService must be set before onCreateView, which reads the first
     * and, through refreshFolders, calls the second.
     */
    PersistenceProviderInterface databaseProvider;
    PersistenceProviderInterface userDataProvider;
    GetStudiesUseCase foldersService;

    private HomeListAdapter analysesAdapter;
    private FolderListAdapter foldersAdapter;
    private HomeFragmentBinding binding;
    /**
     * Set only when notifying the adapters in showFolders throws; onResume then asks the analyses
     * adapter to redraw and stops the spinner.
     */
    private boolean needsRefresh;
    private NavigationViewModel analyticsViewModel;
    private FolderCountViewModel homeViewModel;

    /**
     * Switches to the list: making the list button unclickable while it is active means a second
     * tap does nothing, and the touch listener returning false lets the swipe-refresh layout
     * handle drags again, so pull-to-refresh works in this mode.
     */
    private View.OnClickListener listViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.listContainer.setVisibility(View.VISIBLE);
            binding.bodyMapContainer.setVisibility(View.GONE);

            binding.listViewButton.setSelected(true);
            binding.bodyViewButton.setSelected(false);
            binding.listViewButton.setClickable(false);
            binding.bodyViewButton.setClickable(true);

            binding.swipeRefreshLayout.setOnTouchListener((v1, event) -> false);
            trackListViewClick();
        }
    };

    private View.OnClickListener bodyMapViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            binding.listContainer.setVisibility(View.GONE);
            binding.bodyMapContainer.setVisibility(View.VISIBLE);

            binding.listViewButton.setSelected(false);
            binding.bodyViewButton.setSelected(true);
            binding.listViewButton.setClickable(true);
            binding.bodyViewButton.setClickable(false);

            // Returning true consumes every touch on the swipe-refresh layout, so pull-to-refresh
            // cannot start while the body map is shown.
            binding.swipeRefreshLayout.setOnTouchListener((v1, event) -> true);
            trackBodyViewClick();
        }
    };

    /**
     * Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0); at an offset
     * such as -40 the refresh layout is disabled.
     */
    private void onAppBarOffsetChanged(
            AppBarLayout appBarLayout,
            int verticalOffset
    ) {
        binding.swipeRefreshLayout.setEnabled(verticalOffset == 0);
    }

    /**
     * Records the body-view toggle as a button click under screen code PRO02; the list toggle
     * below uses PRO03.
     */
    private void trackBodyViewClick() {
        analytics.ButtonMetaData buttonMetaData = new analytics.ButtonMetaData(analytics.ButtonId.HOME_BODYVIEW.getValue(), analytics.AnalyticsElement.HOME_BODYVIEW.getValue(),  null, null);
        analyticsViewModel.trackEvent(analytics.ScreenCode.PRO02, analytics.AnalyticsEventType.BUTTON_CLICKED,  -1, buttonMetaData);
    }

    private void trackListViewClick() {
        analytics.ButtonMetaData buttonMetaData = new analytics.ButtonMetaData(analytics.ButtonId.HOME_LISTVIEW.getValue(), analytics.AnalyticsElement.HOME_LISTVIEW.getValue(), null, null);
        analyticsViewModel.trackEvent(analytics.ScreenCode.PRO03, analytics.AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData);

    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Stops the spinner first so a failed load does not leave it running; getActivity() is used
     * without a null check, so the fragment must still be attached.
     */
    private void showError(String message, int code) {
        binding.swipeRefreshLayout.setRefreshing(false);
        new ActivityErrorDisplayer(
                getActivity(), getActivity().getSupportFragmentManager()
        ).showError(message, code);
    }

    private void onFoldersLoaded(List<Folder> folders) {
        // Deletes every stored Folder and writes the new list in one transaction, so folders
        // missing from the response also vanish from the Realm cache.
        realm.beginTransaction();
        realm.where(Folder.class).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(folders);
        realm.commitTransaction();
        // && binds tighter than ||: the empty state is shown for no folders, or for exactly one
        // default folder with zero analyses. showFolders still runs afterwards; with a filtered
        // list of size 0 it leaves the greeting visible but sets the recycler view visible again.
        if (folders.isEmpty() || folders.size() == 1 && folders.get(0).isDefault() && folders.get(0).getAnalysesCount() == 0){
            showEmptyState(true);
        }
        showFolders(filterFoldersWithAnalyses(folders));
    }
    /**
     * Sets both horizontal margins to the size_h3 dimension; the cast requires the view's layout
     * params to be FrameLayout.LayoutParams, otherwise it throws ClassCastException.
     */
    private void applyHorizontalMargins(View verticle) {
        FrameLayout.LayoutParams verticalLayoutParams = (FrameLayout.LayoutParams) verticle.getLayoutParams();
        verticalLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.size_h3);
        verticalLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.size_h3);

        verticle.setLayoutParams(verticalLayoutParams);
    }

    /**
     * A blank flag value leaves whatever text the label already has.
     */
    private void showGreeting() {
        String greetingText = featureflags.FeatureFlags.getGreetingText();
        if (StringUtils.isBlank(greetingText)) {
            return;
        }
        binding.greetingLabel.setText(greetingText);
    }

    /**
     * Does nothing while the fragment is not visible, for example when a load finishes after it
     * was hidden; the non-empty branch leaves the spinner alone.
     */
    private void showEmptyState(boolean isEmpty) {
        if (!isVisible()) {
            return;
        }
        if (isEmpty) {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.foldersRecyclerView.setVisibility(View.GONE);
            binding.greetingLabel.setVisibility(View.VISIBLE);
        } else {
            binding.foldersRecyclerView.setVisibility(View.VISIBLE);
            binding.greetingLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Each load hands the same list to the folders adapter, the body map and the count view model
     * so all three agree; the second setAllFolders argument tells the map whether body view is
     * currently selected.
     */
    private void showFolders(List<Folder> folders) {
        binding.swipeRefreshLayout.setRefreshing(false);
        applyHorizontalMargins(binding.foldersRecyclerView);
        binding.foldersRecyclerView.setAdapter(foldersAdapter);
        foldersAdapter.submitStudies(folders);
        // Update the analyses map
        this.binding.bodyMap.setAllFolders(folders,
                binding.bodyViewButton.isSelected());
        homeViewModel.countFolders(folders);
        // A failure while notifying is not rethrown; it only sets needsRefresh, which onResume
        // checks.
        try {
            binding.foldersRecyclerView.setVisibility(View.VISIBLE);
            if (folders.size() > 0) {
                binding.greetingLabel.setVisibility(View.GONE);
            }
            // Update the previous analyses list
            analysesAdapter.notifyDataSetChanged();
            foldersAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            needsRefresh = true;
        }
    }

    /**
     * Request code 986 is what onActivityResult matches to reload folders when that screen
     * returns, whatever its result code.
     */
    private void openFolder(int folderId) {
        Intent intent = new Intent(getActivity(), FolderContentActivity.class);
        intent.putExtra("folder_id", folderId);
        intent.putExtra("activityStartedFromArchiveActivity", true);
        startActivityForResult(intent, 986);
    }

    /**
     * Keeps folders with at least one analysis and sorts them newest first; e.g. A (2 analyses,
     * updated at time 3), B (0 analyses) and C (1 analysis, updated at time 7) give [C, A].
     */
    private List<Folder> filterFoldersWithAnalyses(List<Folder> folders) {
        List<Folder> filteredList = new ArrayList<>();
        for (Folder folder : folders) {
            if (folder.getAnalysesCount() > 0) {
                filteredList.add(folder);
            }
        }
        Collections.sort(filteredList, (folder1, folder2) -> compareByUpdatedAt(folder1, folder2));
        return filteredList;
    }
    /**
     * Pull-to-refresh starts with touches consumed, matching the body view that onCreateView
     * selects first; the two toggle listeners flip this later.
     */
    private void setupListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshFolders);
        binding.swipeRefreshLayout.setOnTouchListener((v, event) -> true);
        binding.appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        // Disable dragging of the app bar
        if (binding.appBarLayout.getLayoutParams() != null) {
            // Replaces the app bar's CoordinatorLayout behavior with one whose drag callback
            // always refuses, so the bar cannot be dragged directly; this is skipped when the bar
            // has no layout params.
            final CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
            final AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
            layoutParams.setBehavior(behavior);
        }
    }

    /**
     * Arguments are compared in reverse so later updatedAt values come first; a null updatedAt
     * throws.
     */
    private static int compareByUpdatedAt(Folder folder1, Folder folder2) {
        return folder2.getUpdatedAt().compareTo(folder1.getUpdatedAt());
    }

    /**
     * observeViewModel routes getBackEvent here and getFrontEvent to onBackSideEvent; an event
     * with null content leaves the side unchanged.
     */
    private void onFrontSideEvent(Event event) {
        if (event.getContent() != null) {
            binding.bodyMap.setSide(BodySide.FRONT);
        }
    }

    private void onBackSideEvent(Event event) {
        if (event.getContent() != null) {
            binding.bodyMap.setSide(BodySide.BACK);
        }
    }

    /**
     * Logs the click with the folder id as metadata, then opens the folder; only
     * IndexOutOfBoundsException is caught, so other failures propagate.
     */
    public void onSpotClick(Folder folder) {
        try {
            int folderId = folder.getFolderId();
            analytics.ButtonMetaData buttonMetaData = new analytics.ButtonMetaData(analytics.ButtonId.BM_SPOT_CLICK.getValue(), analytics.AnalyticsElement.BM_MY_SPOT_SECTION.getValue(), String.valueOf(folderId), null);
            analyticsViewModel.trackEvent(analytics.ScreenCode.PRO03, analytics.AnalyticsEventType.BUTTON_CLICKED,  -1, buttonMetaData);
            openFolder(folder.getFolderId());
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adapter selection callback; the object is cast to Folder, so any other type throws
     * ClassCastException.
     */
    @Override
    public void onItemSelected(Object object) {
        onSpotClick((Folder) object);
    }


    /**
     * Opens BodyMapActivity with the tapped coordinates and current side; the shared-element name
     * "bodyMap" matches the transition name set on the map in onCreateView.
     */
    @Override
    public void onPointChanged(float x, float y) {
        final FragmentActivity activity = getActivity();
        final Intent intent = new Intent(activity, BodyMapActivity.class);
        intent.putExtra("extra_clicked_point_x", x);
        intent.putExtra("extra_clicked_point_y", y);
        intent.putExtra("extra_clicked_point_side",
                binding.bodyMap.getBodyMapSide());
        startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        binding.bodyMap,
                        "bodyMap"
                ).toBundle()
        );
    }

    /**
     * Same flow as onSpotClick, but the analytics element marks a thumbnail tap instead of the
     * spot section.
     */
    @Override
    public void onFolderSelected(Folder folder) {
        try {
            int folderId = folder.getFolderId();
            analytics.ButtonMetaData buttonMetaData = new analytics.ButtonMetaData(analytics.ButtonId.BM_SPOT_CLICK.getValue(), analytics.AnalyticsElement.BM_MY_SPOT_THUMBNAIL.getValue(), String.valueOf(folderId), null);
            analyticsViewModel.trackEvent(analytics.ScreenCode.PRO03, analytics.AnalyticsEventType.BUTTON_CLICKED,  -1, buttonMetaData);
            openFolder(folder.getFolderId());
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    public View getOnboardingAnchorView() {
        return binding.previewView;
    }

    /**
     * Reload the analyses.
     */
    public void refreshFolders() {
        // With no stored AuthenticationResponse or no network connection it returns at once,
        // leaving the current list and spinner as they are.
        final AuthenticationResponse authenticationResponse
                = realm.where(AuthenticationResponse.class).findFirst();
        if (authenticationResponse == null
                || !DrareTroApp.getInstance().isNetworkConnected()) {
            return;
        }
        // Clears the old data and starts the spinner before the request; the callbacks below stop
        // it through onFoldersLoaded or showError.
        analysesAdapter.clearAll();
        binding.bodyMap.setAllFolders(Collections.emptyList(), true);
        binding.swipeRefreshLayout.setRefreshing(true);
        final StudiesRequest studiesRequest = new StudiesRequest(
                authenticationResponse.getToken(),
                authenticationResponse.getProfileId()
        );
        foldersService.getStudies(studiesRequest, new UseCaseCallback() {
            @Override
            public void onSuccess(UseCase.ApiSuccess result) {
                StudiesResult studiesResponse = (StudiesResult) result;
                onResponse(studiesResponse);
            }

            @Override
            public void onError(ApiError error) {
                Throwable throwable = error.throwable;
                throwable.printStackTrace();
                showError(throwable.getMessage(), error.code);
            }

            public void onResponse(StudiesResult response) {
                onFoldersLoaded(response.getFolders());
            }
        });
    }

    /**
     * Returns early when detached. Observers use the view's lifecycle owner, so they stop with the
     * view, and this must run once the view exists, which is why onCreateView calls it.
     */
    public void observeViewModel() {
        if (getActivity() == null) {
            return;
        }
        binding.folderCountLayout.setViewModel(homeViewModel);
        homeViewModel.getBackEvent().observe(getViewLifecycleOwner(), event -> {
            onFrontSideEvent((Event) event);
        });

        homeViewModel.getFrontEvent().observe(getViewLifecycleOwner(), event -> {
            onBackSideEvent((Event) event);
        });
    }

    /**
     * 876 with RESULT_OK opens services on HomeActivity, 986 reloads for any result code, and
     * anything else goes to the superclass; the cast assumes the host is HomeActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 876
                && resultCode == Activity.RESULT_OK) {
            ((HomeActivity) getActivity()).openServices();
        } else if (requestCode == 986) {
            // Reload folders after the folder content screen is closed
            refreshFolders();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection comes first because the rest of the fragment uses the injected fields;
        // registering on the bus enables the two @Subscribe handlers, and onDestroy unregisters.
        DrareTroApp.getInstance().getAppComponent().injectHomeFragment(this);
        AppEventBus.INSTANCE.getBus().register(this);
        // View models are scoped to this fragment, so they survive its configuration changes.
        final ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        this.analyticsViewModel = viewModelProvider.get(NavigationViewModel.class);
        DrareTroApp.getInstance().getAppComponent().injectSubscriptionStatus(this.analyticsViewModel);
        this.homeViewModel = viewModelProvider.get(FolderCountViewModel.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.f_home2,container, false
        );
        binding.setLifecycleOwner(this);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.pink_loading);
        binding.foldersRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(this.getActivity());
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        boolean hideSRPercent = false;
        // hideSRPercent stays false when the user has no features object; getUser() must not
        // return null. The same flag goes to both adapters and the body map.
        if(userDataProvider.getUser().getFeatures() != null){
            hideSRPercent = userDataProvider.getUser().getFeatures().getHideAlgoResult();
        }
        analysesAdapter = new HomeListAdapter(getContext(),this, hideSRPercent);

        foldersAdapter = new FolderListAdapter(this, this, hideSRPercent);
        analysesAdapter.setSelectionMode(1);

        binding.foldersRecyclerView.setLayoutManager(linearLayoutManager);
        setupListeners();
        binding.bodyMap.setTransitionName("bodyMap");
        binding.bodyMap.setOnPointSelectedListener(this);
        binding.bodyMap.setHideAlgoResult(hideSRPercent);
        // Body view starts selected and unclickable, matching the consuming touch listener set in
        // setupListeners.
        binding.bodyViewButton.setSelected(true);
        binding.bodyViewButton.setClickable(false);

        binding.setListViewClickListener(listViewClickListener);
        binding.setBodyViewClickListener(bodyMapViewClickListener);
        observeViewModel();
        // Runs after the adapters exist because refreshFolders clears analysesAdapter.
        refreshFolders();
        showGreeting();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending studies request and undoes the bus registration from onCreate.
        foldersService.cancel();
        AppEventBus.INSTANCE.getBus().unregister(this);
    }

    /**
     * The home item opens services on HomeActivity and reports the item handled even when the
     * fragment is detached.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).openServices();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the spinner so it is not left running when the user comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A finished assessment triggers a full network reload.
     */
    @Subscribe
    public void onRefreshStudies(AssessmentCompletedEvent event) {
        refreshFolders();
    }

    /**
     * Folders delivered with the event are stored and shown directly, without a network call.
     */
    @Subscribe
    public void onRefreshedStudies(BodyMapTrackingEvent event) {
        onFoldersLoaded(event.getFolders());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Notify in case the adapter was not reloaded
            analysesAdapter.notifyDataSetChanged();
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
