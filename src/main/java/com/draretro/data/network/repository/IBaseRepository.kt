/*
 * Declares a suspend wrapper that runs an API call and returns its result.
 */
package com.draretro.data.network.repository

interface IBaseRepository {
    suspend fun <T : Any> handleApiResponse(apiCall: suspend () -> T): T
}
