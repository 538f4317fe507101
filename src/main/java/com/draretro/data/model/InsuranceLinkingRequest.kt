/*
 * Request body pairing a birth date with an insurance number or BSN, serialized by Gson under
 * snake_case keys.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

class InsuranceLinkingRequest(
    birthDate: String, insuranceNumberOrBsn: String
) {

    @field:SerializedName("birth_date")
    var birthDate = birthDate

    @field:SerializedName("insurance_number_or_bsn")
    var insuranceNumberOrBsn = insuranceNumberOrBsn
}
