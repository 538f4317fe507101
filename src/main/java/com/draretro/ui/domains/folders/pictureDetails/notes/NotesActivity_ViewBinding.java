/*
 * Binds the notes screen's views from the inflated layout into NotesActivity's fields. Taps on the
 * notes text, the scroll view and the surrounding container are all routed to clickScreen(), which
 * focuses the notes field. Every lookup requires its view, so a layout missing one of these ids
 * fails during binding with a message naming the field or method.
 */
package com.draretro.ui.domains.folders.pictureDetails.notes;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;

public class NotesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotesActivity target;

  private View notesTvView;

  private View notesSvView;

  private View clickScreenView;

  public NotesActivity_ViewBinding(final NotesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The text view is both assigned to a field and given a click listener from one lookup. The
    // description string appears in the exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.notes_activity_tv_notes, "field 'notesTv' and method 'clickScreen'");
    target.notesTv = Utils.castView(view, R.id.notes_activity_tv_notes, "field 'notesTv'", TextView.class);
    notesTvView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_activity_sv_scroll_view, "field 'notesSv' and method 'clickScreen'");
    target.notesSv = Utils.castView(view, R.id.notes_activity_sv_scroll_view, "field 'notesSv'", ScrollView.class);
    notesSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScreen();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.notes_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.notes_activity_tv_toolbar_title, "field 'toolbarTv'", OpenSansTextView.class);
    target.notesIcon = Utils.findRequiredViewAsType(source, R.id.notes_activity_iv_icon, "field 'notesIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notes_activity_rl_click_screen, "method 'clickScreen'");
    clickScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickScreen();
      }
    });
  }
}
