/*
 * Wraps a call's outcome as Success, Loading or Error, each setting the shared status, data and
 * error fields; only Error starts with isError true and carries an ErrorApiResponse.
 */
package com.draretro.data.network

sealed class ApiResponse<T>(
    val status: ApiStatus,
    val data: T?,
    var isError: Boolean = false,
    val errorApiResponse: ErrorApiResponse?
) {
    data class Success<R>(val _data: R) : ApiResponse<R>(
        ApiStatus.SUCCESS, _data, errorApiResponse = null
    )

    data class Loading<R>(val isLoading: Boolean) : ApiResponse<R>(
        status = ApiStatus.LOADING, data = null, errorApiResponse = null
    )

    data class Error<R>(val errorResponse: ErrorApiResponse) :
        ApiResponse<R>(ApiStatus.ERROR, null, true, errorResponse)
}
