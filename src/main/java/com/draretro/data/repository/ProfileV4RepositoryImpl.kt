/*
 * Implements ProfileV4Repository by passing each call unchanged to RetrofitNetworkService and
 * returning its Call. No request runs here, so errors show up only when the caller executes or
 * enqueues the returned Call.
 */
package com.draretro.data.repository

import com.draretro.data.model.User
import com.draretro.data.network.RetrofitNetworkService
import com.draretro.data.network.data.profile.UpdateProfileRequest
import javax.inject.Inject
import retrofit2.Call

class ProfileV4RepositoryImpl @Inject constructor(
    private val networkService: RetrofitNetworkService
) : ProfileV4Repository {

    override fun updateProfile(
        profileId: Int,
        authToken: String,
        request: UpdateProfileRequest
    ): Call<User> {
        // Sends the prebuilt request object as is.
        return networkService.updateProfile(profileId, authToken, request)
    }

    override fun updateProfileForm(
        profileId: Int,
        authToken: String,
        gender: Int?,
        firstName: String,
        lastName: String,
        birthDate: String
    ): Call<User> {
        // Uses an updateProfile overload that takes the individual form fields, where gender may
        // be null.
        return networkService.updateProfile(
            profileId,
            authToken,
            gender,
            firstName,
            lastName,
            birthDate
        )
    }

    override fun deletePhoneNumber(
        profileId: Int,
        authToken: String,
        countryCode: String,
        phoneNumber: String
    ): Call<Any> = networkService.deletePhoneNumber(profileId, authToken, countryCode, phoneNumber)
}
