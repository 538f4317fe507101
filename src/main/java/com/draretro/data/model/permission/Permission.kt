/*
 * Names one permission and its type, listed inside a PermissionRequestModel.
 */
package com.draretro.data.model.permission

data class Permission(
    val permission_name: String,
    val permission_type: String
)
