/*
 * Wraps uv_index_fragment as a data binding that declares no variables and no observed fields, so
 * it serves only as a holder of views found once in the constructor. inflate() goes through
 * DataBindingUtil, which produces the binding for that layout. bind() constructs it directly with
 * no binding component. The binding-cycle overrides do nothing: no binding is ever pending, no
 * field change is handled, and every setVariable call is refused.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draretro.R;

/**
 * Data binding of uv_index_fragment (no variables): the UV result (index badge, level, advice,
 * place and time, source caption) in contentScroll, the location-permission explanation with its
 * action button in permissionLayout, and a progress bar while the index is fetched.
 */
public class UvIndexFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView locationDateText;

  @NonNull
  public final View uvIndexView;

  @NonNull
  public final TextView uvLevelText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView subheadingText;

  @NonNull
  public final TextView titleBoldText;

  public UvIndexFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // The third argument is the count of observed local fields, zero here, which is why
    // onFieldChange never has work to do.
    super(bindingComponent, root, 0);
    // Each findViewById result is cast without a check; an id absent from the layout leaves that
    // field null.
    this.captionText = (TextView) root.findViewById(R.id.caption_text);
    this.locationDateText = (TextView) root.findViewById(R.id.location_date_text);
    this.uvIndexView = (View) root.findViewById(R.id.uv_index_view);
    this.uvLevelText = (TextView) root.findViewById(R.id.uv_level_text);
    this.bodyText = (TextView) root.findViewById(R.id.body_text);
    this.actionButton = (Button) root.findViewById(R.id.action_button);
    this.permissionLayout = (LinearLayout) root.findViewById(R.id.permission_layout);
    this.contentScroll = (ScrollView) root.findViewById(R.id.content_scroll);
    this.progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
    this.infoText = (TextView) root.findViewById(R.id.info_text);
    this.subheadingText = (TextView) root.findViewById(R.id.subheading_text);
    this.titleBoldText = (TextView) root.findViewById(R.id.title_bold_text);
  }

  @NonNull
  public static UvIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.uv_index_fragment, root, attachToRoot);
  }

  @NonNull
  public static UvIndexFragmentBinding bind(@NonNull View view) {
    // A null binding component means no DataBindingComponent is supplied for this view.
    return new UvIndexFragmentBinding(null, view);
  }

  @Override
  protected void executeBindings() {
    // No variables: nothing to bind.
  }

  @Override
  public void invalidateAll() {
    // Only schedules a rebind; executeBindings then does nothing, so no view changes.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    // Returning false tells the caller the variable id is not one this binding accepts, and that
    // holds for every id.
    return false;
  }
}
