/*
 * Assigns each view field of an ActionItemViewHolder by looking up its id in the item view once,
 * at construction, so the holder can use the fields directly afterwards; unbind releases only the
 * holder reference.
 */
package com.draretro.ui.domains.inbox;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ActionItemViewHolder_ViewBinding implements Unbinder {
  private ActionItemViewHolder target;

  public ActionItemViewHolder_ViewBinding(ActionItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view is not of the given class,
    // and it uses the quoted field description in the message.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", ImageView.class);
    target.iconSmallView = Utils.findRequiredViewAsType(source, R.id.iconSmall, "field 'iconSmallView'", ImageView.class);
    target.messageTypeTv = Utils.findRequiredViewAsType(source, R.id.messageType, "field 'messageTypeTv'", OpenSansBoldTextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTitle, "field 'messageTv'", OpenSansTextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.messageDate, "field 'dateView'", TextView.class);
    target.unreadIcon = Utils.findRequiredViewAsType(source, R.id.unreadIcon, "field 'unreadIcon'", ImageView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    // The holder's view fields keep their values; only this binding's reference to the holder is
    // cleared.
    target = null;
  }
}
