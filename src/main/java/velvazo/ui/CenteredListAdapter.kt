/*
 * Shows an array of strings with the platform's single-line list item layout, centering the text
 * of each row.
 */
package velvazo.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

internal class CenteredListAdapter(
        options: Array<String>,
        context: Context
) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds because the root of simple_list_item_1 is a TextView, so only its gravity
        // needs changing.
        val view = super.getView(position, convertView, parent) as TextView
        view.gravity = Gravity.CENTER
        return view
    }
}
