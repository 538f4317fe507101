/*
 * Realm-persisted metadata whose fields Gson fills from snake_case JSON keys named in
 * @SerializedName. Every field is a private var, so all access goes through the explicit getter
 * and setter pairs, each of which reads or writes one backing field with no checks.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * The class is open because Realm subclasses its model classes, and every constructor parameter
 * has a default, which gives the no-argument constructor Realm needs.
 */
open class BusinessPartnerMetadata(

    @SerializedName(value = "request_additional_information")
    private var requestAdditionalInformation: Boolean = false,

    @SerializedName(value = "additional_information_skippable")
    private var additionalInformationSkippable: Boolean = false,

    @SerializedName(value = "validation_regex")
    private var validationRegex: String? = "",

    @SerializedName(value = "validation_default_error_message")
    private var validationDefaultErrorMessage: String? = "",

    @SerializedName(value = "insurer")
    private var insurer: String? = ""

    ) : RealmObject() {

    fun getRequestAdditionalInformation(): Boolean {
        return requestAdditionalInformation
    }

    fun setRequestAdditionalInformation(value: Boolean) {
        this.requestAdditionalInformation = value
    }

    fun getAdditionalInformationSkippable(): Boolean {
        return additionalInformationSkippable
    }

    fun setAdditionalInformationSkippable(value: Boolean) {
        this.additionalInformationSkippable = value
    }

    fun getValidationRegex(): String? {
        return validationRegex
    }

    fun setValidationRegex(value: String?) {
        this.validationRegex = value
    }

    fun getValidationDefaultErrorMessage(): String? {
        return validationDefaultErrorMessage
    }

    fun setValidationDefaultErrorMessage(value: String?) {
        this.validationDefaultErrorMessage = value
    }

    fun getInsurer(): String? {
        return insurer
    }

    fun setInsurer(insurer: String?) {
        this.insurer = insurer
    }

}
