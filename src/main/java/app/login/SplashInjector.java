/*
 * Single hook that receives a SplashActivity to inject members into.
 */
package app.login;

import com.draretro.ui.domains.generic.splash.SplashActivity;

public interface SplashInjector {
    void injectMembers(SplashActivity activity);
}
