/*
 * Realm-persisted model holding one email string, which Gson maps from the JSON key "email". The
 * public getter and setter go through the realmGet$/realmSet$ accessors, so a Realm proxy subclass
 * can override those accessors and route reads and writes to the database.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_draretro_data_model_UserContentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserContent extends RealmObject implements com_draretro_data_model_UserContentRealmProxyInterface {

    @SerializedName("email")
    private String email;

    public UserContent() {
        // Only proxy subclasses get their object context injected here. A plain `new
        // UserContent()` stays unmanaged and keeps the email in the Java field.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }
}
