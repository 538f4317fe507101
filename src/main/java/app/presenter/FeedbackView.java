/*
 * Feedback view contract: reload, title, a settable risk level, and progress control.
 */
package app.presenter;

import app.base.ProgressController;

public interface FeedbackView extends ProgressController {

  void reload();

  String getTitle();

  int getRiskLevel();
  
  void setRiskLevel(int riskLevel);
}
