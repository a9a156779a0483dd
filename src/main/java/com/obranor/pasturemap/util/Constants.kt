/*
 * Holds the app's shared string keys, analytics event names and their suffixes, numeric state
 * codes and defaults, and a set of shared date formatters. The two EVENT_EVENT_* functions build
 * an event name from the matching constant plus a suffix chosen by Event.Type. toObservableList
 * copies a plain list into an observable one.
 */
package com.obranor.pasturemap.util

import com.lightningkite.kotlin.observable.list.ObservableList
import com.lightningkite.kotlin.observable.list.observableListOf
import com.obranor.pasturemap.models.Event
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

//region Shared Preferences
const val PIN_ICON_MAKER_DIP = 10
/**
 * Only the value 0.1f is stated here; how it scales the pin icon is left to the code that reads
 * it.
 */
const val PIN_ICON_MAKER_MULTIPLIER = 0.1f
const val MARKER_ICON_SIZE_MULTIPLIER = 16
const val SHOWED_HERD_DIALOG = "showed_herd_dialog"

const val ASKED_TO_ENABLE_LOCATION = "asked_to_enable_location"

const val SHOWED_PASTURE_DIALOG = "showed_pasture_dialog"

const val SHOWED_INSTABUG_DIALOG = "showed_instabug_dialog"
/**
 * These key strings are plain identifiers, and code that stores and reads a setting must use the
 * same constant.
 */
const val OFFLINE_MANAGER = "offline_manager"
const val CAMERA_POSITION = "camera_position"
const val MASQUERADING = "masquerading"
const val CURRENT_RANCH = "current_ranch"
//endregion

//Analytics

//region Event names

const val EVENT_LAUNCH = "Launched app"
const val EVENT_SIGN_UP_STARTED = "Sign up started"
const val EVENT_SIGN_UP = "Signed up"
const val EVENT_SIGN_UP_FAIL = "Failed to sign up"
const val EVENT_LOG_IN = "Logged in"
const val EVENT_LOG_IN_FAIL = "Failed to log in"
const val EVENT_LOG_OUT = "Logged out"
const val EVENT_ANIMAL_DELETED = "Deleted an animal"
const val EVENT_EVENT_CREATED = "Created a paddock activity record"
/**
 * Shares its name with the constant above and builds the same text plus a type suffix. MoveOut
 * gives "Created a paddock activity record (move out)", PlannedMove uses the move-in suffix, and
 * any other type gets an empty suffix, so its result equals EVENT_EVENT_CREATED.
 */
fun EVENT_EVENT_CREATED(type: Event.Type): String {
    val typeFormatted = when (type) {
        Event.Type.MoveIn, Event.Type.PlannedMove -> ADDON_MOVE_IN
        Event.Type.PastureInventory -> ADDON_PASTURE_INVENTORY
        Event.Type.MoveOut -> ADDON_MOVE_OUT
        else -> ""
    }
    return "Created a paddock activity record$typeFormatted"
}
const val EVENT_EVENT_EDITED = "Edited a paddock activity record"
/**
 * Uses the same type-to-suffix mapping as the created variant. PastureInventory gives "Edited a
 * paddock activity record (pasture inventory)".
 */
