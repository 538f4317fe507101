/*
 * Declares a callback that receives a selected Folder.
 */
package ui;

import com.draretro.data.model.Folder;

public interface FolderListener {
    void onFolderSelected(Folder folder);
}
