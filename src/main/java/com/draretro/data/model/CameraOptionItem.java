/*
 * Stores a named numeric camera option as a Realm object, with Gson mapping the JSON keys "name"
 * and "value" onto its two fields. The public getters and setters go through the realmGet$ and
 * realmSet$ accessors, so a Realm proxy subclass can redirect reads and writes to the database
 * while a plain instance uses its fields directly.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_draretro_data_model_CameraOptionItemRealmProxyInterface;

public class CameraOptionItem extends RealmObject implements com_draretro_data_model_CameraOptionItemRealmProxyInterface {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private double value;

    public CameraOptionItem() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public double getValue() {
        return realmGet$value();
    }

    public void setValue(double value) {
        realmSet$value(value);
    }

    /**
     * These accessors touch only the in-memory fields; a managed Realm proxy overrides them, which
     * is why the public getters and setters must call them instead of reading the fields.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public double realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$value(double value) {
        this.value = value;
    }
}
