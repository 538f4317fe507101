package com.draretro.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.draretro.R;
import com.squareup.picasso.Picasso;

/**
 * One folder row to choose from: its picture, name and action text, and a radio button that shows
 * whether it is chosen. The row's view id is the folder id; a tap tells the listener.
 */
public class FolderItemView extends LinearLayout {

    /** Told which folder was tapped. */
    public interface FolderItemListener {
        void onFolderChosen(int id);
    }

    private final RadioButton radioButton;
    private FolderItemListener listener;

    public FolderItemView(Context context, int folderId, String folderName, String actionText, String folderImageUrl) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_folder_item, this, true);
        setId(folderId);
        radioButton = findViewById(R.id.folder_item_radio_button);
        ((TextView) findViewById(R.id.folder_item_name)).setText(folderName);
        ((TextView) findViewById(R.id.folder_item_action)).setText(actionText);
        ImageView image = findViewById(R.id.folder_item_image);
        if (!TextUtils.isEmpty(folderImageUrl)) {
            Picasso.get().load(folderImageUrl).placeholder(R.drawable.folder_thumbnail_placeholder).into(image);
        }
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onFolderChosen(folderId);
            }
        });
    }

    public void setListener(FolderItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        radioButton.setChecked(selected);
    }

    public void deselect() {
        setSelected(false);
    }
}
