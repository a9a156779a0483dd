/*
 * Holds a user's account and profile data, read from JSON with Gson, where the "ranches" key fills
 * initialRanches; merge updates this instance in place from another User.
 */
package com.obranor.pasturemap.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class User(
    var uuid: String = "",
    var token: String = "",
    var email: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var phoneNumber: String = "",
    var prefImperialUnits: Boolean = true,
    var isAdmin: Boolean? = null,
    var isBetaTester: Boolean? = null,
    var settings: Any? = null,
    var dateJoined: Date? = null,
    var datetimeModified: Date = Date(),
    var deleted: Boolean = false,

    @SerializedName("ranches")
    var initialRanches: List<Ranch>? = listOf()
) {
    // Keeps the current token when the other one is blank and the current ranches when the other list is null or empty.
    fun merge(other: User) {
        if (other.token.isNotBlank()) token = other.token
        // Unlike token, these fields are copied even when blank or null, so an empty email or a
        // null isAdmin overwrites the stored value; uuid, dateJoined, datetimeModified and deleted
        // are never changed here.
        email = other.email
        firstName = other.firstName
        lastName = other.lastName
        phoneNumber = other.phoneNumber
        prefImperialUnits = other.prefImperialUnits
        isAdmin = other.isAdmin
        isBetaTester = other.isBetaTester
        settings = other.settings
        other.initialRanches?.let {
            if (it.isNotEmpty()) {
                initialRanches = other.initialRanches
            }
        }
    }
}
