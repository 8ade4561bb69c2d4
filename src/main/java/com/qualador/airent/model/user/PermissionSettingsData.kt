/*
 * All five properties are non-null and must be passed at construction.
 */
package com.qualador.airent.model.user

class PermissionSettingsData (
    var permission: String,
    var title: String,
    var desc: String,
    var details: String,
    var details_type: Int
)
