/*
 * Declares the views and view model of a data-bound layout with two switches, and inflates that
 * layout into a concrete binding. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with no parent and no attaching, so the caller places getRoot() itself. The one-argument form
 * uses DataBindingUtil's default component. The view model is held in mViewModel, which a subclass
 * sets in setViewModel and reads while binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import app.privacy.PrivacySettingsViewModel;

public abstract class SwitchSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat actionText;

  @NonNull
  public final OpenSansBoldTextView headerText;

  @NonNull
  public final OpenSansTextView helpText;

  @NonNull
  public final OpenSansTextView resultsButton;

  @NonNull
  public final SwitchCompat switchA;

  @NonNull
  public final OpenSansBoldTextView titleText;

  @NonNull
  public final ToolbarTitleBinding toolbar;

  /**
   * Null until setViewModel is called; the subclass reads it when binding and when forwarding
   * switch changes.
   */
  protected PrivacySettingsViewModel mViewModel;

  protected SwitchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat actionText, OpenSansBoldTextView headerText, OpenSansTextView helpText,
      OpenSansTextView resultsButton, SwitchCompat switchA, OpenSansBoldTextView titleText,
      ToolbarTitleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount );
    this.actionText = actionText;
    this.headerText = headerText;
    this.helpText = helpText;
    this.resultsButton = resultsButton;
    this.switchA = switchA;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PrivacySettingsViewModel viewModel);

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SwitchSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_settings, null, false, component);
  }
}
