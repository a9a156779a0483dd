/*
 * Holds a ranch record stored in Realm, with its address, cover range, role and sync flags, and
 * works out related data on demand. Some computed properties read shared state kept on TabsVC,
 * such as the current pastures, live herds and current season. Others run a fresh Realm query
 * through PastureMapApplication.realm, keeping only rows that match this ranch's uuid and are not
 * deleted. handleHerdCreation uses these checks to decide, after a herd is added, whether to open
 * the map and start a move or to set a no-pastures dialog flag in shared preferences.
 */
package com.obranor.pasturemap.models

import android.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import com.obranor.pasturemap.PastureMapApplication
import com.obranor.pasturemap.TabsVC
import com.obranor.pasturemap.map.MapVC
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

/**
 * Every constructor parameter has a default, so the class can be built with no arguments, as Realm
 * needs for RealmObject subclasses.
 */
open class Ranch(
    @PrimaryKey @Required var uuid: String = UUID.randomUUID().toString(),
    var datetimeCreated: Date = Date(),
    var datetimeModified: Date = Date(),
    var deleted: Boolean = false,
    var address: String? = null,
    var country: String? = null,
    var state: String? = null,
    var city: String? = null,
    var zipcode: String? = null,
    var minCover: Int = 1100,
    var maxCover: Int = 2700,
    var name: String = "",
    var username: String = "",
    @SerializedName("config") var configuration: Configuration? = null,
    @SerializedName("ranch_uuid") var ranchAffiliationRanchUuid: String? = null,
    var seasonStartDate: Date? = null,
    var currentSeasonUuid: String? = null,
    var role: String = "",
    var standardAnimalUnit: Double = 1000.0,
    var url: String = "",
    var method: String = "",
    var needsSync: Boolean = false
) : RealmObject() {

    /**
     * Only the "owner" and "member" roles can edit, so any other role string, including the empty
     * default, cannot.
     */
    val isEditable: Boolean
        get() = (isOwner || role == "member")

    val isOwner: Boolean
        get() = role == "owner"

    /**
     * This is never null. When nothing is stored, it returns a new default Configuration, and that
     * object is not saved back to configuration.
     */
    val config: Configuration
        get() = this.configuration ?: Configuration()

    val hasActivePastures: Boolean
        get() = TabsVC.pasturesCurrent.any { it.isActive }

    val hasActiveHerds: Boolean
        get() = TabsVC.liveHerds.isNotEmpty()

    /**
     * Only active pastures count here, so a ranch whose history sits only on inactive pastures
     * returns false.
     */
    val hasRecords: Boolean
        get() = TabsVC.pasturesCurrent.filter { it.isActive }
            .any { it.history.isNotEmpty() }

    /**
     * Each read runs a new query rather than caching its result. The four lists below follow the
     * same filter on ranchUuid and deleted.
     */
    val seasons: RealmResults<Season>
        get() = PastureMapApplication.realm.where(Season::class.java)
                .equalTo("ranchUuid", this.uuid)
                .and()
                .equalTo("deleted", false)
                .findAll()

    val ranchEvents: RealmResults<RanchEvent>
        get() = PastureMapApplication.realm.where(RanchEvent::class.java)
                .equalTo("ranchUuid", this.uuid)
                .and()
                .equalTo("deleted", false)
                .findAll()

    val infrastructures: RealmResults<Infrastructure>
        get() = PastureMapApplication.realm.where(Infrastructure::class.java)
                .equalTo("ranchUuid", this.uuid)
                .and()
                .equalTo("deleted", false)
                .findAll()

    val users: RealmResults<RanchAffiliation>
        get() = PastureMapApplication.realm.where(RanchAffiliation::class.java)
                .equalTo("ranchUuid", this.uuid)
                .and()
                .equalTo("deleted", false)
                .findAll()

    val subdivisionLines: RealmResults<SubdivisionLines>
        get() = PastureMapApplication.realm.where(SubdivisionLines::class.java)
                .equalTo("ranchUuid", this.uuid)
                .and()
                .equalTo("deleted", false)
                .findAll()


    /**
     * The start date shown comes from TabsVC.currentSeason, not from this ranch's own
     * seasonStartDate field.
     */
    override fun toString(): String =
        "Ranch@${hashCode()}(name=$name, seasonStartDate=${TabsVC.currentSeason?.startDate})"

    fun handleHerdCreation(newHerd: Herd) {
        // When active pastures exist, the map opens and a move is requested only if the new herd
        // has live animals. A herd with none causes no action.
        if (this.hasActivePastures) {
            if (newHerd.liveAnimals.isNotEmpty()) {
                TabsVC.requestMap()
                MapVC.requestMove(listOf(newHerd))
            }
        } else if (TabsVC.liveHerds.size == 1) {
            PreferenceManager.getDefaultSharedPreferences(PastureMapApplication.context)
                .edit()
                .putBoolean("show_no_pastures_dialog", true)
                .apply()
            // The map is requested after the preference edit is queued with apply.
            TabsVC.requestMap()
        }
    }

}
