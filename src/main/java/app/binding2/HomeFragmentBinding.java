/*
 * Wraps the views of f_home2, which the constructor looks up by id, and holds an optional included
 * binding for folder_count_layout. The binding has no layout variables or observed fields. Its
 * only rebinding work is to run the included binding, which it registers as contained, hands its
 * lifecycle owner and invalidates along with itself. Click listeners set through the two setters
 * are stored and put straight on the toggle buttons.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draretro.R;
import com.draretro.ui.domains.home.bodymap.BodyMapHomeView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of f_home2 (the "my spots" screen of HomeFragment): the app bar with the list/body
 * toggle, the folder list and the body map. The included view_body_map_rotate is bound through
 * its own binding (folderCountLayout). The two click listeners go to the toggle buttons.
 */
public class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final View listViewButton;
    @NonNull
    public final View bodyViewButton;
    @NonNull
    public final View previewView;
    @NonNull
    public final TextView greetingLabel;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final View listContainer;
    @NonNull
    public final RecyclerView foldersRecyclerView;
    @NonNull
    public final FrameLayout bodyMapContainer;
    @NonNull
    public final BodyMapHomeView bodyMap;
    @Nullable
    public final ActionButtonsBinding folderCountLayout;

    @Nullable
    private View.OnClickListener listViewClickListener;
    @Nullable
    private View.OnClickListener bodyViewClickListener;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, so no observable is ever registered and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        listViewButton = root.findViewById(R.id.list_view_button);
        bodyViewButton = root.findViewById(R.id.body_view_button);
        previewView = root.findViewById(R.id.preview_view);
        greetingLabel = root.findViewById(R.id.greeting_label);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        listContainer = root.findViewById(R.id.list_container);
        foldersRecyclerView = root.findViewById(R.id.folders_recycler_view);
        bodyMapContainer = root.findViewById(R.id.body_map_container);
        bodyMap = root.findViewById(R.id.body_map);
        View countRoot = root.findViewById(R.id.folder_count_layout);
        // The count layout is optional: when the id is absent the field stays null and every
        // method below skips it.
        folderCountLayout = countRoot == null ? null : DataBindingUtil.bind(countRoot);
        if (folderCountLayout != null) {
            // Registering it as contained makes the included binding's rebind requests go through
            // this binding.
            setContainedBinding(folderCountLayout);
        }
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
    }

    public void setListViewClickListener(@Nullable View.OnClickListener listener) {
        // The listener is stored so the getter can return it; passing null clears both the stored
        // listener and the button's.
        listViewClickListener = listener;
        listViewButton.setOnClickListener(listener);
    }

    @Nullable
    public View.OnClickListener getListViewClickListener() {
        return listViewClickListener;
    }

    public void setBodyViewClickListener(@Nullable View.OnClickListener listener) {
        bodyViewClickListener = listener;
        bodyViewButton.setOnClickListener(listener);
    }

    @Nullable
    public View.OnClickListener getBodyViewClickListener() {
        return bodyViewClickListener;
    }

    /** The included counts observe their view model's LiveData with the same owner. */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        if (folderCountLayout != null) {
            folderCountLayout.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable id is handled, so every setVariable call is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work this binding runs is the included binding's pending work.
        if (folderCountLayout != null) {
            executeBindingsOn(folderCountLayout);
        }
    }

    @Override
    public void invalidateAll() {
        if (folderCountLayout != null) {
            folderCountLayout.invalidateAll();
        }
        // Marks the included binding dirty first, then schedules this binding's own
        // executeBindings, which runs it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the included binding can have pending work, so with no count layout this is always
        // false.
        return folderCountLayout != null && folderCountLayout.hasPendingBindings();
    }
}
