/*
 * Drives the reports screen end to end under Robolectric against a local server. Each test signs
 * up an account, seeds spots and reports through Spots, and launches VelvazoReportActivity. It
 * reaches a screen by tapping views, then checks the fragment in fragment_container or the
 * server's report list. The helpers build on each other: chooseSource walks through overview, add,
 * spot and source sheet, and openUploadPreview continues from it with a picked file. Waits go
 * through Ui.await or idling the main looper, because screens and dialogs appear only after queued
 * work runs. PdfReader replaces the PDF reader in every test, and PdfWriter replaces the PDF
 * writer only where images become a PDF.
 */
package com.draretro.ui.domains.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import android.view.View;
import android.view.ViewGroup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import app.binding2.DetailCardBinding;
import app.binding2.ListScreenBinding2;
import app.binding2.SpotDetailBaseBinding;
import app.binding2.SpotListBinding;
import app.binding2.ThumbnailCardBinding;
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import app.binding2.ViewPagerScreenBinding;
import app.binding2.WebContentBinding;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import velvazo.ui.ReportFragment;
import velvazo.ui.ReportsFragment;
import velvazo.ui.VelvazoFilterFragment;
import velvazo.ui.VelvazoReportFragment;

import com.draretro.data.model.AuthenticationResponse;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.Spots;
import backend.StandInServer;
import velvazo.ui.VelvazoReportFragment2;
import backend.Ui;

