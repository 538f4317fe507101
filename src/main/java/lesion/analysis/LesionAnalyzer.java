package lesion.analysis;

import frame.AnalysisResult;

/**
 * Analyzes an image given as a row-major pixel buffer.
 */
public interface LesionAnalyzer {

    /**
     * @param data pixel buffer (row-major)
     * @return result with the decision and the feature values behind it
     */
    AnalysisResult analyze(int[] data);
}
