/*
 * View contract extending ProgressController: navigation, loading toggles, a get/set pair for the
 * current Product, and showStep for one HealthProfileItem.
 */
package healthprofile;

import app.base.ProgressController;
import com.draretro.ui.domains.assessment.flow.healthProfile.HealthProfileItem;
import app.product.Product;

public interface HealthProfileView extends ProgressController {
    void navigateNext();

    void hideLoading();

    Product getHealthProfile();

    void setHealthProfile(Product healthProfile);

    void showStep(HealthProfileItem healthProfileItem);

    void showLoading();
}
