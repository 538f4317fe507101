package assessment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.base.ProgressListener;
import app.product.Product;

/**
 * The symptom questions (AssessmentQuestionFragment) as their presenter (QuestionPresenter) drives
 * them: five symptom cards, each with its mole box.
 */
public interface AssessmentQuestionView extends ProgressListener {

    /** Marks the cards (by index) that were chosen in the spot's previous check. */
    void setChosenBeforeVisibility(List chosenBeforeIndexes);

    void updateSelections(ArrayList selectedSymptomIndexes, ArrayList selectedMoleIndexes);

    void showToast(int statusCode, String localisedErrorMessage);

    /** The session is no longer valid. */
    void hideLoading();

    /** The payment methods for the product are loaded: start the payment. */
    void onSubmitted(Product product, JSONObject paymentMethods);

    void openMoleChangingQuestions(int analysisId, int folderId, boolean manual, Double x, Double y, Integer z);

    void showErrorDialog();

    /** The plan requires a purchase first. */
    void openPurchaseCheck(int analysisId, int folderId, Double x, Double y, Integer z);
}
