/*
 * Formats a body region's title label and shows a generic error.
 */
package app.analysis2;

import app.bodymap.BodyRegion;

public interface StudyLabelView {
    String formatTitle(BodyRegion region);

    void showError(String errorCode);
}
