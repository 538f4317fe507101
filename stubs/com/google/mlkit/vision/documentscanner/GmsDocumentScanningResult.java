// Stand-in for ML Kit's GmsDocumentScanningResult (com.google.mlkit.vision.documentscanner), which
// is not served here. It reads a scan's pages and PDF back from an activity result; since no
// camera answers the stand-in scanner, a result only exists when a test delivers one, made with
// toResultIntent. A cancelled scan (no data, or no extras) gives null.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GmsDocumentScanningResult {

    static final String EXTRA_PDF_URI = "com.google.mlkit.vision.documentscanner.extra.PDF_URI";
    static final String EXTRA_PDF_PAGE_COUNT = "com.google.mlkit.vision.documentscanner.extra.PDF_PAGE_COUNT";
    static final String EXTRA_PAGE_URIS = "com.google.mlkit.vision.documentscanner.extra.PAGE_URIS";

    private final Pdf pdf;
    private final List<Page> pages;

    private GmsDocumentScanningResult(Pdf pdf, List<Page> pages) {
        this.pdf = pdf;
        this.pages = pages;
    }

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String pdfUri = data.getStringExtra(EXTRA_PDF_URI);
        ArrayList<String> pageUris = data.getStringArrayListExtra(EXTRA_PAGE_URIS);
        if (pdfUri == null && pageUris == null) {
            return null;
        }
        Pdf pdf = pdfUri == null ? null
                : new Pdf(Uri.parse(pdfUri), data.getIntExtra(EXTRA_PDF_PAGE_COUNT, 0));
        List<Page> pages = null;
        if (pageUris != null) {
            pages = new ArrayList<>();
            for (String uri : pageUris) {
                pages.add(new Page(Uri.parse(uri)));
            }
        }
        return new GmsDocumentScanningResult(pdf, pages);
    }

    /** The activity-result data of a finished scan, for a test to deliver; either part may be null. */
    public static Intent toResultIntent(Uri pdfUri, int pdfPageCount, List<Uri> pageUris) {
        Intent data = new Intent();
        if (pdfUri != null) {
            data.putExtra(EXTRA_PDF_URI, pdfUri.toString());
            data.putExtra(EXTRA_PDF_PAGE_COUNT, pdfPageCount);
        }
        if (pageUris != null) {
            ArrayList<String> uris = new ArrayList<>();
            for (Uri uri : pageUris) {
                uris.add(uri.toString());
            }
            data.putStringArrayListExtra(EXTRA_PAGE_URIS, uris);
        }
        return data;
    }

    public Pdf getPdf() {
        return pdf;
    }

    public List<Page> getPages() {
        return pages == null ? null : Collections.unmodifiableList(pages);
    }

    public static final class Pdf {
        private final Uri uri;
        private final int pageCount;

        Pdf(Uri uri, int pageCount) {
            this.uri = uri;
            this.pageCount = pageCount;
        }

        public Uri getUri() {
            return uri;
        }

        public int getPageCount() {
            return pageCount;
        }
    }

    public static final class Page {
        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }
}
