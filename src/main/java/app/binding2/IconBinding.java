/*
 * Abstract binding that holds the single ImageView a subclass passes in; it declares no variables
 * and no behavior of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {

	@NonNull
	public final ImageView icon;

	protected IconBinding(@Nullable Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull ImageView icon) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
	}
}
