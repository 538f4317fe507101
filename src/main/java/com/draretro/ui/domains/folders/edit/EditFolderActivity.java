/*
 * Hosts the folder-editing fragment under a toolbar titled for editing and passes on the folder id
 * from its intent; the toolbar's up arrow closes the screen.
 */
package com.draretro.ui.domains.folders.edit;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;

/**
 * Edits one folder (extra folder_id), through EditFolderFragment.
 */
public class EditFolderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_folder);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.edit_folder);
        }
        // Only on first creation: after recreation the fragment manager restores the fragment it
        // already holds, and adding again would stack a second one.
        if (savedInstanceState == null) {
            // A missing folder_id becomes -1, which the fragment treats as no folder to save.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.edit_folder_container,
                            EditFolderFragment.newInstance(getIntent().getIntExtra("folder_id", -1)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes without setResult, so a caller waiting for a result sees RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
