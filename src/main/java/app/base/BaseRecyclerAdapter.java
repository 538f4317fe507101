/*
 * Generic RecyclerView adapter over an untyped item list. Subclasses choose a layout for each view
 * type and build a BaseViewHolder around the inflated view, and binding hands each item to the
 * holder's bind method. The adapter owns its list, so setItems and clear replace the contents and
 * then refresh every row.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A base adapter that binds a list of items to view holders
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    protected LayoutInflater inflater;
    protected List items;
    protected final OnItemSelectedListener listener;

    public BaseRecyclerAdapter(Context context, OnItemSelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList();
        this.listener = listener;
    }

    public abstract BaseViewHolder createItemViewHolder(View itemView, int type, ViewGroup parent);

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public int indexOf(Object location) {
        return items.indexOf(location);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public abstract int getItemLayoutRes(int viewType);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
        // parent is still passed so the layout params come from it.
        return  createItemViewHolder(inflater.inflate(this.getItemLayoutRes(viewType), parent, false), viewType,parent);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems is called again.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object item);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Object item);
    }
}
