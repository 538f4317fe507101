/*
 * Contract for the presenter behind the changing-duration question. The fragment feeds it
 * arguments, coordinates, a product and routing objects, and then starts it. After that, the
 * presenter saves the chosen answer and either requests payment methods or moves on to the next
 * screen.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import app.analysis2.AnalysisScreen;
import app.analysis2.AssessmentNavigator;
import app.base.ProgressController;
import app.product.Product;
import purchase.PurchaseTabListener;

public interface ChangingDurationPresenter extends ProgressController {
	void setAnalysis(Product analysis);

	Product getAnalysis();

	void checkVoucher(String screenIdentifier, String eventName, int intValue);

	void setTabListener(PurchaseTabListener tabListener);

	/**
	 * manual and folderId together decide which navigation path follows a saved answer. The
	 * implementation treats a folderId of -1 as unset.
	 */
	void initArguments(int analysisId, int folderId, boolean manual);

	void setLaunchParams(AnalysisScreen checkRouter, AssessmentNavigator checkFlow);

	void setCoordinates(double coordinateX, double coordinateY, int coordinateZ);

	void saveChangingAnswer(ChangingAnswerItem selectedItem);

	void setFolderId(int folderId);

	void submitAnswers();

	void navigateNext();
}
