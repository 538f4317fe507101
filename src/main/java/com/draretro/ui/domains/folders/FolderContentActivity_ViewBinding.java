/*
 * Binds the activity's toolbar by id once the base class binding has run, and throws if the layout
 * has no toolbar view.
 */
package com.draretro.ui.domains.folders;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.draretro.ui.base.BaseActivity_ViewBinding;

public class FolderContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FolderContentActivity target;

    public FolderContentActivity_ViewBinding(FolderContentActivity target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

}
