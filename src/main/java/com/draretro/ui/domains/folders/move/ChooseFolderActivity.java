/*
 * Lists the stored folders by title, leaving out the one in extra folder_id, in the order the
 * persistence layer returns for Sort.DESCENDING. It returns the tapped folder's id to the caller.
 * Up closes the screen without a result.
 */
package com.draretro.ui.domains.folders.move;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.data.model.Folder;
import com.draretro.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import io.realm.Sort;

/**
 * Picks the folder an analysis moves to: lists the user's other folders (not the one in extra
 * folder_id, newest first); a tap returns RESULT_OK with kSelectedFolderToMovePictureToId.
 */
public class ChooseFolderActivity extends BaseActivity {

    public static final String EXTRA_SELECTED_FOLDER_ID = "kSelectedFolderToMovePictureToId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_folder);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.folderPickScreenTitle);
        }

        // Without the extra the id is -1, and that value is passed on as the folder to leave out.
        int currentFolderId = getIntent().getIntExtra("folder_id", -1);
        List<Folder> folders = persistenceProvider.getAllStudiesExcludeOne(currentFolderId, Sort.DESCENDING);
        // A null from storage becomes an empty list, so the screen shows no rows instead of
        // failing in the loop.
        final List<Folder> choices = folders == null ? new ArrayList<>() : folders;
        // Titles are added in the same order as choices, so a row's position indexes straight into
        // choices.
        List<String> titles = new ArrayList<>();
        for (Folder folder : choices) {
            titles.add(folder.getTitle());
        }
        ListView list = findViewById(R.id.choose_folder_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // Example: tapping the third row (position 2) returns the id of choices.get(2) under
            // kSelectedFolderToMovePictureToId.
            data.putExtra(EXTRA_SELECTED_FOLDER_ID, choices.get(position).getFolderId());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
