/*
 * Popup that inflates a data-bound layout holding a three-tab strip, a title, an action button and
 * left and right icons. The constructor wires everything through initBinding, after BasePopup has
 * stored the context it needs. Callers then drive it: setStep fills the texts and picks which icon
 * shows, selectNextTab advances the tab indicator, and setOffset shifts the right icon
 * horizontally.
 */
package popup;

import com.draretro.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;

import app.binding2.TabsBaseBinding;
import app.imagestore.AppUtils;

public class StepPopup extends BasePopup {


    private TabsBaseBinding binding;

    public StepPopup(Context context, ClickListener listener) {
        super(context, listener);
        initBinding();
    }

    private void showPrimaryView() {
        binding.rightIcon.setVisibility(View.GONE);
        binding.leftIcon.setVisibility(View.VISIBLE);
    }

    private void showSecondaryView() {
        binding.rightIcon.setVisibility(View.VISIBLE);
        binding.leftIcon.setVisibility(View.GONE);
    }

    private void initBinding() {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_popup_onboarding, null, false);
        setContentView(binding.getRoot());
        // BasePopup's handler forwards every click on bound views to the ClickListener given to
        // the constructor.
        binding.setClickListener(clickListener);
        setupTabs();
        setupLayoutParams();
    }

    private void setupTabs() {
        // TabLayout selects the first tab added, so position 0 starts selected.
        for (int tabIndex = 0; tabIndex < 3; tabIndex++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            binding.tabLayout.addTab(tab);
            // Swallow touches so the tabs cannot be selected by the user
            tab.view.setOnTouchListener((view, event) -> consumeTouch(view, event));
        }
    }

    /**
     * Returning true marks every touch as handled, so a tap never selects a tab; only
     * selectNextTab moves the selection.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void setupLayoutParams() {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        // Constraining both start and end to the parent centres the right icon until setOffset
        // replaces these params.
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.rightIcon.setLayoutParams(layoutParams);
    }

    public void selectNextTab() {
        int currentSelected = binding.tabLayout.getSelectedTabPosition();
        // getTabAt returns null past the last tab, so from tab 2 this does nothing and the
        // indicator stops instead of wrapping.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(currentSelected + 1);
        if (tab != null) {
            tab.select();
        }
    }

    public void setOffset(int offset) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        // Example: if dpToPx returns 24, an offset of 100 px gives a left margin of 76; offsets of
        // 24 or less leave the icon at the parent's start.
        int offsetDp = AppUtils.dpToPx(context, 12.0F);
        if (offset > offsetDp) {
            layoutParams.leftMargin = offset - offsetDp;
        }
        binding.rightIcon.setLayoutParams(layoutParams);
    }

    public void setStep(StepType type) {
        binding.tabTitle.setText(type.getMessageRes());
        binding.actionButton.setText(type.getTitleRes());
        if (type == StepType.STEP1) {
            showPrimaryView();
        }
        else {
            showSecondaryView();
        }
    }


}
