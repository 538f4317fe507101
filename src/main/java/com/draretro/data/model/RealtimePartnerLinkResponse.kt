/*
 * Holds a result string and the User profile, read from JSON keys result and profile.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

class RealtimePartnerLinkResponse(@SerializedName("result") var result: String, @SerializedName("profile") var profile: User)
