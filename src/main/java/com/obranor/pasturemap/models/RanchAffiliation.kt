/*
 * Keeps one person's tie to a ranch as a Realm object: contact fields, soft-delete flag,
 * modification time and sync fields.
 */
package com.obranor.pasturemap.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.util.Date

open class RanchAffiliation(
    uuid: String? = null,
    ranchUuid: String? = null,
    datetimeModified: Date = Date(),
    deleted: Boolean = false,
    email: String? = null,
    firstName: String? = null,
    lastName: String? = null,
    phoneNumber: String? = null,
    url: String = "",
    method: String = "",
    needsSync: Boolean = false
) : RealmObject() {
    /**
     * Gson maps this to the JSON key user_uuid; no primary key is declared here.
     */
    @SerializedName("user_uuid") var uuid: String? = uuid
    var ranchUuid: String? = ranchUuid
    var datetimeModified: Date = datetimeModified
    var deleted: Boolean = deleted
    var email: String? = email
    var firstName: String? = firstName
    var lastName: String? = lastName
    var phoneNumber: String? = phoneNumber
    var url: String = url
    var method = method
    var needsSync = needsSync

    /**
     * Has no backing field, so it is rebuilt on each read as firstName, one space, lastName.
     */
    val name: String
        get() = firstName + " " + lastName
}
