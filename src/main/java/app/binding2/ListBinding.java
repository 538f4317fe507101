/*
 * Holds the six views of a list screen, a title, a subtitle and a footer text around a
 * RecyclerView inside a content layout and a root layout, plus two click listener slots for add
 * and remove actions. A concrete subclass implements both setters.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ListBinding extends ViewDataBinding {
    /**
     * Both listeners start null and are written only through the abstract setters below.
     */
    protected android.view.View.OnClickListener addClickListener;
    protected android.view.View.OnClickListener removeClickListener;

    public final LinearLayout contentLayout;
    public final OpenSansBoldTextView titleText;
    public final OpenSansBoldTextView subtitleText;
    public final OpenSansTextView footerText;
    /**
     * Only the reference is kept; this class sets no adapter or layout manager on the list.
     */
    public final RecyclerView itemList;
    public final ConstraintLayout rootLayout;

    public abstract void setOnAddClickListener(android.view.View.OnClickListener addClickListener);

    public abstract void setOnRemoveClickListener(android.view.View.OnClickListener removeClickListener);

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , OpenSansBoldTextView titleText
        , OpenSansBoldTextView subtitleText
        , OpenSansTextView footerText
        , RecyclerView itemList
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.itemList = itemList;
        this.rootLayout = rootLayout;
    }

}
