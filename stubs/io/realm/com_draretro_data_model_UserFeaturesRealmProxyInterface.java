// Stand-in for Realm's runtime (keeps objects in memory): the accessor interface Realm's
// annotation processor would generate for com.draretro.data.model.UserFeatures.
package io.realm;

public interface com_draretro_data_model_UserFeaturesRealmProxyInterface {
    boolean realmGet$hideAlgoResult();
    boolean realmGet$standardCheck();
    void realmSet$hideAlgoResult(boolean hideAlgoResult);
    void realmSet$standardCheck(boolean standardCheck);
}
