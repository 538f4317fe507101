/*
 * Carries an error code and message; both have defaults, so either may be omitted.
 */
package com.draretro.data.network

data class ErrorApiResponse(
    val errorCode: Int = 0,
    val errorMessage: String = ""
)
