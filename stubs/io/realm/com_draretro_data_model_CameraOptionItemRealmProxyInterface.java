// Stand-in for Realm's runtime (keeps objects in memory): the accessor interface Realm's
// annotation processor would generate for com.draretro.data.model.CameraOptionItem.
package io.realm;

public interface com_draretro_data_model_CameraOptionItemRealmProxyInterface {
    String realmGet$name();
    double realmGet$value();
    void realmSet$name(String name);
    void realmSet$value(double value);
}
