package com.draretro.ui.domains.awareness.questionnaire;

import java.util.List;

/**
 * Receives a finished questionnaire's answers: the selected option of each page, in page order.
 */
public interface OnQuestionnaireResultListener {
    void onQuestionnaireResult(List<Integer> answers);
}
