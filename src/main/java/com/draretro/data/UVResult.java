/*
 * Gson-mapped UV reading made of a numeric index plus level, title and text strings, each bound to
 * the JSON key of the same name. The getters and setters just read and write these fields.
 */
package com.draretro.data;

import com.google.gson.annotations.SerializedName;

public class UVResult {

    @SerializedName("index")
    private float index;
    @SerializedName("level")
    private String level;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;

    public float getIndex() {
        return index;
    }

    public String getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(float index) {
        this.index = index;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in quotes, so a null prints as 'null' and an empty value as
        // ''.
        return "UVResult{" +
                "index=" + index +
                ", level='" + level + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

}
