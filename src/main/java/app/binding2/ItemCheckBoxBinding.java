/*
 * View binding for a checkbox item row. bind finds the checkbox and label inside the given view by
 * id and wraps them, with the view itself as root. No rebinding or observation is involved; the
 * object only holds references.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.draretro.ui.components.OpenSansTextView;

public final class ItemCheckBoxBinding implements androidx.viewbinding.ViewBinding {

	@NonNull
	public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

	@NonNull
	public final OpenSansTextView labelText;

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	private ItemCheckBoxBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout,
			@NonNull androidx.appcompat.widget.AppCompatCheckBox checkBox,
			@NonNull OpenSansTextView labelText) {
		this.rootLayout = rootLayout;
		this.checkBox = checkBox;
		this.labelText = labelText;
	}

	@Override
	@NonNull
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * The given view is cast directly to ConstraintLayout, so it must be the row's root. Both
	 * children are found with findChildViewById.
	 */
	@NonNull
	public static ItemCheckBoxBinding bind(@NonNull View view) {
		int id;
		// The labeled block lets either failed lookup jump past the return with id still naming
		// the missing view. For example, if label_text is absent, id holds R.id.label_text and its
		// resource name goes into the message.
		missingId: {
			id = R.id.check_box;
			androidx.appcompat.widget.AppCompatCheckBox checkBox =
					(androidx.appcompat.widget.AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (checkBox == null) {
				break missingId;
			}

			id = R.id.label_text;
			OpenSansTextView labelText = (OpenSansTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (labelText == null) {
				break missingId;
			}

			return new ItemCheckBoxBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
					checkBox, labelText);
		}
		String missingId = view.getResources().getResourceName(id);
		// A missing view surfaces as a NullPointerException instead of a null result.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
