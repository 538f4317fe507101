/*
 * Realm-persisted feature flag keyed by id, holding separate lists of countries where it is
 * enabled or disabled, read and written through getter and setter pairs.
 */
package com.draretro.data.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FeatureFlag(
    @PrimaryKey private var id: String = "",
    private var enabledCountries: RealmList<String> = RealmList(),
    private var disabledCountries: RealmList<String> = RealmList()
) : RealmObject() {

    /**
     * Declared in the body rather than the constructor, so it always starts as "default" and
     * changes only through setVersion.
     */
    private var version: String = "default"

    fun getId(): String {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    fun getEnabledCountries(): RealmList<String> {
        return enabledCountries
    }

    fun setEnabledCountries(enabledCountries: RealmList<String>) {
        this.enabledCountries = enabledCountries
    }

    fun getDisabledCountries(): RealmList<String> {
        return disabledCountries
    }

    fun setDisabledCountries(disabledCountries: RealmList<String>) {
        this.disabledCountries = disabledCountries
    }

    fun getVersion(): String {
        return version
    }
    fun setVersion(version: String) {
        this.version = version
    }



}
