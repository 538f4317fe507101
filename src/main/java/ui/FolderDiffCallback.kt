package ui

import androidx.recyclerview.widget.DiffUtil
import com.draretro.data.model.Folder

/**
 * Diffs the home folder list: the same folder (by id) is the same row, redrawn when it changed.
 */
object FolderDiffCallback : DiffUtil.ItemCallback<Folder>() {

    override fun areItemsTheSame(oldItem: Folder, newItem: Folder): Boolean =
        oldItem.folderId == newItem.folderId

    override fun areContentsTheSame(oldItem: Folder, newItem: Folder): Boolean =
        oldItem == newItem
}
