/*
 * View binding for the fragment_container layout, holding its root and the required
 * FragmentContainerView. inflate adds the layout's views into a required parent and then binds
 * that parent, so the parent becomes the root. bind finds the container by id beneath the given
 * view and throws if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretro.R;

public final class FragmentContainerBinding implements ViewBinding {

    @NonNull
    private final View root;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    private FragmentContainerBinding(@NonNull View rootView,
            @NonNull FragmentContainerView fragmentContainerView) {
        this.root = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The parent must be non-null despite the annotation, because the layout is inflated
        // straight into it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.fragment_container, parent);
        // Passing a parent to inflate attaches the views to it, so the parent itself is bound as
        // the root.
        return bind(parent);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends a failed lookup to one shared error path, and id stays set so
        // the message can name the missing resource.
        missingId: {
            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }
            return new FragmentContainerBinding(rootView, fragmentContainerView);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
