/*
 * Holds the views of a list panel: an action button, summary text, a RecyclerView for the items
 * and heading text. It has no bound variables. ListItemBinding supplies these views in the order
 * button, summary, list, heading, which is slots 4, 2, 3 and 1 of its mapped array.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ListPanelBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final OpenSansBoldButton actionButton;

    @NonNull
    public final OpenSansTextView summaryText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final OpenSansBoldTextView headingText;

    protected ListPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            OpenSansBoldButton actionButton, OpenSansTextView summaryText, RecyclerView itemList,
            OpenSansBoldTextView headingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.summaryText = summaryText;
        this.itemList = itemList;
        this.headingText = headingText;
    }

}
