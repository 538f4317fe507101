/*
 * Contract through which the referral component injects an activity's fields.
 */
package com.draretro.ui.domains.settings.referral;

interface ReferralCodeInjector {
    void injectMembers(ReferralCodeActivity activity);
}
