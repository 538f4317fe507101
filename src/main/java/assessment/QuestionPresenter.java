package assessment;

import app.analysis2.AnalysisPresenter2;
import app.analysis2.AssessmentNavigator;
import app.base.ProgressController;
import app.product.Product;

/**
 * The symptom questions' presenter (AssessmentQuestionFragment): loads the analysis, keeps the
 * selected symptoms, submits them and leads on to the changing-duration question, the purchase or
 * the analysis.
 */
public interface QuestionPresenter extends ProgressController {

    void attachView(AssessmentQuestionView view);

    void loadAnalysis(int analysisId, int folderId, boolean manual);

    void bindNavigators(AnalysisPresenter2 analysisScreen, AssessmentNavigator navigator);

    void setCoordinates(double x, double y, int z);

    void setProduct(Product product);

    Product getProduct();

    void setAnswerCount(int count);

    void toggleSymptom(int index);

    /** Submits the selected symptoms. */
    void fetchResult();

    /** The study created for the spot (its folder id). */
    void selectTab(int folderId);

    void refreshContent();

    void finishPurchase();

    void logScreenEvent(String screenId, String eventName, int screenSubstate);
}
