package healthprofile;

import app.base.ProgressController;
import com.draretro.ui.domains.assessment.flow.healthProfile.HealthProfileItem;
import product.Product2;

/**
 * View for the health profile flow. As a ProgressController, it also shows one HealthProfileItem
 * per step.
 */
public interface HealthProfileView extends ProgressController {
    void navigateNext();

    void hideLoading();

    Product2 getHealthProfile();

    void setHealthProfile(Product2 healthProfile);

    void showStep(HealthProfileItem healthProfileItem);

    void showLoading();
}
