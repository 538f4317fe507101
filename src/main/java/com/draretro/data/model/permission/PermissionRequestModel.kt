/*
 * Bundles an installation identifier and OS name with permission entries.
 */
package com.draretro.data.model.permission

data class PermissionRequestModel(
    val installation_identifier: String,
    val os: String,
    val permissions: List<Permission>,
)
