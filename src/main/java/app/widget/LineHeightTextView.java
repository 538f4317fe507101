/*
 * TextView that takes its line height from a Material text appearance when the theme's
 * textAppearanceLineHeightEnabled flag allows it, which is the default. The constructor wraps the
 * context with MaterialThemeOverlay and then applies the textAppearance's line height only if the
 * view's own attributes set none. setTextAppearance applies the new appearance's line height under
 * the same theme flag. Line heights come from resolveFirstValid, which checks the android:
 * attribute and then the app: attribute.
 */
package app.widget;

import com.google.android.material.R.attr;
import com.google.android.material.R.styleable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Reads the line height from a text appearance style and sets it only when one is present, so
     * an appearance without a line height keeps the current value.
     */
    private void applyLineHeight(Resources.Theme theme, int i) {
        TypedArray typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(i, styleable.MaterialTextAppearance);
        int iResolveFirstValid = resolveFirstValid(getContext(), typedArrayObtainStyledAttributes, styleable.MaterialTextAppearance_android_lineHeight, styleable.MaterialTextAppearance_lineHeight);
        typedArrayObtainStyledAttributes.recycle();
        if (iResolveFirstValid >= 0) {
            setLineHeight(iResolveFirstValid);
        }
    }

    /**
     * Defaults to true when the theme does not define the flag.
     */
    private static boolean isLineHeightEnabled(Context context) {
        return MaterialAttributes.resolveBoolean(context, attr.textAppearanceLineHeightEnabled, true);
    }

    /**
     * Returns the textAppearance resource set on the view or its style, or -1 when there is none.
     */
    private static int readStyleResourceId(Resources.Theme theme, AttributeSet attributeSet, int i, int i2) {
        TypedArray typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, styleable.MaterialTextView, i, i2);
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(styleable.MaterialTextView_android_textAppearance, -1);
        typedArrayObtainStyledAttributes.recycle();
        return resourceId;
    }

    /**
     * A line height set directly on the view or its style wins, so the appearance is consulted
     * only when hasLineHeightAttribute finds none.
     */
    private void applyStyleFromAttributes(AttributeSet attributeSet, int i, int i2) {
        Context context = getContext();
        if (isLineHeightEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            if (hasLineHeightAttribute(context, theme, attributeSet, i, i2)) {
                return;
            }
            int iReadStyleResourceId = readStyleResourceId(theme, attributeSet, i, i2);
            if (iReadStyleResourceId != -1) {
                applyLineHeight(theme, iReadStyleResourceId);
            }
        }
    }

    /**
     * Tries each attribute index in order and stops at the first one that gives a non-negative
     * pixel size, or returns -1. Example: with no android:lineHeight and an app lineHeight of
     * 20px, the second index gives 20.
     */
    private static int resolveFirstValid(Context context, TypedArray typedArray, int... iArr) {
        int i = -1;
        for (int i2 = 0; i2 < iArr.length && i < 0; i2++) {
            i = MaterialResources.getDimensionPixelSize(context, typedArray, iArr[i2], -1);
        }
        return i;
    }

    /**
     * Checks the view's own attributes and style for either line-height attribute; -1 from
     * resolveFirstValid means neither is set.
     */
    private static boolean hasLineHeightAttribute(Context context, Resources.Theme theme, AttributeSet attributeSet, int i, int i2) {
        TypedArray typedArrayObtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, styleable.MaterialTextView, i, i2);
        int iResolveFirstValid = resolveFirstValid(context, typedArrayObtainStyledAttributes, styleable.MaterialTextView_android_lineHeight, styleable.MaterialTextView_lineHeight);
        typedArrayObtainStyledAttributes.recycle();
        return iResolveFirstValid != -1;
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int i) {
        super.setTextAppearance(context, i);
        if (isLineHeightEnabled(context)) {
            applyLineHeight(context.getTheme(), i);
        }
    }

    public LineHeightTextView(@NonNull Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(@NonNull Context context, AttributeSet attributeSet, int i) {
        // The overlay is applied before super, so the view and getContext() resolve against the
        // wrapped theme; 0 is passed as the default style resource.
        super(MaterialThemeOverlay.wrap(context, attributeSet, i, 0), attributeSet, i);
        applyStyleFromAttributes(attributeSet, i, 0);
    }
}
