package com.draretro.ui.domains.assessment.flow.symptoms;

import app.analysis2.AnalysisScreen;
import analysis.CheckFlow;
import app.base.ProgressController;
import billing.Product2;
import purchase.PurchaseTabListener;

/**
 * Contract for the changing-duration presenter. The setters and initArguments are expected to be
 * called before start().
 */
public interface ChangingDurationPresenter extends ProgressController {
	void setAnalysis(Product2 analysis);

	Product2 getAnalysis();

	void checkVoucher(String screenIdentifier, String eventName, int intValue);

	void setTabListener(PurchaseTabListener tabListener);

	/**
	 * folderId -1 means no folder. manual selects the secondary-study branches.
	 */
	void initArguments(int analysisId, int folderId, boolean manual);

	void setLaunchParams(AnalysisScreen checkRouter, CheckFlow checkFlow);

	void setCoordinates(double coordinateX, double coordinateY, int coordinateZ);

	void saveChangingAnswer(ChangingAnswerItem selectedItem);

	void setFolderId(int folderId);

	void submitAnswers();

	void navigateNext();
}
