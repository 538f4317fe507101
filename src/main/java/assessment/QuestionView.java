package assessment;

import java.util.ArrayList;

import org.json.JSONObject;

import app.base.ProgressListener;
import app.product.Product;

/**
 * The "how long has the spot been changing" question (MoleChangingQuestionsFragment) as its
 * presenter (ChangingDurationPresenterImpl) drives it.
 */
public interface QuestionView extends ProgressListener {

    /** The answer options, led by the header item. */
    void showAnswers(ArrayList answerItems);

    void showError(Throwable throwable, int statusCode);

    /** The session is no longer valid. */
    void hideProgress();

    /** The plan requires a purchase first. */
    void openCheckSpot(int analysisId, int folderId, Double x, Double y, Integer z);

    /** The payment methods for the product are loaded: start the payment. */
    void onAnalysisLoaded(Product product, JSONObject paymentMethods);

    void showPaymentCancelled();
}
