// Stand-in for ML Kit's document scanner options (com.google.mlkit.vision.documentscanner), which
// is not served here. It holds only the members the app calls and keeps the values it is given.
package com.google.mlkit.vision.documentscanner;

/**
 * A builder collects gallery import, page limit, scanner mode and result formats, and build()
 * freezes them into getters; unset values stay at full mode, JPEG only and an Integer.MAX_VALUE
 * page limit.
 */
public final class GmsDocumentScannerOptions {

    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    private final boolean galleryImportAllowed;
    private final int pageLimit;
    private final int scannerMode;
    private final int[] resultFormats;

    private GmsDocumentScannerOptions(Builder builder) {
        this.galleryImportAllowed = builder.galleryImportAllowed;
        this.pageLimit = builder.pageLimit;
        this.scannerMode = builder.scannerMode;
        this.resultFormats = builder.resultFormats;
    }

    public boolean isGalleryImportAllowed() {
        return galleryImportAllowed;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public int getScannerMode() {
        return scannerMode;
    }

    public int[] getResultFormats() {
        return resultFormats.clone();
    }

    public static final class Builder {
        private boolean galleryImportAllowed;
        private int pageLimit = Integer.MAX_VALUE;
        private int scannerMode = SCANNER_MODE_FULL;
        private int[] resultFormats = {RESULT_FORMAT_JPEG};

        public Builder setGalleryImportAllowed(boolean allowed) {
            this.galleryImportAllowed = allowed;
            return this;
        }

        public Builder setPageLimit(int limit) {
            this.pageLimit = limit;
            return this;
        }

        public Builder setScannerMode(int mode) {
            this.scannerMode = mode;
            return this;
        }

        public Builder setResultFormats(int format, int... more) {
            int[] all = new int[more.length + 1];
            all[0] = format;
            System.arraycopy(more, 0, all, 1, more.length);
            this.resultFormats = all;
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(this);
        }
    }
}
