/*
 * Declares fetching the current user's profile, with the result delivered through a callback
 * instead of returned.
 */
package com.draretro.data.repository

import com.draretro.data.model.User

interface ProfileV5Repository {
    fun fetchCurrentProfile(callback: SimpleResultCallback<User>)
}
