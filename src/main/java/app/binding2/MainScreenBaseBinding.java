/*
 * Gathers the typed views of a screen with a toolbar, header text, a scroll view, five buttons and
 * their linear layout, an icon with subtitle, a content layout and a footer. It also holds the
 * protected view model field that setViewModel implementations receive. A subclass resolves every
 * view before calling the constructor and decides in setViewModel how the model reaches the views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ZendeDexViewModel;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Views of the main screen plus the ZendeDexViewModel variable.
 */
public abstract class MainScreenBaseBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansTextView headerText;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * The five buttons are separate fields, not an array, so code that handles them together must
   * name each one.
   */
  @NonNull
  public final OpenSansBoldButton button1;

  @NonNull
  public final OpenSansBoldButton button2;

  @NonNull
  public final OpenSansBoldButton button3;

  @NonNull
  public final OpenSansBoldButton button4;

  @NonNull
  public final OpenSansBoldButton button5;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final OpenSansTextView subtitleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final OpenSansBoldTextView footerTitle;

  @NonNull
  public final OpenSansTextView footerSubtitle;

  /**
   * Null until a subclass's setViewModel stores a model here. Any code reading it before then gets
   * null.
   */
  protected ZendeDexViewModel viewModel;

  /**
   * All sixteen views are stored exactly as passed; this constructor does no lookups and no
   * checks.
   */
  protected MainScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansTextView headerText, LinearLayout buttonsLayout, OpenSansBoldButton button1,
      OpenSansBoldButton button2, OpenSansBoldButton button3, OpenSansBoldButton button4,
      OpenSansBoldButton button5, ScrollView scrollView, View dividerView, Toolbar toolbar,
      OpenSansTextView subtitleText, ImageView iconView, ConstraintLayout contentLayout,
      View footerDivider, OpenSansBoldTextView footerTitle, OpenSansTextView footerSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.buttonsLayout = buttonsLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.scrollView = scrollView;
    this.dividerView = dividerView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.footerDivider = footerDivider;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
  }

  public abstract void setViewModel(@Nullable ZendeDexViewModel viewModel);
}
