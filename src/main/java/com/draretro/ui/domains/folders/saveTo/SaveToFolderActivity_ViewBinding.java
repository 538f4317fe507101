/*
 * Connects SaveToFolderActivity's view fields to the matching views in its layout and routes four
 * click targets to its handler methods. The constructor first lets the base binding set the
 * inherited fields, then looks up each id in source. A missing view makes the lookup fail with an
 * error that quotes the field description, so the layout must contain every id listed. Clicks go
 * through DebouncingOnClickListener, which drops rapid repeat clicks before they call
 * showMoreClicked, newStudyClicked, fabulousClick or skip on the target.
 */
package com.draretro.ui.domains.folders.saveTo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class SaveToFolderActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SaveToFolderActivity_ViewBinding(SaveToFolderActivity target, View source) {
        super(target, source);

        View view;
        target.folderList = Utils.findRequiredViewAsType(source, R.id.folder_list_view, "field 'folderList'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbarTitle'", OpenSansBoldTextView.class);
        // Each clickable view is looked up once and then used twice: cast and stored in the field,
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.show_more_button, "field 'showMoreButton' and method 'showMoreClicked'");
        target.showMoreButton = Utils.castView(view, R.id.show_more_button, "field 'showMoreButton'", OpenSansBoldTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreClicked();
            }
        });
        target.newFolderLabel = Utils.findRequiredViewAsType(source, R.id.new_folder_label, "field 'newFolderLabel'", OpenSansBoldTextView.class);
        target.newFolderInputLayout = Utils.findRequiredViewAsType(source, R.id.new_folder_input_layout, "field 'newFolderInputLayout'", RelativeLayout.class);
        // Tapping anywhere on the new-folder card, not only its radio button, calls
        // newStudyClicked.
        view = Utils.findRequiredView(source, R.id.new_study_layout, "field 'newFolderCard' and method 'newStudyClicked'");
        target.newFolderCard = Utils.castView(view, R.id.new_study_layout, "field 'newFolderCard'", CardView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newStudyClicked();
            }
        });
        target.newFolderRadioButton = Utils.findRequiredViewAsType(source, R.id.new_folder_selected_radio_button, "field 'newFolderRadioButton'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.result_fab, "field 'fab_ulous' and method 'fabulousClick'");
        target.fab_ulous = Utils.castView(view, R.id.result_fab, "field 'fab_ulous'", FloatingActionButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fabulousClick();
            }
        });
        target.folderNameInput = Utils.findRequiredViewAsType(source, R.id.study_name_input, "field 'folderNameInput'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.main_scrollview, "field 'scrollView'", ScrollView.class);
        // The toolbar's right-hand text serves as the skip action.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'skipButton' and method 'skip'");
        target.skipButton = Utils.castView(view, R.id.right_text, "field 'skipButton'", OpenSansTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
    }
}
