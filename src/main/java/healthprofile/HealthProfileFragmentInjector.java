/*
 * Declares one inject method taking the HealthProfileFragment whose members are supplied.
 */
package healthprofile;

import com.draretro.ui.domains.assessment.flow.healthProfile.HealthProfileFragment;

public interface HealthProfileFragmentInjector {
    void inject(HealthProfileFragment healthProfileFragment);
}
