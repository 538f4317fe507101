/*
 * Callbacks to show and hide a progress indicator.
 */
package app.base;

public interface ProgressListener {

    void dismissProgress();

    void showProgress();

}
