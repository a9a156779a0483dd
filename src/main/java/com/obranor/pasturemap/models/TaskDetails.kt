package com.obranor.pasturemap.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

/**
 * Every field has a default so Kotlin generates the no-argument constructor Realm needs; the
 * nullable user ids and completion time stay null until set.
 */
open class TaskDetails(
    // The unique id for the task details.
    @PrimaryKey
    @Required
    var uuid: String = UUID.randomUUID().toString(),

    // The uuid of the user who created the task
    var creatorUuid: String? = null,

    // The uuid of the user to be assigned to this task.
    var assigneeUuid: String? = null,

    // When this task was last modified
    var datetimeModified: Date = Date(),

    // When this task was created
    var datetimeCreated: Date = Date(),

    // When this task was completed
    var datetimeCompleted: Date? = null,

    // Whether or not the task has been deleted.
    var deleted: Boolean = false,


    ) : RealmObject() {
}
