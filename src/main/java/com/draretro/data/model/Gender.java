package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Class that refers to a Gender
 * This class is a RealmObject and is mapped with JSON received from APIs
 */
public class Gender extends RealmObject {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private int value;
    @SerializedName("id")
    private int id;

    public Gender() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setValue(final int value) {
        this.value = value;
    }
}