/** The reports screen (Settings' reports button opens it): the overview of the spots with reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelvazoReportTest.PdfReader.class)
public class VelvazoReportTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server and no data
     * carries over.
     */
    private final StandInServer server = new StandInServer();
    /**
     * The signed-up account's session, passed to every Spots call that seeds or reads its data.
     */
    private AuthenticationResponse session;

    @Before
    public void signIn() throws Exception {
        // On a device Picasso's provider (from its library manifest) starts with the app.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The server must be started before its URL is read, and the URL is published through the
        // draretro.server property before any activity is built.
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        // Stored so that the screens opened later run with this account's session.
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        // Shut down after each test so the next test starts with a fresh server.
        server.shutdown();
    }

    @Test
    public void overviewListsTheSpotsWithReports() throws Exception {
        // A spot with one report, so the overview opens rather than the intro (compare
        // withoutReportsTheIntroOpens).
        Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        VelvazoReportActivity activity = Robolectric.buildActivity(VelvazoReportActivity.class).setup().get();
        // The spot's name appearing means the overview's data has loaded.
        Ui.await(() -> Ui.findText(activity.getWindow().getDecorView(), "Left arm") != null);
        assertTrue(current(activity) instanceof VelvazoReportFragment2);
    }

    @Test
    public void withoutReportsTheIntroOpens() throws Exception {
        // Only a spot and no report, so the activity shows ReportWebFragment instead of the
        // overview.
        Spots.add(server, session, "Left arm");
        VelvazoReportActivity activity = Robolectric.buildActivity(VelvazoReportActivity.class).setup().get();
        Ui.await(() -> current(activity) instanceof ReportWebFragment);
    }

    @Test
    public void pdfViewerDeletesTheReportAfterAsking() throws Exception {
        Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        VelvazoReportActivity activity = openViewer();

        // The viewer's iconImage starts the delete, and idling shows the confirmation dialog so
        // that getLatestDialog returns it.
        ViewPagerScreenBinding.bind(current(activity).requireView()).iconImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // reports() is the status, a space, then the body, so "200 []" means the list is empty
        // after the delete.
        Ui.await(() -> reports().equals("200 []"));
    }

    @Test
    public void reportAddedToASpotIsUploadedAndTheOverviewReturns() throws Exception {
        Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        // The picked file is Spots.PDF, a valid PDF, so the upload is accepted.
        VelvazoReportActivity activity = openUploadPreview(file("histology.pdf", Spots.PDF));
        // Clicking optionLayout on the preview sends the upload.
        DetailCardBinding.bind(current(activity).requireView()).optionLayout.performClick();
        Ui.await(() -> current(activity) instanceof VelvazoReportFragment2);
        // Each report in the list carries one created_at, so split yields occurrences plus one.
        // The seeded report and the uploaded one make two occurrences and a length of 3.
        assertTrue(reports(), reports().contains("\"reports\":[{\"id\"") && reports().split("created_at").length == 3);
    }

    @Test
    public void aFileThatIsNoPdfShowsTheUnsupportedFormatDialog() throws Exception {
        Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        // The name ends in .pdf but the content is plain text, so the rejection must come from the
        // bytes, not the name.
        VelvazoReportActivity activity = openUploadPreview(file("notes.pdf", "just text".getBytes()));
        DetailCardBinding.bind(current(activity).requireView()).optionLayout.performClick();
        String title = activity.getString(com.draretro.R.string.error_dialog_title_unsupported_format);
        Ui.await(() -> ShadowDialog.getLatestDialog() != null
                && Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        // A length of 2 means only the seeded report exists, so the rejected file never reached
        // the server.
        assertEquals(2, reports().split("created_at").length);
    }

    @Test
    public void aScanIsUploadedAsThePdfTheScannerMade() throws Exception {
        Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        // Position 1 in the source sheet is the scanner, which is launched through an IntentSender
        // rather than an activity intent.
        VelvazoReportActivity activity = chooseSource(1);
        int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        // Spots.PDF with an extra comment line appended, so the stored bytes can only have come
        // from this scan file.
        byte[] scanned = (new String(Spots.PDF) + "%scanned\n").getBytes();
        // The scanner's result is delivered through the activity result registry under the request
        // code it was launched with.
        activity.getActivityResultRegistry().dispatchResult(requestCode, Activity.RESULT_OK,
                GmsDocumentScanningResult.toResultIntent(file("scan.pdf", scanned), 1, null));
        Ui.await(() -> current(activity) instanceof FileUploadFragment && current(activity).getView() != null);
        DetailCardBinding.bind(current(activity).requireView()).optionLayout.performClick();
        Ui.await(() -> current(activity) instanceof VelvazoReportFragment2);
        // The newest report's stored PDF must equal the scanned bytes exactly.
        assertEquals("200 " + new String(scanned), Spots.get(server, session, "reports/" + lastReportId() + ".pdf"));
    }

    @Test
    public void theIntrosHelpButtonOpensTheHelpPage() throws Exception {
        Spots.add(server, session, "Left arm");
        VelvazoReportActivity activity = Robolectric.buildActivity(VelvazoReportActivity.class).setup().get();
        // The wait also covers the view, because the binding below needs it.
        Ui.await(() -> current(activity) instanceof ReportWebFragment && current(activity).getView() != null);
        Fragment intro = current(activity);
        // On the intro, actionButton opens the help page as a new ReportWebFragment, which is why
        // the wait compares instances rather than types.
        WebContentBinding.bind(intro.requireView()).actionButton.performClick();
        Ui.await(() -> current(activity) != intro && current(activity) instanceof ReportWebFragment && current(activity).getView() != null);
        WebContentBinding help = WebContentBinding.bind(current(activity).requireView());
        assertEquals(app.appconfig.HelpUrls.helpUrl(), shadowOf(help.webView).getLastLoadedUrl());
        assertEquals(View.GONE, help.actionButton.getVisibility());
    }

    @Test
    public void theViewerDrawsTheReportsPage() throws Exception {
        Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        VelvazoReportActivity activity = openViewer();
        // isShown waits until the container is attached and visible, not just inflated.
        Ui.await(() -> activity.findViewById(com.draretro.R.id.pdfContainer) != null
                && activity.findViewById(com.draretro.R.id.pdfContainer).isShown());
        ViewGroup pages = activity.findViewById(com.draretro.R.id.pdfContainer);
        // Each page gets one child, so the report is drawn as a single page whose bitmap is 200
        // pixels wide.
        assertEquals(1, pages.getChildCount());
        android.graphics.drawable.Drawable page = ThumbnailCardBinding.bind(pages.getChildAt(0)).thumbnailView.getDrawable();
        assertEquals(200, ((android.graphics.drawable.BitmapDrawable) page).getBitmap().getWidth());
    }

    @Test
    public void theViewerPagesThroughTheSpotsReportsAndDeletesTheOneShown() throws Exception {
        // One spot with two reports, so the viewer has two pages and opens on item 0.
        int analysis = Spots.add(server, session, "Left arm");
        int first = Spots.addReport(server, session, analysis);
        int second = Spots.addReport(server, session, analysis);
        VelvazoReportActivity activity = openViewer();
        ViewPagerScreenBinding viewer = ViewPagerScreenBinding.bind(current(activity).requireView());
        assertTrue(viewer.nextImage.isShown());

        // Idling lets the pager settle before its position is read.
        viewer.nextImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.pager.getCurrentItem());
        // At the last report the next arrow is disabled.
        assertFalse(viewer.nextImage.isEnabled());
        // The delete acts on the report shown, which is now the second one.
        viewer.iconImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until the second report is gone, and then the first must still be listed.
        Ui.await(() -> !reports().contains("\"id\":" + second));
        assertTrue(reports().contains("\"id\":" + first));
    }

    @Test
    public void aSpotWithSeveralAnalysesListsThemAndOneOpensItsDetails() throws Exception {
        int first = Spots.add(server, session, "Left arm");
        Spots.addReport(server, session, first);
        // After Spots.addTo on the same spot, its list is expected to show two rows.
        Spots.addTo(server, session, first);
        VelvazoReportActivity activity = openSpotList();
        // row turns the name's text view into its list item, so the click lands on the item.
        row(Ui.findText(current(activity).requireView(), "Left arm")).performClick();
        // Two laid-out rows in the recycler mean that both entries of the spot are listed.
        Ui.await(() -> current(activity) instanceof ReportsFragment && current(activity).getView() != null
                && ((ListScreenBinding2) DataBindingUtil.getBinding(current(activity).requireView())).recyclerView.getChildCount() == 2);
        ((ListScreenBinding2) DataBindingUtil.getBinding(current(activity).requireView())).recyclerView.getChildAt(0).performClick();
        Ui.await(() -> current(activity) instanceof ReportFragment);
    }

    @Test
    @Config(shadows = PdfWriter.class)
    public void pickedImagesAreUploadedAsOnePdfOfAPageEach() throws Exception {
        Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        // Position 2 in the sheet picks images, and its picker is started for a result.
        VelvazoReportActivity activity = chooseSource(2);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Two images in one ClipData: a landscape 400x300 and a portrait 300x400.
        ClipData images = ClipData.newRawUri(null, png("wide.png", 400, 300));
        images.addItem(new ClipData.Item(png("tall.png", 300, 400)));
        Intent picked = new Intent();
        picked.setClipData(images);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        Ui.await(() -> current(activity) instanceof FileUploadFragment && current(activity).getView() != null);
        DetailCardBinding.bind(current(activity).requireView()).optionLayout.performClick();
        Ui.await(() -> current(activity) instanceof VelvazoReportFragment2);
        // The stored file is the one PdfWriter wrote. /Count 2 means two pages, and each MediaBox
        // keeps its image's shape: 400x300 becomes 1080x810 and 300x400 becomes 810x1080.
        String pdf = Spots.get(server, session, "reports/" + lastReportId() + ".pdf");
        assertTrue(pdf, pdf.startsWith("200 %PDF-") && pdf.contains("/Count 2")
                && pdf.contains("/MediaBox[0 0 1080 810]") && pdf.contains("/MediaBox[0 0 810 1080]"));
    }

    /** A picked image as the photo picker hands it: a content URI. */
    private static Uri png(String name, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Uri uri = Uri.parse("content://media.picker/" + name);
        // The PNG is encoded once. The supplier returns a new stream over the same bytes on every
        // open, so the URI can be read more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(out.toByteArray()));
        return uri;
    }

    /**
     * PdfDocument's writer is native code (Skia) that the desktop host lacks: this writes the
     * document's pages, as their sizes, into a plain PDF.
     */
    @Implements(PdfDocument.class)
    public static class PdfWriter {
        /**
         * The PdfDocument being shadowed; nativeWriteTo reads its finished page list from it.
         */
        @RealObject
        private PdfDocument document;

        @Implementation
        protected long nativeCreateDocument() {
            // A handle value that nativeWriteTo never uses, since the pages come from the real
            // object.
            return 1;
        }

        /** A page's canvas draws into a bitmap of the page's size. */
        @Implementation
        protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom)
                throws ReflectiveOperationException {
            // Only the page size is used and the content rectangle is ignored.
            // getNativeCanvasWrapper is reached by reflection, and its value becomes the page's
            // native canvas handle.
            android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            return (long) android.graphics.Canvas.class.getMethod("getNativeCanvasWrapper").invoke(canvas);
        }

        @Implementation
        protected void nativeWriteTo(long nativeDocument, java.io.OutputStream out, byte[] chunk) throws java.io.IOException {
            // Objects are numbered as 1 the catalog, 2 the page tree, and 3 onward one per page.
            // With two pages, Kids becomes [3 0 R 4 0 R ] with Count 2, and objects 3 and 4 hold
            // the MediaBoxes in page order.
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[");
            for (int i = 0; i < document.getPages().size(); i++) pdf.append(3 + i).append(" 0 R ");
            pdf.append("]/Count ").append(document.getPages().size()).append(">>endobj\n");
            for (int i = 0; i < document.getPages().size(); i++) {
                PdfDocument.PageInfo page = document.getPages().get(i);
                pdf.append(3 + i).append(" 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 ").append(page.getPageWidth())
                        .append(' ').append(page.getPageHeight()).append("]>>endobj\n");
            }
            // The trailer points at the catalog. Nothing drawn on the pages is written, so a
            // reader sees blank pages of the right sizes.
            out.write(pdf.append("trailer<</Root 1 0 R>>\n%%EOF\n").toString().getBytes());
        }
    }

    /**
     * PdfRenderer's reader (pdfium, native code) is missing on the desktop host too: this reads a plain PDF's pages
     * as their sizes (their MediaBoxes) and renders a page as a white sheet of its size.
     */
    @Implements(android.graphics.pdf.PdfProcessor.class)
    public static class PdfReader {
        /**
         * Width and height of each page, in the order their MediaBoxes appear in the file. create
         * fills it and the page number indexes it.
         */
        private final java.util.List<int[]> pages = new java.util.ArrayList<>();

        @Implementation
        protected void create(android.os.ParcelFileDescriptor input, android.graphics.pdf.LoadParams params) throws java.io.IOException {
            // The whole descriptor is read as text. Only boxes written as [0 0 w h] with whole
            // numbers are found, so a file without such a box reports zero pages.
            String pdf = new String(new java.io.FileInputStream(input.getFileDescriptor()).readAllBytes());
            java.util.regex.Matcher box = java.util.regex.Pattern.compile("/MediaBox\\[0 0 (\\d+) (\\d+)]").matcher(pdf);
            while (box.find()) pages.add(new int[]{Integer.parseInt(box.group(1)), Integer.parseInt(box.group(2))});
        }

        @Implementation
        protected int getNumPages() {
            return pages.size();
        }

        @Implementation
        protected int getPageWidth(int page) {
            // A page index at or beyond the page count throws IndexOutOfBoundsException from the
            // list.
            return pages.get(page)[0];
        }

        @Implementation
        protected int getPageHeight(int page) {
            return pages.get(page)[1];
        }

        @Implementation
        protected void renderPage(int page, Bitmap bitmap, android.graphics.Rect clip, android.graphics.Matrix transform,
                android.graphics.pdf.RenderParams params, boolean renderFormFields) {
            // Clip, transform and params are ignored, and the whole bitmap becomes white whatever
            // its size.
            bitmap.eraseColor(android.graphics.Color.WHITE);
        }

        /**
         * Nothing is held per page or per document, so retain, release and destroy have nothing to
         * do.
         */
        @Implementation
        protected void retainPage(int page) {
        }

        @Implementation
        protected void releasePage(int page) {
        }

        @Implementation
        protected void ensurePdfDestroyed() {
        }
    }

    @Test
    public void bodyPartAndRiskFiltersNarrowTheSpotList() throws Exception {
        // Face gets a report, while Left arm gets only the spot.
        Spots.addReport(server, session, Spots.add(server, session, "Face"));
        Spots.add(server, session, "Left arm");
        VelvazoReportActivity activity = openSpotList();
        SpotListBinding list = SpotListBinding.bind(current(activity).requireView());

        // includeSecond is the body-part filter, and its first popup entry, Face, must hide Left
        // arm.
        list.includeSecond.contentLayout.performClick();
        chooseInPopup(0); // Face
        Ui.await(() -> Ui.findText(list.itemsRecycler, "Left arm") == null);
        assertNotNull(Ui.findText(list.itemsRecycler, "Face"));

        list.includeThird.contentLayout.performClick();
        chooseInPopup(0); // High risk: the spot is low risk
        // The risk filter leaves no spot, so the empty text shows.
        Ui.await(() -> list.emptyText.isShown());
    }

    @Test
    public void shareSendsTheDownloadedReportPdf() throws Exception {
        // The report's id names the cached file report_<id>.pdf checked below.
        int report = Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        VelvazoReportActivity activity = Robolectric.buildActivity(VelvazoReportActivity.class).setup().get();
        Ui.await(() -> Ui.findText(activity.getWindow().getDecorView(), "Left arm") != null);
        row(Ui.findText(activity.getWindow().getDecorView(), "Left arm")).performClick();
        // The share is tapped only after a non-empty cached file shows that the download has
        // finished.
        Ui.await(() -> current(activity) instanceof VelvazoReportFragment
                && new File(activity.getCacheDir(), "report_" + report + ".pdf").length() > 0);

        Ui.forgetFileProviderRoots();
        // actionImage is the share button, and the app wraps its send intent in a chooser.
        ViewPagerScreenBinding.bind(current(activity).requireView()).actionImage.performClick();
        Intent chooser = Ui.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // The stream URI ends in the cached file's name, so the shared content is the downloaded
        // report.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/report_" + report + ".pdf"));
    }

    @Test
    public void anEmptyOrTooLargeFileShowsItsDialog() throws Exception {
        Spots.addReport(server, session, Spots.add(server, session, "Left arm"));
        // 10 MiB plus one byte (10,485,761), starting with a valid PDF so that only the size is
        // wrong.
        byte[] tooLarge = new byte[10 * 1024 * 1024 + 1];
        System.arraycopy(Spots.PDF, 0, tooLarge, 0, Spots.PDF.length);
        // Each case pairs a file's bytes with the dialog title it must raise: first the empty
        // file, then the oversized one.
        Object[][] cases = {
                {new byte[0], com.draretro.R.string.error_dialog_title_invalid_file},
                {tooLarge, com.draretro.R.string.error_dialog_title_file_too_large}};
        for (Object[] c : cases) {
            VelvazoReportActivity activity = openUploadPreview(file("upload.pdf", (byte[]) c[0]));
            DetailCardBinding.bind(current(activity).requireView()).optionLayout.performClick();
            String title = activity.getString((Integer) c[1]);
            Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && Ui.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
            // The dialog is dismissed and the activity finished, so the next case starts with a
            // fresh activity and its own dialog.
            ShadowDialog.getLatestDialog().dismiss();
            activity.finish();
        }
        // A length of 2 means only the seeded report remains, so neither file was uploaded.
        assertEquals(2, reports().split("created_at").length);
    }

    /** Overview, the spot "Left arm": the report viewer. */
    private static VelvazoReportActivity openViewer() {
        VelvazoReportActivity activity = Robolectric.buildActivity(VelvazoReportActivity.class).setup().get();
        Ui.await(() -> Ui.findText(activity.getWindow().getDecorView(), "Left arm") != null);
        row(Ui.findText(activity.getWindow().getDecorView(), "Left arm")).performClick();
        // The viewer is VelvazoReportFragment, and its view must exist before callers bind to it.
        Ui.await(() -> current(activity) instanceof VelvazoReportFragment && current(activity).getView() != null);
        return activity;
    }

    /** Overview, add report: the spot list. */
    private VelvazoReportActivity openSpotList() {
        VelvazoReportActivity activity = Robolectric.buildActivity(VelvazoReportActivity.class).setup().get();
        Ui.await(() -> current(activity) instanceof VelvazoReportFragment2 && current(activity).getView() != null);
        // The add button is found by its label text.
        Ui.tap(current(activity).requireView(), activity.getString(com.draretro.R.string.velvazo_report_add));
        // The spot list is VelvazoFilterFragment, and the wait lasts until it shows the seeded
        // spot.
        Ui.await(() -> current(activity) instanceof VelvazoFilterFragment
                && Ui.findText(current(activity).requireView(), "Left arm") != null);
        return activity;
    }

    /** Taps the item at position in the popup menu that is showing. */
    private static void chooseInPopup(int position) {
        // Idle first, so the popup opened by the caller's click is showing and is the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        items.performItemClick(items.getChildAt(position), position, items.getItemIdAtPosition(position));
        // Idle again, so the work queued by the item click runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null if the tree
     * has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the highest id among the {"id":N matches in the report list, or -1 when none match.
     * With ids 4 and 7 it returns 7, which the tests take as the report just uploaded.
     */
    private int lastReportId() {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\"id\":(\\d+)").matcher(reports());
        int id = -1;
        while (m.find()) id = Math.max(id, Integer.parseInt(m.group(1)));
        return id;
    }

    /** Overview, add report, the spot, "choose a PDF" in the sheet, the file picked: the upload preview. */
    private VelvazoReportActivity openUploadPreview(Uri picked) throws Exception {
        VelvazoReportActivity activity = chooseSource(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Choosing a PDF must launch the system document picker, and its result carries the file
        // as the intent's data.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Ui.await(() -> current(activity) instanceof FileUploadFragment && current(activity).getView() != null);
        return activity;
    }

    /** Overview, add report, the spot, the source at position in the sheet (PDF, scan, images). */
    private VelvazoReportActivity chooseSource(int position) throws Exception {
        VelvazoReportActivity activity = Robolectric.buildActivity(VelvazoReportActivity.class).setup().get();
        Ui.await(() -> current(activity) instanceof VelvazoReportFragment2 && current(activity).getView() != null);
        Ui.tap(current(activity).requireView(), activity.getString(com.draretro.R.string.velvazo_report_add));
        Ui.await(() -> current(activity) instanceof VelvazoFilterFragment
                && Ui.findText(current(activity).requireView(), "Left arm") != null);
        row(Ui.findText(current(activity).requireView(), "Left arm")).performClick();
        Ui.await(() -> current(activity) instanceof ReportFragment);
        // The spot screen is already bound, so its existing binding is fetched from the view.
        SpotDetailBaseBinding spot = DataBindingUtil.getBinding(current(activity).requireView());
        // chipsLayout opens the source sheet, and idling shows it.
        spot.chipsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sources list is the first child of the Material bottom sheet container, and the item
        // id passed is 0.
        ListView sources = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        sources.performItemClick(sources.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The IOException is wrapped so the lambdas given to Ui.await and the assertions can call this
     * method. The result is the status, a space, then the body.
     */
    private String reports() {
        try {
            return Spots.get(server, session, "api/v5/velvazo-reports");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Written to the app's cache directory, replacing any earlier file of the same name, and
     * handed over as a file URI.
     */
    private static Uri file(String name, byte[] content) throws java.io.IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content);
        return Uri.fromFile(f);
    }

    /** The list row a text is shown in. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * Returns the fragment now in fragment_container, or null if there is none; the tests use it
     * to tell which screen is shown.
     */
    static Fragment current(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.draretro.R.id.fragment_container);
    }
}
