/*
 * Turns an advice code such as ER0001 into a localized title for display. A static table maps each
 * code to a string resource name, and getTitle resolves that name at runtime through the Context's
 * resources via lookupTitle. Several codes share one resource name. A code with no mapping, or
 * whose name has no matching string resource, yields an empty string instead of an error.
 */
package app.presenter;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import app.imagestore.AppUtils;

/**
 * Maps advice codes to titles looked up as string resources by name.
 */
public class AdviceTitleResolver {
  /**
   * Shared by all instances and filled once when the class loads; it holds resource names rather
   * than ids, so a missing or renamed resource only shows up at lookup time.
   */
  private static final Map<String, String> titleKeys = new HashMap<String, String>();

  static {
    titleKeys.put("ER0001", "assessmentAdviceTitleVisit");
    titleKeys.put("ER0002", "assessmentAdviceTitleHighRiskConfirmed");
    titleKeys.put("ER0015", "assessmentAdviceTitleMonitorHighRisk");
    titleKeys.put("ER0013", "assessmentAdviceTitleHighRiskUrgent");
    titleKeys.put("ER0014", "assessmentAdviceTitleVisitHighRisk");
    titleKeys.put("ER0004", "assessmentAdviceTitleMonitorLowRisk");
    titleKeys.put("ER0005", "assessmentAdviceTitleMonitorLowRisk");
    titleKeys.put("ER0006", "assessmentAdviceTitleRetakeBlurry");
    titleKeys.put("ER0007", "assessmentAdviceTitleRetakeHairy");
    titleKeys.put("ER0008", "assessmentAdviceTitleRetakeTooSmall");
    titleKeys.put("ER0009", "assessmentAdviceTitleRetakeNoLesion");
    titleKeys.put("ER0016", "assessmentAdviceTitleRetakeNoLesion");
    titleKeys.put("ER0011", "assessmentAdviceTitleVisit");
    titleKeys.put("ER0012", "assessmentAdviceTitleVisit");
    titleKeys.put("ER0003", "assessmentAdviceTitleLowRiskConfirmed");
    titleKeys.put("ER0018", "assessmentAdviceTitleMonitor");
    titleKeys.put("ER0017", "assessmentAdviceTitleLowRisk");
    titleKeys.put("ER0020", "assessmentAdviceTitleHighRiskFollowUpLow");
    titleKeys.put("ER0021", "assessmentAdviceTitleHighRiskFollowUpMonitor");
    titleKeys.put("ER0022", "assessmentAdviceTitleHighRiskFollowUpVisit");
    titleKeys.put("ER0023", "assessmentAdviceTitleHighRiskFollowUpUrgent");
    titleKeys.put("ER0024", "assessmentAdviceTitleHighRiskFollowUpUnassessable");
  }

  private final Context context;

  public AdviceTitleResolver(Context context) {
    this.context = context;
  }

  private String lookupTitle(String key) {
    String titleResKey = titleKeys.get(key);
    if (titleResKey == null) {
      return "";
    } else {
      try {
        // getIdentifier returns 0 when no string resource with that name exists in this package,
        // and getString(0) then throws NotFoundException, caught below.
        int resId = context.getResources().getIdentifier(titleResKey, "string", context.getPackageName());
        return context.getResources().getString(resId);
      } catch (Resources.NotFoundException e) {
        // The failure is logged and the caller gets an empty title, the same result as for an
        // unmapped code.
        AppUtils.logException(e);
        return "";
      }
    }
  }

  public String getTitle(String key) {
    return lookupTitle(key);
  }
}
