/*
 * Wraps an optional metadata map and writes the signup additional information under one fixed key,
 * creating the map on the first write.
 */
package com.draretro.data.network.model

data class ProfileMetadata (
    var metadata: HashMap<String,Any>?) {

    fun setSignupAdditionalInformation(additionalInformation: String){
        if(metadata == null){
            metadata = HashMap()
        }
        metadata!![SIGNUP_ADDITIONAL_INFORMATION] = additionalInformation
    }

    companion object{
        const val SIGNUP_ADDITIONAL_INFORMATION = "signup_additional_information"
    }
}
