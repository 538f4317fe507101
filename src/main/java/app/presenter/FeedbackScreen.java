/*
 * Contract for a feedback screen: loading, retry, messages, advice and result display, navigation
 * and lifecycle hooks, plus progress updates as a ProgressListener.
 */
package app.presenter;

import app.base.ProgressListener;
import advice.AdviceItem;

public interface FeedbackScreen extends ProgressListener {

  void showLoading();

  void showRetry();

  void showMessage(String message);

  void hideLoading();

  void navigateBack();

  void onStart();

  void onStop();

  void showAdvice(AdviceItem adviceItem, String title);
  
  void showResult(String message, boolean isHighRisk, boolean isInconclusiveResult);

  void clearInput();

  void restartFromSplash();

  void showErrorAndClose();
}
