/*
 * Abstract base that stores the single OpenSansTextView of its layout, after handing the binding
 * component, root and field count to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansTextView;

public abstract class TextViewBindingBase extends ViewDataBinding {
   public final OpenSansTextView textView;

   protected TextViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, OpenSansTextView textView) {
          super(_bindingComponent, _root, _localFieldCount);
       this.textView = textView;
   }
}
