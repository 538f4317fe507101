package standardcheck;

import app.base.ProgressListener;

/**
 * The standard-check result screen: the submitted picture of the analysis.
 */
public interface StandardCheckResultView extends ProgressListener {
    void showResultImage(String imageUrl);
}
