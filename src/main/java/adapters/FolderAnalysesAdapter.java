package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draretro.R;
import com.draretro.ui.domains.folders.FolderAnalysisItemViewHolder;

import app.base.BaseRecyclerAdapter;

/**
 * The analyses of one folder (FolderContentFragment), one FolderAnalysisItemViewHolder row each.
 * hideActions hides each row's severity label and share button (the user's hideAlgoResult).
 */
public class FolderAnalysesAdapter extends BaseRecyclerAdapter {

    private final Context rowContext;
    private final boolean hideActions;

    public FolderAnalysesAdapter(Context appContext, OnItemSelectedListener listener, Context context, boolean hideActions) {
        super(context, listener);
        this.rowContext = context;
        this.hideActions = hideActions;
    }

    @Override
    public BaseViewHolder createItemViewHolder(View itemView, int type, ViewGroup parent) {
        return new FolderAnalysisItemViewHolder(itemView, listener, rowContext, hideActions);
    }

    @Override
    public int getItemLayoutRes(int viewType) {
        return R.layout.item_folder_analysis;
    }

    /** Position of the analysis in the list, -1 when it is not shown. */
    public int getPosition(Object analysis) {
        return indexOf(analysis);
    }
}
