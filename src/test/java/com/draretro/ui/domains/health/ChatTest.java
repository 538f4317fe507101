/*
 * Drives the assessment chat screen in Robolectric against a local HTTP server. Before each test
 * it signs up, stores the session and adds one spot, whose id becomes the chat's assessment id. It
 * then builds ChatActivity from an intent, taps through its views and compares the answers the
 * server recorded for that id. openChat passes the extras that put the chat past its first
 * question, while the last test passes only the id and title. upload walks the report path through
 * two bottom-sheet picks, a scanner result delivered to the activity result registry, and the
 * upload preview.
 */
package com.draretro.ui.domains.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.draretro.R;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.ui.domains.reports.FileUploadFragment;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.binding2.DetailCardBinding;
import backend.Accounts;
import backend.Spots;
import backend.StandInServer;
import backend.Ui;
import velvazo.ui.PdfViewerFragment;

/** The assessment chat, opened as the pre-questionnaire opens it: "Yes" picked for its first question. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server and
     * no recorded answers carry over.
     */
    private final StandInServer server = new StandInServer();
    /**
     * Id returned by Spots.add for the spot; it is sent to the chat as AssessmentId and used to
     * read back the answers posted for it.
     */
    private int check;

    @Before
    public void signIn() throws Exception {
        // On a device Picasso's provider (from its library manifest) starts with the app.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        server.start();
        // The server's address goes into this property before sign-up and before any activity is
        // built in the tests.
        System.setProperty("draretro.server", server.url());
        AuthenticationResponse session = Accounts.signUp(server, "ann@example.org");
        // Storing the session makes the chat open as a signed-in user.
        Accounts.store(session);
        // The spot named Left arm is the assessment every chat in these tests belongs to.
        check = Spots.add(server, session, "Left arm");
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void asksItsQuestionsTakesTheUsersWordsForAChoiceAndSendsTheAnswers() {
        ChatActivity chat = openChat();
        // The header tap expands the summary, whose recommendation line comes from the Low risk
        // label openChat passes as RecommendationStateLabel.
        chat.findViewById(R.id.assessment_header).performClick();
        assertNotNull(Ui.findText(shown(chat), "Recommendation: Low risk"));
        chat.findViewById(R.id.assessment_footer).performClick();

        // Something else is the free-text choice; picking it is expected to show the answer input.
        Ui.findText(shown(chat), "Something else").performClick();
        Ui.await(() -> chat.findViewById(R.id.answer_input).isShown());
        EditText words = chat.findViewById(R.id.answer_input_field);
        // A reply of only spaces is sent first: after the looper idles, the server still holds
        // just answer id 1 from the opening Yes, so blank text is not posted.
        words.setText("   ");
        chat.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("{\"answer_id\":1}"), server.chatAnswers(check));

        // With real words the choice is posted as answer id 4 with the typed text as user_input,
        // appended after the first answer.
        words.setText("It was removed");
        chat.findViewById(R.id.send_button).performClick();
        Ui.await(() -> Ui.findText(shown(chat), "Thank you for telling us.") != null);
        assertEquals(List.of("{\"answer_id\":1}", "{\"answer_id\":4,\"user_input\":\"It was removed\"}"), server.chatAnswers(check));

        // The close option is expected to finish the activity.
        Ui.findText(shown(chat), "Close conversation").performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aScannedReportIsUploadedAndShownInTheChat() throws Exception {
        ChatActivity chat = openChat();
        upload(chat, file("scan.pdf", Spots.PDF));
        Ui.await(() -> Ui.findText(shown(chat), "Thank you for sharing the report.") != null);
        // Index 1 is the second recorded answer: index 0 is the opening answer id 1, and the
        // report upload is posted as answer id 5.
        assertEquals("{\"answer_id\":5}", server.chatAnswers(check).get(1));

        // The entry found by the text Report of opens the report, and after idling the PDF viewer
        // fills the activity content.
        Ui.findText(shown(chat), "Report of").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof PdfViewerFragment);
    }

    @Test
    public void aFailedUploadSaysSoAndAnswersNothing() throws Exception {
        ChatActivity chat = openChat();
        // These bytes are plain text, not the PDF bytes used above, and the test expects the
        // upload to fail.
        upload(chat, file("notes.pdf", "just text".getBytes()));
        Ui.await(() -> Ui.findText(shown(chat), chat.getString(R.string.error_upload)) != null);
        // Size 1 means only the opening answer exists, so a failed upload posts no answer.
        assertEquals(1, server.chatAnswers(check).size());
    }

    @Test
    public void aChatOpenedElsewhereShowsWhereItStandsAndItsChoicesGoLiveOnContinuing() {
        // Only the id and title are passed, with no current answer or pre-questionnaire flag, so
        // the chat is opened as from elsewhere.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("AssessmentId", check).putExtra("Title", "Left arm");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Ui.await(() -> Ui.findText(shown(chat), "Did you show this spot to a doctor?") != null);
        // On this path the chat shows its first question with the Yes choice present but disabled.
        assertFalse(Ui.findText(shown(chat), "Yes").isEnabled());

        // Continue enables the choices; tapping Yes then posts answer id 1 and the follow-up
        // question appears.
        Ui.findText(shown(chat), chat.getString(R.string.continue_questions)).performClick();
        Ui.await(() -> Ui.findText(shown(chat), "Yes").isEnabled());
        Ui.findText(shown(chat), "Yes").performClick();
        Ui.await(() -> Ui.findText(shown(chat), "What did the doctor say?") != null);
        assertEquals(List.of("{\"answer_id\":1}"), server.chatAnswers(check));
    }

    private ChatActivity openChat() {
        // The extras say answer id 1 with label Yes is already chosen, and give the assessment and
        // its title, the assessment and chat times, and the recommendation label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("CurrentAnswerId", 1).putExtra("ReplyLabel", "Yes").putExtra("AssessmentId", check)
                .putExtra("Title", "Left arm").putExtra("Assessed", "2026-03-03T10:00:00.000Z")
                .putExtra("IsFromPreQuestionnaire", true).putExtra("RecommendationStateLabel", "Low risk")
                .putExtra("ChatCreatedAt", "2026-03-04T09:00:00.000Z");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Returns only once the follow-up question is shown, so every test starts after the first
        // answer has been taken.
        Ui.await(() -> Ui.findText(shown(chat), "What did the doctor say?") != null);
        return chat;
    }

    /** Answers that the doctor's report is at hand, scans it as the document and uploads it from the preview. */
    private static void upload(ChatActivity chat, Uri scanned) {
        // Choosing that the report is at hand opens a bottom sheet with upload photo, and that
        // pick opens a second sheet with the scan entry.
        Ui.findText(shown(chat), "I have the doctor's report").performClick();
        pick(chat.getString(R.string.upload_photo));
        pick(chat.getString(R.string.attach_scan_doc));
        // The scanner is launched through an IntentSender, and its request code is needed so the
        // result reaches the launcher that asked for it.
        int requestCode = shadowOf(chat).getLastIntentSenderRequest().requestCode;
        // Delivers an OK scanner result built around the file Uri, as the scanner would return it.
        chat.getActivityResultRegistry().dispatchResult(requestCode, Activity.RESULT_OK,
                GmsDocumentScanningResult.toResultIntent(scanned, 1, null));
        // The preview is a FileUploadFragment that replaces the activity content; idling lets its
        // view be laid out before it is bound.
        Ui.await(() -> chat.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FileUploadFragment);
        shadowOf(Looper.getMainLooper()).idle();
        View preview = chat.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        // The option layout of the bound preview card is the control that starts the upload.
        DetailCardBinding.bind(preview).optionLayout.performClick();
    }

    /** Taps an entry of the bottom sheet shown last. */
    private static void pick(String entry) {
        // The wait needs the latest dialog to be showing and to contain the entry, so the second
        // pick does not act on the first sheet before the next one is the latest.
        Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry) != null);
        // The first child of the sheet's design_bottom_sheet container is taken as the ListView of
        // entries.
        ListView entries = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        // Each visible row whose text matches is clicked by its position, which is also passed as
        // the row id.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (Ui.findText(entries.getChildAt(i), entry) != null) entries.performItemClick(entries.getChildAt(i), i, i);
        }
        // Idling runs the work queued by the click before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(Activity activity) {
        // Text searches start at the root view of the activity's window.
        return activity.getWindow().getDecorView();
    }

    private static Uri file(String name, byte[] content) throws java.io.IOException {
        // Writes the bytes into the app's cache directory, replacing any file of that name, and
        // returns a file Uri for it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content);
        return Uri.fromFile(f);
    }
}
