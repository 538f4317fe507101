package com.draretro.ui.domains.settings.reminderView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.reminders.SelectSpinner;

/**
 * Binds the layout views to the fragment's fields and wires click handlers to its methods.
 */
public class ReminderViewFragment_ViewBinding
implements Unbinder {
    private ReminderViewFragment target;
    private View emailSwitchView;
    private View pushSwitchView;
    private View addNumberView;
    private View ctaButtonView;
    private View okButtonView;
    private View arrowFrequencyView;

    public ReminderViewFragment_ViewBinding(ReminderViewFragment reminderViewFragment, View view) {
        this.target = reminderViewFragment;
        // findRequired* throws if the view is missing from the inflated layout. findOptional*
        // leaves the field null instead.
        reminderViewFragment.remindersFrequencySpinner = Utils.findRequiredViewAsType(view, 2131363232, "field 'remindersFrequencySpinner'", SelectSpinner.class);
        reminderViewFragment.phoneNumberText = Utils.findRequiredViewAsType(view, 2131363082, "field 'phoneNumberText'", TextView.class);
        // The toolbar and title view may be absent, and setupToolbar checks both for null.
        reminderViewFragment.toolbar = Utils.findOptionalViewAsType(view, 2131363750, "field 'toolbar'", Toolbar.class);
        View boundView = Utils.findRequiredView(view, 2131362561, "field 'activateEmailSwitch'");
        reminderViewFragment.activateEmailSwitch = Utils.castView(boundView, 2131362561, "field 'activateEmailSwitch'", SwitchCompat.class);
        this.emailSwitchView = boundView;
        // DebouncingOnClickListener drops a second click that arrives in the same frame, so a
        // rapid double tap runs the handler once.
        boundView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                reminderViewFragment.emailChecked();
            }
        });
        boundView = Utils.findRequiredView(view, 2131363164, "field 'activatePushSwitch'");
        reminderViewFragment.activatePushSwitch = Utils.castView(boundView, 2131363164, "field 'activatePushSwitch'", SwitchCompat.class);
        this.pushSwitchView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                reminderViewFragment.pushNotificationChecked();
            }
        });
        reminderViewFragment.emailContainer = Utils.findRequiredViewAsType(view, 2131362375, "field 'emailContainer'", RelativeLayout.class);
        boundView = Utils.findRequiredView(view, 2131361900, "field 'addNumberBtn'");
        reminderViewFragment.addNumberBtn = Utils.castView(boundView, 2131361900, "field 'addNumberBtn'", RelativeLayout.class);
        this.addNumberView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                reminderViewFragment.onAddNumberClicked();
            }
        });
        reminderViewFragment.toolbarTv = Utils.findOptionalViewAsType(view, 2131363755, "field 'toolbarTv'", OpenSansTextView.class);
        reminderViewFragment.headerChannels = Utils.findRequiredViewAsType(view, 2131362696, "field 'headerChannels'", OpenSansTextView.class);
        // The CTA and OK buttons are looked up without the required check. They are wired only
        // when present in the inflated layout.
        boundView = view.findViewById(2131363230);
        reminderViewFragment.reminderCTAButton = Utils.castView(boundView, 2131363230, "field 'reminderCTAButton'", OpenSansBoldButton.class);
        if (boundView != null) {
            this.ctaButtonView = boundView;
            boundView.setOnClickListener(new DebouncingOnClickListener(){

                @Override
                public void doClick(View view) {
                    reminderViewFragment.buttonCTAClicked();
                }
            });
        }
        if ((boundView = view.findViewById(2131362998)) != null) {
            this.okButtonView = boundView;
            boundView.setOnClickListener(new DebouncingOnClickListener(){

                @Override
                public void doClick(View view) {
                    reminderViewFragment.onOkClick();
                }
            });
        }
        // This view has no field and only forwards clicks, which open the frequency spinner.
        boundView = Utils.findRequiredView(view, 2131361949, "method 'onArrowFrequencyClick'");
        this.arrowFrequencyView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                reminderViewFragment.onArrowFrequencyClick();
            }
        });
    }


    @Override
    public void unbind() {
        ReminderViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.remindersFrequencySpinner = null;
        target.phoneNumberText = null;
        target.toolbar = null;
        target.activateEmailSwitch = null;
        target.activatePushSwitch = null;
        target.emailContainer = null;
        target.addNumberBtn = null;
        target.toolbarTv = null;
        target.headerChannels = null;
        target.reminderCTAButton = null;
        emailSwitchView.setOnClickListener(null);
        pushSwitchView.setOnClickListener(null);
        addNumberView.setOnClickListener(null);
        if (ctaButtonView != null) ctaButtonView.setOnClickListener(null);
        if (okButtonView != null) okButtonView.setOnClickListener(null);
        arrowFrequencyView.setOnClickListener(null);
    }
}
