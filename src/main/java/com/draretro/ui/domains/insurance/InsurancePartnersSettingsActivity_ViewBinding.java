/*
 * Generated ButterKnife binding for the settings activity: the base binding runs first, then the
 * toolbar is found by id and stored in the toolbar field that setupToolbar reads, and the binding
 * fails if the layout lacks it.
 */
package com.draretro.ui.domains.insurance;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class InsurancePartnersSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InsurancePartnersSettingsActivity target;

    public InsurancePartnersSettingsActivity_ViewBinding(InsurancePartnersSettingsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
