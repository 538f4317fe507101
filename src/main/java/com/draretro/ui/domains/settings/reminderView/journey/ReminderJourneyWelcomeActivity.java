/*
 * Shows a welcome screen whose body is three strings joined with the middle one in bold. Cancel
 * closes the screen. OK opens ReminderViewActivity with the extra param_extra_is_journey set to
 * true, then closes this screen.
 */
package com.draretro.ui.domains.settings.reminderView.journey;

import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ReminderJourneyWelcomeActivity extends BaseActivity {

    @BindView(R.id.text_for_reminder_popup_body)
    TextView descriptionTv;

    @Inject
    public TypefaceProvider fontProvider;

    /**
     * The middle string is wrapped in a <bold> tag, which buildSpannable renders in the bold
     * size-14 style. Text outside tags gets the regular size-14 default. The spaces around the tag
     * keep words from running together.
     */
    private void setupDescription(){
        String descriptionBody = getString(R.string.reminder_journey_body_start);
        descriptionBody += " <bold>" + getString(R.string.reminder_journey_body_bold) + "</bold> " + getString(R.string.reminder_journey_body_end);

        HashMap<String, SpanStyle> tags = new HashMap<>();
        tags.put("bold", new SpanStyle(fontProvider.getBold(), 14,
                androidx.core.content.ContextCompat.getColor(this, R.color.reminder_journey_body_text), 0, false));

        StyledText bodytext = new StyledText(descriptionBody);
        CharSequence spannable = bodytext.buildSpannable(tags, new SpanStyle(fontProvider.getRegular(), 14,
                androidx.core.content.ContextCompat.getColor(this, R.color.dashboard_text_dark), 0, false));

        descriptionTv.setText(spannable);
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClicked(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_journey_welcome);
        ButterKnife.bind(this);
        ((DrareTroApp) getApplicationContext()).getAppComponent().injectReminderJourneyWelcome(this);
        setupDescription();
    }

    @OnClick(R.id.ok_button)
    public void onOkButtonClicked() {
        Intent i = new Intent(this, ReminderViewActivity.class);
        i.putExtra("param_extra_is_journey", true);
        startActivity(i);
        // finish() removes this screen, so Back from the reminder settings does not return here.
        finish();
    }
}
