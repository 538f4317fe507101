package app.insurers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import com.draretro.data.model.Insurer
import image.ImageLoader2
import com.draretro.R
import com.squareup.picasso.Picasso

class InsurerViewHolder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view) {
    override fun bind(item: Any?) {
        item as Insurer
        itemView.findViewById<TextView>(R.id.insurer_title).text = item.name
        // A null or blank logo URL cancels a pending load and clears the image. Otherwise a
        // recycled holder would keep, or later get, the previous insurer's logo.
        if (item.logoUrl.isNullOrBlank())
            itemView.findViewById<ImageView>(R.id.logo_image_view).let {
                Picasso.get().cancelRequest(it)
                it.setImageDrawable(null)
            }
        else
            ImageLoader2.loadImage(
                itemView.context,
                itemView.findViewById(R.id.logo_image_view),
                false,
                item.logoUrl,
                null,
                null,
                null,
                null
            )
    }
}
