/*
 * Loads the signed-in user's profile through the V5 endpoint, or reports error 401 without making
 * a request when no user is signed in.
 */
package com.draretro.data.repository

import auth.AuthenticationApi
import com.draretro.data.model.User
import com.draretro.data.network.RetrofitNetworkService
import javax.inject.Inject

class ProfileV5RepositoryImpl @Inject constructor(
    private val networkService: RetrofitNetworkService,
    private val authenticationApi: AuthenticationApi
) : ProfileV5Repository {

    override fun fetchCurrentProfile(callback: SimpleResultCallback<User>) {
        val currentUser = authenticationApi.getUser()
        if (currentUser == null) {
            callback.onError(401, "User is not authenticated", null)
            return
        }

        // The profile id is passed as both the first and third arguments, and the result reaches
        // the callback asynchronously.
        networkService.fetchProfileV5(
            currentUser.profileId,
            authenticationApi.getAuthToken(),
            currentUser.profileId,
            currentUser.localeString
        ).enqueueSimple(callback)
    }
}