fun EVENT_EVENT_EDITED(type: Event.Type): String {
    val typeFormatted = when (type) {
        Event.Type.MoveIn, Event.Type.PlannedMove -> ADDON_MOVE_IN
        Event.Type.PastureInventory -> ADDON_PASTURE_INVENTORY
        Event.Type.MoveOut -> ADDON_MOVE_OUT
        else -> ""
    }
    return "Edited a paddock activity record$typeFormatted"
}
const val EVENT_EVENT_DELETED = "Deleted a paddock activity record"
const val EVENT_WEIGH_EVENT_DELETED = "Deleted a weigh event"
const val EVENT_FORGOT_PASSWORD_STARTED = "Forgot password flow started"
const val EVENT_FORGOT_PASSWORD_COMPLETED = "Forgot password flow completed"
const val EVENT_RESET_PASSWORD_SUCCESS = "Successful password reset"
const val EVENT_RESET_PASSWORD_FAIL = "Failed to reset password"
const val EVENT_PASTURE_CREATED = "Drew a new paddock"
const val EVENT_PASTURE_DELETED = "Deleted a paddock"
const val EVENT_PASTURE_REDRAWN = "Redrew paddock boundaries"
const val EVENT_PASTURE_SUBDIVIDED = "Subdivided a paddock"
const val EVENT_PASTURE_SUBDIVISIONS_ARCHIVED = "Archived subpaddocks"
const val EVENT_HERD_ADDED = "Added a herd"
const val EVENT_HERD_EDITED = "Edited a herd"
const val EVENT_HERD_DELETED = "Deleted a herd"
const val EVENT_ADD_INFRASTRUCTURE = "Add Infrastructure"
const val EVENT_PASTURE_SELECTED_FROM_MAP = "Selected a paddock on map"

const val EVENT_CHANGE_PLANNED_MOVES_ON_MAP = "Changed number of planned moves shown on map"
const val EVENT_CHANGE_HISTORICAL_MOVES_ON_MAP = "Changed number of historical moves shown on map"

const val EVENT_SHOW_WATER_TROUGHS_DATA_LAYER = "Showed Water Troughs data layer"
const val EVENT_SHOW_RAIN_GAUGE_DATA_LAYER = "Showed Rain Gauge data layer"
const val EVENT_SHOW_HAY_BALES_DATA_LAYER = "Showed Haybales data layer"
const val EVENT_SHOW_GATES_DATA_LAYER = "Showed Gates data layer"
const val EVENT_SHOW_OTHER_INFRASTRUCTURE_DATA_LAYER = "Showed Other Infrastructure data layer"
const val EVENT_SHOW_REST_DAYS_DATA_LAYER = "Showed Rest Days data layer"

const val EVENT_HIDE_WATER_TROUGHS_DATA_LAYER = "Hid Water Troughs data layer"
const val EVENT_HIDE_RAIN_GAUGE_DATA_LAYER = "Hid Rain Gauge data layer"
const val EVENT_HIDE_HAY_BALES_DATA_LAYER = "Hid Hay Bales data layer"
const val EVENT_HIDE_GATES_DATA_LAYER = "Hid Gates data layer"
const val EVENT_HIDE_OTHER_INFRASTRUCTURE_DATA_LAYER = "Hid Other Infrastructure data layer"
const val EVENT_HIDE_REST_DAYS_DATA_LAYER = "Hid Rest Days data layers"

/**
 * The move-on-map event names end in "(Android)", unlike the other event names in this file.
 */
const val MOVE_HERD_ON_MAP_STARTED = "Started creating a herd move record (Android)"
const val MOVE_HERD_ON_MAP_COMPLETED = "Created a herd move record (Android)"
const val MOVE_HERD_ON_MAP_START_FAILED_NO_ANIMALS = "Failed to start creating a herd move record - no animals (Android)"
const val PLANNED_MOVE_HERD_ON_MAP_STARTED = "Started creating a planned herd move record (Android)"
const val PLANNED_MOVE_HERD_ON_MAP_COMPLETED = "Created a planned herd move record (Android)"
const val PLANNED_MOVE_HERD_ON_MAP_START_FAILED_NO_ANIMALS = "Failed to start creating a planned herd move record - no animals (Android)"

//endregion


//region Event Addons
const val ADDON_MOVE_IN = " (move in)"
const val ADDON_MOVE_OUT = " (move out)"
const val ADDON_PASTURE_INVENTORY = " (pasture inventory)"
//endregion

const val KEY_USER = "user_object"
const val KEY_USERNAME = "username"
const val KEY_PASSWORD = "password"
const val KEY_ERRORS = "errors"
const val KEY_MASQUERADE_USERNAME = "masquerade"
const val KEY_MOVE_COUNT = "move_count"
const val KEY_SHOW_ALL = "show_all"

