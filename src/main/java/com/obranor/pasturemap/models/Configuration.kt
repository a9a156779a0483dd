/*
 * Holds a plan's tier, description, feature switches and optional caps on activity records and
 * animals as a Realm-stored object.
 */
package com.obranor.pasturemap.models

import io.realm.RealmObject

/**
 * Realm needs an open class with a no-argument constructor, which the all-default parameters
 * supply; flags start false and caps null.
 */
open class Configuration(
    var planTier: String? = null,
    var planDescription: String? = null,
    var allowSubdivision: Boolean = false,
    var allowRecoveryDays: Boolean = false,
    var allowColorCodingPastures: Boolean = false,
    var allowMapExport: Boolean = false,
    var allowSharingAccess: Boolean = false,
    var allowHerdReportExport: Boolean = false,
    var allowPastureReportExport: Boolean = false,
    var allowAerialImaging: Boolean = false,
    var allowObjects: Boolean = false,
    var allowRanchStats: Boolean = false,
    var allowAddPlannedMove: Boolean = false,
    var maxActivityRecords: Int? = null,
    var maxAnimals: Int? = null
) : RealmObject()
