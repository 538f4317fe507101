/*
 * Lists the popup's stages and maps each to a button-title and a message string resource.
 */
package popup;

import com.draretro.R;

public enum StepType {
    
    B2B, STEP1, STEP2, STEP3;

   
    public int getTitleRes() {
        // -1 means no resource; B2B has no case in either switch, so both getters return -1, which
        // setStep would pass straight to setText.
        int titleRes = -1;
        switch (this) {
            case STEP1:
                titleRes = R.string.onboarding_step1_button;
                break;
            case STEP2:
                titleRes = R.string.onboarding_step2_button;
                break;
            case STEP3:
                titleRes = R.string.onboarding_step3_button;
                break;
        }
        return titleRes;
    }

  
    public int getMessageRes() {
        int messageRes = -1;
        switch (this) {
            case STEP1:
                messageRes = R.string.onboarding_step1_message;
                break;
            case STEP2:
                messageRes = R.string.onboarding_step2_message;
                break;
            case STEP3:
                messageRes = R.string.onboarding_step3_message;
                break;
        }
        return messageRes;
    }

}
