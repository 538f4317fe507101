/*
 * Abstract base that holds four views of one layout: a bottom navigation bar, a content frame, a
 * nested ActionSheetBinding and the root ConstraintLayout. A subclass finds these and passes them
 * to the constructor, which first hands the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBindingBase extends ViewDataBinding {
   @NonNull
   public final BottomNavigationView bottomNavigation;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final ActionSheetBinding drawerItem;
   @NonNull
   public final ConstraintLayout rootLayout;

   protected BottomNavBindingBase(Object _bindingComponent, View _root, int _localFieldCount, BottomNavigationView bottomNavigation,
         FrameLayout contentFrame, ActionSheetBinding drawerItem, ConstraintLayout rootLayout) {
          super(_bindingComponent, _root, _localFieldCount);
       this.bottomNavigation = bottomNavigation;
       this.contentFrame = contentFrame;
       this.drawerItem = drawerItem;
       this.rootLayout = rootLayout;
   }
}
