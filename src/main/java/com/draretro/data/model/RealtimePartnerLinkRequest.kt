/*
 * Request body carrying birth date, insurance number, profile id and business partner, each
 * serialized under its snake_case JSON key.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

class RealtimePartnerLinkRequest(
    @SerializedName("birth_date")
    var birthDate: String,
    @SerializedName("insurance_number")
    var insuranceNumber: String,
    @SerializedName("profile_id")
    var profileId: Int,
    @SerializedName("business_partner")
    var businessPartner: String,
)
