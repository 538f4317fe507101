/*
 * Maps each onboarding context key to a fixed resource name string, returned by
 * getDescriptionResourceName.
 */
package com.draretro.data.leanplum;

public enum OnBoardingContextKeysEnum {
    THEMED_PRICING_TEXT("DESCRIPTION_RES_STEP_5_KEY");

    private final String resourceName;

    OnBoardingContextKeysEnum(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getDescriptionResourceName() {
        return resourceName;
    }
}
