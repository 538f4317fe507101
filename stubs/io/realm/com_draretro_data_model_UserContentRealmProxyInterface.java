// Stand-in for Realm's runtime (keeps objects in memory): the accessor interface Realm's
// annotation processor would generate for com.draretro.data.model.UserContent.
package io.realm;

public interface com_draretro_data_model_UserContentRealmProxyInterface {
    String realmGet$email();
    void realmSet$email(String email);
}
