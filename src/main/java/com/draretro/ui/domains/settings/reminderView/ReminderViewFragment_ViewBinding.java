/*
 * Connects ReminderViewFragment's fields and click handlers to views in the inflated layout, and
 * undoes that on unbind. The constructor looks up each view and assigns it to the fragment. It
 * also keeps its own reference to every view that gets a listener, and attaches debounced
 * listeners that forward to the fragment's handler methods. unbind clears the fragment fields and
 * those listeners. Required views throw if the layout lacks them, while the toolbar, toolbar
 * title, CTA button and OK button may be absent.
 */
package com.draretro.ui.domains.settings.reminderView;

import com.draretro.R;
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

public class ReminderViewFragment_ViewBinding
implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private ReminderViewFragment target;
    /**
     * Kept so unbind can remove the listeners; the CTA and OK entries stay null when their views
     * are missing.
     */
    private View emailSwitchView;
    private View pushSwitchView;
    private View addNumberView;
    private View ctaButtonView;
    private View okButtonView;
    private View arrowFrequencyView;

    public ReminderViewFragment_ViewBinding(ReminderViewFragment reminderViewFragment, View view) {
        this.target = reminderViewFragment;
        reminderViewFragment.remindersFrequencySpinner = Utils.findRequiredViewAsType(view, R.id.reminders_frequency_spinner, "field 'remindersFrequencySpinner'", SelectSpinner.class);
        reminderViewFragment.phoneNumberText = Utils.findRequiredViewAsType(view, R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
        // The optional lookup returns null when the layout has no toolbar, a case that
        // setupToolbar in the fragment tolerates.
        reminderViewFragment.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View boundView = Utils.findRequiredView(view, R.id.activate_email_switch, "field 'activateEmailSwitch'");
        reminderViewFragment.activateEmailSwitch = Utils.castView(boundView, R.id.activate_email_switch, "field 'activateEmailSwitch'", SwitchCompat.class);
        this.emailSwitchView = boundView;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a quick double tap runs emailChecked once.
        boundView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                reminderViewFragment.emailChecked();
            }
        });
        boundView = Utils.findRequiredView(view, R.id.activate_push_switch, "field 'activatePushSwitch'");
        reminderViewFragment.activatePushSwitch = Utils.castView(boundView, R.id.activate_push_switch, "field 'activatePushSwitch'", SwitchCompat.class);
        this.pushSwitchView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                reminderViewFragment.pushNotificationChecked();
            }
        });
        reminderViewFragment.emailContainer = Utils.findRequiredViewAsType(view, R.id.email_container, "field 'emailContainer'", RelativeLayout.class);
        boundView = Utils.findRequiredView(view, R.id.add_number_btn, "field 'addNumberBtn'");
        reminderViewFragment.addNumberBtn = Utils.castView(boundView, R.id.add_number_btn, "field 'addNumberBtn'", RelativeLayout.class);
        this.addNumberView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                reminderViewFragment.onAddNumberClicked();
            }
        });
        reminderViewFragment.toolbarTv = Utils.findOptionalViewAsType(view, R.id.text_view_title_appbar, "field 'toolbarTv'", OpenSansTextView.class);
        reminderViewFragment.headerChannels = Utils.findRequiredViewAsType(view, R.id.header_channels, "field 'headerChannels'", OpenSansTextView.class);
        // Plain findViewById is used because the CTA button is optional; castView passes a null
        // view through, which leaves reminderCTAButton null and attaches no listener.
        boundView = view.findViewById(R.id.reminder_cta_button);
        reminderViewFragment.reminderCTAButton = Utils.castView(boundView, R.id.reminder_cta_button, "field 'reminderCTAButton'", OpenSansBoldButton.class);
        if (boundView != null) {
            this.ctaButtonView = boundView;
            boundView.setOnClickListener(new DebouncingOnClickListener(){

                @Override
                public void doClick(View view) {
                    reminderViewFragment.buttonCTAClicked();
                }
            });
        }
        // The OK button has no field; only its click handler is bound, and only when the layout
        // contains the button.
        if ((boundView = view.findViewById(R.id.reminder_ok_button)) != null) {
            this.okButtonView = boundView;
            boundView.setOnClickListener(new DebouncingOnClickListener(){

                @Override
                public void doClick(View view) {
                    reminderViewFragment.onOkClick();
                }
            });
        }
        // Required even though it has no field, so a layout without the frequency arrow fails
        // here.
        boundView = Utils.findRequiredView(view, R.id.arrow_frequency, "method 'onArrowFrequencyClick'");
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
        // A second unbind throws instead of silently succeeding.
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
        // Required listener views cannot be null here, because the constructor throws when one is
        // missing; only the optional CTA and OK views need checks.
        emailSwitchView.setOnClickListener(null);
        pushSwitchView.setOnClickListener(null);
        addNumberView.setOnClickListener(null);
        if (ctaButtonView != null) ctaButtonView.setOnClickListener(null);
        if (okButtonView != null) okButtonView.setOnClickListener(null);
        arrowFrequencyView.setOnClickListener(null);
    }
}
