/*
 * Lists the three states an ApiResponse can report through status.
 */
package com.draretro.data.network

@Suppress("EnumEntryName")
enum class ApiStatus {
    SUCCESS,
    ERROR,
    LOADING
}