//region moves to show settings
const val HISTORICAL_MOVES_TO_SHOW = "complete_moves_to_show"
const val PLANNED_MOVES_TO_SHOW = "planned_moves_to_show"
const val SHOW_NO_PASTURES_DIALOG = "show_no_pastures_dialog"
//endregion

const val SWITCHED_ACTIVE_RANCH = "switched_active_ranch"

//region sync and offline cache
const val ENABLE_INCREMENTAL_SYNC = "enable_incremental_sync"
const val SYNC_TIME = "sync_time"
const val DELETED_PHOTO_URLS = "deleted_photo_urls"
const val LOCAL_PHOTO_URIS = "local_photo_uris"
const val OFFLINE_REGION_ID = "offline_region_id"
const val SYNCED_AFTER_UPDATE = "synced_after_update"
const val ASKED_TO_UPDATE_THE_APP = "asked_to_update_the_app"
//endregion

const val WORLD_MAP = "world_map"

//region data layers
const val ACTIVE_DATA_LAYER = "active_data_layer"
//endregion

//region Database meta data
const val REALM_PREFERENCES = "realm_preferences"
const val SCHEMA_VERSION: Int = 1
const val SCHEMA = "schema"

//endregion

//region Derived event marker types
const val WATER_TROUGH = "water trough"
const val RAIN_GAUGE = "rain gauge"
const val OTHER_INFRASTRUCTURE = "other"
const val HAY_BALE = "bale"
const val GATE = "gate"
//endregion

//region sync states
const val STATE_SYNCED_SUCCESSFULLY: Int = 0
const val STATE_SYNCING: Int = 1
const val STATE_SYNC_FAILED: Int = 2
const val STATE_SYNC_REQUIRED: Int = 3
const val STATE_SYNCING_REQUIRES_INTERNET: Int = 4
//endregion

const val REALM_SINCE_VERSION_CODE: Int = 3007

/**
 * 3000L milliseconds is three seconds.
 */
const val EVENT_MATCH_DELTA_MILLISECONDS = 3000L

const val DATA_LAYER_NONE: Int = 0
const val DATA_LAYER_REST_DAYS: Int = 1
/**
 * -1 lies outside any real count of days, so it cannot be mistaken for a valid rest-day value.
 */
const val NO_REST_DAYS: Int = -1

/**
 * The low default of 30 is below the high default of 60.
 */
const val DEFAULT_REST_DAYS_LOW = 30
const val DEFAULT_REST_DAYS_HIGH = 60

/**
 * A Long of -1 that can be held wherever a timestamp-sized value is expected.
 */
const val HERD_STILL_GRAZING = -1L

/**
 * Stored as a List, so membership is checked with contains.
 */
val VALIDATION_ERROR_CODES = listOf(1000,
        1001,
        1002,
        1003,
        1004,
        1005,
        1100,
        1101,
        1102,
        1103,
        1104,
        1105,
        1200,
        1201,
        1202,
        1203)

//region date formats
val defaultDateTimeFormat: DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

/**
 * Builds a new observable list and adds every element in the receiver's order. An empty receiver
 * gives an empty observable list.
 */
fun <E> List<E>.toObservableList(): ObservableList<E> {
    val returnable = observableListOf<E>()
    returnable.addAll(this)
    return returnable
}


/**
 * Timestamp with millisecond precision and no zone field. Locale.US keeps digits and separators
 * independent of the device locale.
 */
val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)

/**
 * Uses full weekday and month names. dateFormat uses the same layout with three-letter
 * abbreviations.
 */
val defaultDateFormat = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.US)
val dateFormat = SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US)
val dateFormatShort = SimpleDateFormat("MMM dd, yyyy", Locale.US)
/**
 * Numeric month/day with a two-digit year. The Short variant drops the year entirely.
 */
val dateFormatExclusion = SimpleDateFormat("MM/dd/yy", Locale.US)
val dateFormatExclusionShort = SimpleDateFormat("MM/dd", Locale.US)
/**
 * Uses a 12-hour clock, hh, with an AM/PM marker, a.
 */
val defaultTimeFormat = SimpleDateFormat("hh:mm a", Locale.US)
//endregion
