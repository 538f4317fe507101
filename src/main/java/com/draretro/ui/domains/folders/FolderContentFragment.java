/*
 * Lists the analyses of one folder and opens the camera, edit, share and detail screens from it.
 * onCreateView binds views, injects dependencies, builds the adapter and reads folder_id and the
 * archive flag from the arguments, then fetches the analyses. A successful fetch is sorted, saved
 * locally and shown, and pull-to-refresh repeats the fetch. The folder row read from Realm gates
 * the detail and edit screens, and onResume finishes the host activity when that row is missing.
 * The camera button checks permission, then image support through the view model, before opening
 * the camera.
 */
package com.draretro.ui.domains.folders;

import com.draretro.R;
import app.appconfig.AppConfigAccessor;
import app.base.BaseFragment;
import app.base.BaseRecyclerAdapter;
import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.imagestore.AppUtils;
import app.colors.Location2;

import eltanix.FetchAnalysesUseCase;
import analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Folder;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.permissions.PermissionDialogFragment;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.folders.edit.EditFolderActivity;
import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsActivity;
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity;

import device.ImageSupportListener;

import assessment.AssessmentViewModel;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import adapters.FolderAnalysesAdapter;

import app.eventbus.AppEventBus;
import schedulers.RxSchedulers;

public class FolderContentFragment extends BaseFragment implements RealmChangeListener<Realm>, BaseRecyclerAdapter.OnItemSelectedListener {

