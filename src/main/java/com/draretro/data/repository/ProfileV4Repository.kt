/*
 * Declares profile write operations, each returning a Retrofit Call that the caller must execute
 * or enqueue itself; no request is sent until then.
 */
package com.draretro.data.repository

import com.draretro.data.model.User
import com.draretro.data.network.data.profile.UpdateProfileRequest
import retrofit2.Call

interface ProfileV4Repository {
    fun updateProfile(profileId: Int, authToken: String, request: UpdateProfileRequest): Call<User>

    fun updateProfileForm(profileId: Int, authToken: String, gender: Int?, firstName: String, lastName: String, birthDate: String): Call<User>

    fun deletePhoneNumber(profileId: Int, authToken: String, countryCode: String, phoneNumber: String): Call<Any>
}
