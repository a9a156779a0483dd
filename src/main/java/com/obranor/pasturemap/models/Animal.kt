/*
 * Realm-stored animal that derives live figures from its weight records and queues itself for
 * server sync when deleted. records queries the non-deleted AnimalRecords that carry this uuid.
 * currentWeight extrapolates the latest weighed record by avgDailyWeightGain over the whole days
 * elapsed since it, and both feed figures scale that weight by dailyFeedIntakePercent. delete
 * changes fields inside a Realm transaction and then calls API.doPush.
 */
package com.obranor.pasturemap.models

import com.google.gson.annotations.SerializedName
import com.obranor.pasturemap.API
import com.obranor.pasturemap.PastureMapApplication
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

/**
 * Every constructor parameter has a default, so the class also gets a no-argument constructor.
 */
open class Animal(
    @Required @PrimaryKey open var uuid:String = UUID.randomUUID().toString(),
    open var herdUuid:String? = null,
    open var ranchUuid: String? = null,
    open var datetimeModified: Date = Date(),
    open var deleted: Boolean = false,
    open var identification:String = "New Animal",
    open var birthDate: Date? = null,
    open var dailyFeedIntakePercent:Double? = null,
    open var avgDailyWeightGain: Double? = null,
    open var datetimeCreated: Date? = null,
    @SerializedName("herd_membership_date") open var herdMembershipDate: Date? = null,
    @SerializedName("weight") open var initialWeight: Double? = null,
    @SerializedName("weigh_date") open var initialWeighDate: Date? = null,
    @SerializedName("animalrecords") open var animalRecords: RealmList<AnimalRecord> = RealmList(),
    open var url:String = "",
    open var method:String = "",
    open var needsSync:Boolean = false
) : RealmObject() {

    /**
     * The query is re-run on the application-wide realm at every access; soft-deleted records are
     * excluded.
     */
    val records: RealmResults<AnimalRecord>
        get() = PastureMapApplication.realm
            .where(AnimalRecord::class.java)
            .equalTo("animalUuid", this.uuid)
            .and()
            .equalTo("deleted", false)
            .findAll()

    val currentWeight: Double?
        get() {
            // Takes the weighed record with the latest recordDate, counting a missing date as time
            // 0; the result is null if no record has a weight or the latest has no date.
            return this.records.filter { it.weight != null }
                .maxByOrNull { it.recordDate?.time ?: 0L }?.let { latestRecord ->
                    latestRecord.recordDate?.time?.let { recordDate ->
                        val now = System.currentTimeMillis()
                        val dayConstant = 24 * 60 * 60 * 1000 // one day in milliseconds

                        // Integer division counts day boundaries crossed, not 24-hour spans; for
                        // example, weight 400, daily gain 1.5 and 10 days give 415.
                        val nowInDays = now / dayConstant
                        val recordInDays = recordDate / dayConstant
                        val daysSinceRecord = nowInDays - recordInDays
                        (latestRecord.weight ?: 0.toDouble()) + ((avgDailyWeightGain ?: 0.toDouble()) * daysSinceRecord)
                    }
                }
        }

    /**
     * Null if either the weight or the percentage is missing; 415 at 2.5 percent gives 10.375.
     */
    val currentFeedPerDay: Double?
        get() = currentWeight?.let { weight ->

            dailyFeedIntakePercent?.let { percentage ->
                weight * (percentage / 100)
            }
        }

    /**
     * Rounds the weight to the nearest whole number before applying the percentage, so 415.4
     * becomes 415.
     */
    val currentFeedPerDayWeightRounded: Double?
        get() = currentWeight?.let { weight ->
            Math.round(weight).toDouble()
        }?.let { roundedWeight ->
            dailyFeedIntakePercent?.let { percentage ->
                roundedWeight * (percentage / 100)
            }
        }

    fun delete(ranch: Ranch, herd: Herd) {
        PastureMapApplication.realm.executeTransaction {
            this.deleted = true
            // An animal still waiting on a "post" has its pending request cleared instead of
            // gaining a delete request.
            if (this.method != "post") {
                this.method = "delete"
                this.url = "ranch/${ranch.uuid}/herd/${herd.uuid}/animal/${this.uuid}"
                this.needsSync = true
            } else {
                this.method = ""
                this.url = ""
                this.needsSync = false
            }
            it.insertOrUpdate(this)
        }
        // Called after the transaction commits, so the push sees the updated sync fields.
        API.doPush()
    }
}
