package studies;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests about a feedback given on an analysis.
 */
public final class StyledSpan {

    private StyledSpan() {
    }

    /**
     * A change to one feedback (PUT v4/feedbacks/{id}): the feedback, the analysis it was given
     * on, and the attributes to set. The body carries the attributes plus "analysis_id", the way
     * the analysis updates name their analysis.
     */
    public static final class FeedbackKey {

        private final int feedbackId;
        private final int analysisId;
        private final Map<String, Object> attributes;

        public FeedbackKey(int feedbackId, int analysisId, Map<String, Object> attributes) {
            this.feedbackId = feedbackId;
            this.analysisId = analysisId;
            this.attributes = attributes == null ? new HashMap<>() : new HashMap<>(attributes);
        }

        public int getFeedbackId() {
            return feedbackId;
        }

        public int getAnalysisId() {
            return analysisId;
        }

        public HashMap<String, Object> getAttributes() {
            HashMap<String, Object> body = new HashMap<>(attributes);
            body.put("analysis_id", analysisId);
            return body;
        }
    }
}