    @BindView(R.id.folder_pictures_recycler_view)
    RecyclerView picturesRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.folder_share_layout)
    LinearLayout shareLayout;

    public AnalyticsTracker permissionHandler;
    Context appContext;

    /**
     * -1 means no folder_id argument was read, and loadAnalyses then skips the fetch.
     */
    private int folderId = -1;

    private Folder folder;
    private FolderAnalysesAdapter adapter;

    PersistenceProviderInterface persistenceProvider;
    FetchAnalysesUseCase loadAnalysesUseCase;

    private boolean startedFromArchive = false;
    public static final String logTag = FolderContentFragment.class.getSimpleName();
    /**
     * Checked once in onResume to show progress, then reset.
     */
    private boolean pendingRefresh;
    private AssessmentViewModel viewModel;

    /**
     * finishOnFailure closes the host activity when the fetch fails. It is true only for the
     * reload after the detail screen returns cancelled, so a failed first load or pull-to-refresh
     * just leaves an empty list.
     */
    private void loadAnalyses(final boolean finishOnFailure) {
        swipeRefreshLayout.setRefreshing(true);
        if (folderId == -1) {
            return;
        }
        loadAnalysesUseCase.fetchAnalyses(new FetchAnalysesUseCase.FetchAnalysesRequest(folderId), new UseCaseCallback<FetchAnalysesUseCase.FetchAnalysesResponse>() {
            @Override
            public void onError(ApiError error) {
                swipeRefreshLayout.setRefreshing(false);
                // A failed fetch empties the list rather than keeping rows that may be out of
                // date.
                adapter.clear();
                if (finishOnFailure && getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onSuccess(FetchAnalysesUseCase.FetchAnalysesResponse response) {
                onAnalysesLoaded(response);
            }

            public void onAnalysesLoaded(FetchAnalysesUseCase.FetchAnalysesResponse response) {
                swipeRefreshLayout.setRefreshing(false);
                // Copies the response into a new list and sorts the copy by Analysis's natural
                // order. That same sorted list is both saved and shown.
                ArrayList list = new ArrayList<>(response.getListOfAnalysis());
                Collections.sort(list);
                persistenceProvider.saveAnalyses(list);
                adapter.setItems(list);
            }
        });
    }

    @Override
    public void onChange(Realm element) {
        Bundle args = getArguments();
        if (args != null && args.containsKey("folder_id")) {
            int id = args.getInt("folder_id");
            if ((folder = realm.where(Folder.class).equalTo("folderId", id).findFirst()) != null) {
                adapter.setItems(new ArrayList<>(persistenceProvider.getAllAnalysesInStudy(folder.getFolderId())));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemSelected(Object item) {
        Analysis analysis = (Analysis) item;
        if (folder != null && folder.isValid()) {
            Bundle bundle = new Bundle();
            bundle.putInt("folder_id", folder.getFolderId());
            // The adapter position tells the detail screen which item was selected. Request code
            // 985 is matched in onActivityResult.
            bundle.putInt("selected_item", adapter.getPosition(analysis));
            bundle.putBoolean("activityStartedFromArchiveActivity", startedFromArchive);
            Intent intent = new Intent(getActivity(), PictureDetailsActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 985);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the detail screen returns RESULT_CANCELED, the list reloads with finishOnFailure
        // set; RESULT_OK closes the host activity.
        if (requestCode == 985) {
            if (resultCode == Activity.RESULT_CANCELED) {
                loadAnalyses(true);
            } else if (resultCode == Activity.RESULT_OK)
                getActivity().finish();
        }
    }

    public static FolderContentFragment newInstance(int folderId, boolean startedFromArchiveActivity) {
        FolderContentFragment fragment = new FolderContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("folder_id", folderId);
        bundle.putBoolean("activityStartedFromArchiveActivity", startedFromArchiveActivity);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startCameraActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("folder_id", folderId);
        // The target class name travels as kFromToWhereObject; FolderContentActivity acts only on
        // capture events that carry its own name.
        bundle.putParcelable("kFromToWhereObject", new Location2(FolderContentActivity.class.getName()));
        intent.putExtra("only_manual_photo", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openEditFolder() {
        if (folder != null && folder.isValid()) {
            Intent intent = new Intent(getActivity(), EditFolderActivity.class);
            intent.putExtra("folder_id", folder.getFolderId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.folder_camera_button)
    void onCameraClick() {
        requestCameraPermission();
    }

    private void shareFolder() {
        Intent intent = new Intent(getActivity(), ShareAssessmentInterstitialActivity.class);
        intent.putExtra("shareType", ShareAssessmentInterstitialActivity.ShareType.FOLDER_SUMMARY);
        intent.putExtra("folderId", folderId);
        Objects.requireNonNull(getActivity()).startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        AppEventBus.INSTANCE.getBus().register(this);
        RxSchedulers.INSTANCE.getBus().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_folder_content, menu);

        // The share row is also hidden here when folder report sharing is off in config, but only
        // if the view already exists.
        if (!AppConfigAccessor.isReportSharingEnabledForFolders()) {
            View v = getView();
            if (v != null) {
                v.findViewById(R.id.folder_share_layout).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_folder_content, container, false);
        ButterKnife.bind(this, v);
        // Injection must come before the following lines because they read persistenceProvider.
        DrareTroApp.getInstance().getAppComponent().injectFolderContent(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.camera_overlay_progress);
        // If the user's features set hideAlgoResult, the share row is hidden and the same flag is
        // passed to the adapter. Without features, the adapter gets false.
        if(persistenceProvider.getUser().getFeatures() != null && persistenceProvider.getUser().getFeatures().getHideAlgoResult()){
            shareLayout.setVisibility(View.GONE);
        }
        if(persistenceProvider.getUser().getFeatures() != null){
            adapter = new FolderAnalysesAdapter(appContext, this, getContext(), persistenceProvider.getUser().getFeatures().getHideAlgoResult());
        }else {
            adapter = new FolderAnalysesAdapter(appContext, this, getContext(), false);
        }
        picturesRecyclerView.setHasFixedSize(true);
        picturesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        picturesRecyclerView.setAdapter(adapter);
        AuthenticationResponse user = realm.where(AuthenticationResponse.class).findFirst();
        // Without a stored user, or without arguments, no folder is read and no fetch starts.
        // folder then stays null, so onResume finishes the activity.
        if (user == null) {
            return v;
        }

        Bundle args = getArguments();
        if (args == null) {
            return v;
        }

        if (args.containsKey("activityStartedFromArchiveActivity")) {
            startedFromArchive = args.getBoolean("activityStartedFromArchiveActivity");
        }

        if (args.containsKey("folder_id")) {
            folderId = args.getInt("folder_id");
            folder = realm.where(Folder.class).equalTo("folderId", folderId).findFirst();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first leaves the list empty while the refresh runs.
                adapter.clear();
                loadAnalyses(false);
            }
        });

        loadAnalyses(false);

        return v;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.INSTANCE.getBus().unregister(this);
        RxSchedulers.INSTANCE.getBus().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_edit_folder) {
            return super.onOptionsItemSelected(item);
        }
        openEditFolder();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (folder != null && folder.isValid()) {
            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // A folder titled "Camera roll", in any letter case, shows the localized title
                // instead of its stored one.
                actionBar.setTitle("Camera roll".equalsIgnoreCase(folder.getTitle()) ? getString(R.string.camera_roll_folder_title) : folder.getTitle());
            }
        } else {
            // Finishes the host activity when the folder was never found or its Realm object is no
            // longer valid.
            getActivity().finish();
        }

        if(pendingRefresh){
            showProgress();
            pendingRefresh = false;
        }
    }

    @OnClick
    void onShareClick() {
        shareFolder();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // checkCameraAccess depends on this view model, so it must not be called before the view
        // is created.
        viewModel = ViewModelProviders.of(this).get(AssessmentViewModel.class);
    }

    public void checkCameraAccess() {
        viewModel.checkImageSupport(new ImageSupportListener() {
            @Override
            public void onImageSupportChecked(boolean isSmallValidImageSupported) {
                // The image-support result can arrive after the fragment is detached, and in that
                // case nothing starts.
                AppCompatActivity rootActivity = (AppCompatActivity) getActivity();
                if (rootActivity == null) {
                    return;
                }
                if (!isSmallValidImageSupported) {
                    // Devices without small valid image support get a dialog instead of the
                    // camera.
                    AppUtils.showBlacklistedFirstDialog(rootActivity, null, permissionHandler);
                } else {
                    startCameraActivity(rootActivity);
                }
            }
        });
    }

    private void requestCameraPermission() {
        // Without camera permission a dialog is shown instead. The grant comes back through the
        // activity's onRequestPermissionsResult, which calls checkCameraAccess.
        if(AppUtils.hasCameraPermission(getActivity())){
            checkCameraAccess();
        }else{
            PermissionDialogFragment.newInstance(3, 3).show(getActivity().getSupportFragmentManager(), "");
        }
    }
}
