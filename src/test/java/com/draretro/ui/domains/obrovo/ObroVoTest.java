/*
 * Robolectric tests for the clinical study activity, run against a StandInServer with a signed-up,
 * stored account. The first test follows Home's deep link to the study activity, fills in and
 * sends the form, then checks both the study info fragment and the SUBMITTED state read back from
 * the server. The second posts answers straight to the server first and checks that the activity
 * then opens directly on the study info, with a title that is plain text.
 */
package com.draretro.ui.domains.obrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Accounts;
import backend.Spots;
import backend.StandInServer;
import consent.SpanishStudyInfoFragment;
import backend.Ui;

/** The clinical study screen, opened by Home's clinical_studies link: the study form, filled in and sent. */
@RunWith(RobolectricTestRunner.class)
public class ObroVoTest {

    private final StandInServer server = new StandInServer();
    /**
     * Kept for its token, which authorises both the direct form post and the read-back through
     * Spots.
     */
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void homeLinkOpensTheStudyFormAndSendsIt() throws Exception {
        // The kDeepLink extra set to clinical_studies asks Home to open the study screen.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("kDeepLink", "clinical_studies");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        // Runs Home's pending startup work, which may start several activities before the study
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Skips every other started intent until the study activity's; next ends null if that was
        // never started, and the assertion below fails.
        while (next != null && !ObroVoActivity.class.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(home).getNextStartedActivity();
        assertTrue(next != null);

        ObroVoActivity study = Robolectric.buildActivity(ObroVoActivity.class, next).setup().get();
        // The form loads asynchronously, so the test waits for its scroll view to be shown.
        Ui.await(() -> study.findViewById(R.id.study_form_scroll_view).isShown());
        ((CheckBox) study.findViewById(R.id.study_form_first_checkbox).findViewById(R.id.check_box)).setChecked(true);
        ((CheckBox) study.findViewById(R.id.study_form_second_checkbox).findViewById(R.id.check_box)).setChecked(true);
        ((EditText) study.findViewById(R.id.study_form_input_phone_no)).setText("+34 612345678");
        // The clinic field opens a list dialog, taken here as the latest dialog.
        study.findViewById(R.id.study_form_clinic_select).performClick();
        AlertDialog clinics = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the item at position 1 with id 1; the view argument is null.
        clinics.getListView().performItemClick(null, 1, 1);
        // Lets the clinic choice be applied on the main thread before agreeing.
        shadowOf(Looper.getMainLooper()).idle();
        study.findViewById(R.id.study_form_agree_button).performClick();

        // A sent form is followed by the study info fragment in the container.
        Ui.await(() -> study.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SpanishStudyInfoFragment);
        // Reads the form back from the spanish_study endpoint to confirm that its status is
        // SUBMITTED.
        assertTrue(Spots.get(server, session, "api/v5/users/forms/spanish_study").contains("\"SUBMITTED\""));
    }

    @Test
    public void aSentFormOpensOnTheStudyInfo() throws Exception {
        // Four answers: clinic 1, a phone number, and true for both insurance and travel to the
        // clinic.
        String answers = "{\"answers\":[{\"question_id\":\"SpanishStudyClinic\",\"value\":1},"
                + "{\"question_id\":\"SpanishStudyPhoneNumber\",\"value\":\"+34 612345678\"},"
                + "{\"question_id\":\"SpanishStudyHealthInsurance\",\"value\":true},"
                + "{\"question_id\":\"SpanishStudyCanTravelToClinic\",\"value\":true}]}";
        // Posts with this session's authToken header and closes the response, so the server
        // already holds a sent form before the screen opens.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "api/v5/users/forms/spanish_study")
                .header("authToken", session.getToken())
                .post(okhttp3.RequestBody.create(answers, okhttp3.MediaType.get("application/json"))).build()).execute().close();
        // Started with no intent extras, straight on the study activity.
        ObroVoActivity study = Robolectric.buildActivity(ObroVoActivity.class).setup().get();
        Ui.await(() -> study.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SpanishStudyInfoFragment);
        String title = Ui.findText(study.getWindow().getDecorView(), "Read more about the study").getText().toString();
        // The title must contain neither < nor [, so text left with tags or brackets fails; the
        // title also serves as the failure message.
        assertFalse(title, title.contains("<") || title.contains("["));
    }

}
