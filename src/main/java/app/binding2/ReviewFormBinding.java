/*
 * Abstract base for a search form bound to an InsurerSearchViewModel. It stores the nine views a
 * subclass passes in, and keeps the view model in a protected field that the subclass's binding
 * code reads and that setViewModel fills.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import app.insurers.InsurerSearchViewModel;

public abstract class ReviewFormBinding extends ViewDataBinding {

    public final Barrier barrier;

    public final OpenSansBoldButton button;

    public final OpenSansTextView hint;

    public final ConstraintLayout container;

    public final RecyclerView list;

    public final OpenSansTextView message;

    public final TextInputEditText input;

    public final TextInputLayout inputLayout;

    public final OpenSansBoldTextView heading;

    /**
     * Stays null until setViewModel is called, so binding code and click handling must handle a
     * missing model.
     */
    protected InsurerSearchViewModel viewModel;

    protected ReviewFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, OpenSansBoldButton button, OpenSansTextView hint,
        ConstraintLayout container, RecyclerView list, OpenSansTextView message,
        TextInputEditText input, TextInputLayout inputLayout, OpenSansBoldTextView heading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.button = button;
        this.hint = hint;
        this.container = container;
        this.list = list;
        this.message = message;
        this.input = input;
        this.inputLayout = inputLayout;
        this.heading = heading;
    }

    /**
     * In SubmitFormBinding, the implementation stores the model, sets a dirty bit, reports id 24
     * and requests a rebind.
     */
    public abstract void setViewModel(InsurerSearchViewModel viewModel);
}
