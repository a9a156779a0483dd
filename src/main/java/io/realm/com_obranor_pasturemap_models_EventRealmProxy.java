/*
 * Maps the Event model onto rows of the "Event" table in a Realm database. EventColumnInfo
 * resolves each field's column key from the schema, and every realmGet$/realmSet$ accessor reads
 * or writes its column of the row held in ProxyState. The static helpers bring data in from a
 * JSONObject, a streaming JsonReader, an unmanaged Event (copyOrUpdate, copy, update) or bulk
 * iterators (insert, insertOrUpdate), and createDetachedCopy turns a managed Event back into an
 * unmanaged graph. A proxy gets its Realm, row and column info only through the thread-local
 * BaseRealm.objectContext, so callers set that context, construct the proxy and then clear it.
 * Identity maps passed as "cache" are shared by the recursive calls into the HerdSnapshot,
 * TaskDetails and InternalNote proxies, so a child reached twice is stored once and link cycles
 * end.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obranor.pasturemap.models.Event;
import com.obranor.pasturemap.models.HerdSnapshot;
import com.obranor.pasturemap.models.InternalNote;
import com.obranor.pasturemap.models.TaskDetails;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_obranor_pasturemap_models_EventRealmProxy extends Event
    implements RealmObjectProxy, com_obranor_pasturemap_models_EventRealmProxyInterface {

    /**
     * Cache of the column keys for the "Event" table. Keys are looked up by name once per schema,
     * so the accessors can use plain long fields instead of searching by name on every read or
     * write.
     */
    static final class EventColumnInfo extends ColumnInfo {
        /**
         * Each key is an opaque long issued by the schema for one column. It is only meaningful
         * for the table it was read from and is passed unchanged to Row, Table and OsList calls.
         */
        long uuidColKey;
        long paddockUuidColKey;
        long userUuidColKey;
        /**
         * Key of a list-of-strings column. It is read with getValueList and STRING_LIST, not
         * getString.
         */
        long herdUuidsColKey;
        long photoUrlColKey;
        long notesColKey;
        /**
         * Field and column share the underscored name as written, so the name used in JSON, the
         * schema and here must stay identical.
         */
        long geometry_typeColKey;
        long geometry_coordinatesColKey;
        long recordTypeStringColKey;
        long deletedColKey;
        long currentGrassHeightColKey;
        long currentGrassRatingColKey;
        long forageColKey;
        long percentUtilizationColKey;
        long actualGrazingTimeColKey;
        long grazingTimeColKey;
        long estimatedGrassHeightAtMoveOutColKey;
        long estimatedRecoveryTimeColKey;
        long localPhotoUriColKey;
        long deletedPhotoUrlColKey;
        long shouldUploadColKey;
        long datetimeModifiedColKey;
        long datetimeCreatedColKey;
        long recordDateColKey;
        /**
         * Key of a list column that holds links to HerdSnapshot rows. It is read with getModelList
         * and filled with row keys.
         */
        long herdSnapshotsColKey;
        /**
         * Key of a single link to a TaskDetails row. A null link is tested with isNullLink, not
         * isNull.
         */
        long taskDetailsColKey;
        /**
         * Key of a list column of links to InternalNote rows. It is handled the same way as
         * herdSnapshots.
         */
        long internalNotesColKey;
        long urlColKey;
        long methodColKey;
        long needsSyncColKey;

        /**
         * Fills every key from the live schema. Each addColumnDetails call passes the Java field
         * name, then the column name (identical here), and returns the key, which this constructor
         * stores in the matching field.
         */
        EventColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 30 matches the 30 addColumnDetails calls below and the 30 properties
            // declared in createExpectedObjectSchemaInfo. Adding a field means changing all three
            // together.
            super(30);
            // Looks the class up by the same name that getSimpleClassName and ClassNameHelper
            // return. A different string here would find no object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Event");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.paddockUuidColKey = addColumnDetails("paddockUuid", "paddockUuid", objectSchemaInfo);
            this.userUuidColKey = addColumnDetails("userUuid", "userUuid", objectSchemaInfo);
            this.herdUuidsColKey = addColumnDetails("herdUuids", "herdUuids", objectSchemaInfo);
            this.photoUrlColKey = addColumnDetails("photoUrl", "photoUrl", objectSchemaInfo);
            this.notesColKey = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.geometry_typeColKey = addColumnDetails("geometry_type", "geometry_type", objectSchemaInfo);
            this.geometry_coordinatesColKey = addColumnDetails("geometry_coordinates", "geometry_coordinates", objectSchemaInfo);
            this.recordTypeStringColKey = addColumnDetails("recordTypeString", "recordTypeString", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.currentGrassHeightColKey = addColumnDetails("currentGrassHeight", "currentGrassHeight", objectSchemaInfo);
            this.currentGrassRatingColKey = addColumnDetails("currentGrassRating", "currentGrassRating", objectSchemaInfo);
            this.forageColKey = addColumnDetails("forage", "forage", objectSchemaInfo);
            this.percentUtilizationColKey = addColumnDetails("percentUtilization", "percentUtilization", objectSchemaInfo);
            this.actualGrazingTimeColKey = addColumnDetails("actualGrazingTime", "actualGrazingTime", objectSchemaInfo);
            this.grazingTimeColKey = addColumnDetails("grazingTime", "grazingTime", objectSchemaInfo);
            this.estimatedGrassHeightAtMoveOutColKey = addColumnDetails("estimatedGrassHeightAtMoveOut", "estimatedGrassHeightAtMoveOut", objectSchemaInfo);
            this.estimatedRecoveryTimeColKey = addColumnDetails("estimatedRecoveryTime", "estimatedRecoveryTime", objectSchemaInfo);
            this.localPhotoUriColKey = addColumnDetails("localPhotoUri", "localPhotoUri", objectSchemaInfo);
            this.deletedPhotoUrlColKey = addColumnDetails("deletedPhotoUrl", "deletedPhotoUrl", objectSchemaInfo);
            this.shouldUploadColKey = addColumnDetails("shouldUpload", "shouldUpload", objectSchemaInfo);
            this.datetimeModifiedColKey = addColumnDetails("datetimeModified", "datetimeModified", objectSchemaInfo);
            this.datetimeCreatedColKey = addColumnDetails("datetimeCreated", "datetimeCreated", objectSchemaInfo);
            this.recordDateColKey = addColumnDetails("recordDate", "recordDate", objectSchemaInfo);
            this.herdSnapshotsColKey = addColumnDetails("herdSnapshots", "herdSnapshots", objectSchemaInfo);
            this.taskDetailsColKey = addColumnDetails("taskDetails", "taskDetails", objectSchemaInfo);
            this.internalNotesColKey = addColumnDetails("internalNotes", "internalNotes", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.methodColKey = addColumnDetails("method", "method", objectSchemaInfo);
            this.needsSyncColKey = addColumnDetails("needsSync", "needsSync", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The superclass copies its own state using the
         * mutable flag, and copy(src, this) then copies the 30 key fields, which the superclass
         * knows nothing about.
         */
        EventColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new EventColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EventColumnInfo src = (EventColumnInfo) rawSrc;
            final EventColumnInfo dst = (EventColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.paddockUuidColKey = src.paddockUuidColKey;
            dst.userUuidColKey = src.userUuidColKey;
            dst.herdUuidsColKey = src.herdUuidsColKey;
            dst.photoUrlColKey = src.photoUrlColKey;
            dst.notesColKey = src.notesColKey;
            dst.geometry_typeColKey = src.geometry_typeColKey;
            dst.geometry_coordinatesColKey = src.geometry_coordinatesColKey;
            dst.recordTypeStringColKey = src.recordTypeStringColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.currentGrassHeightColKey = src.currentGrassHeightColKey;
            dst.currentGrassRatingColKey = src.currentGrassRatingColKey;
            dst.forageColKey = src.forageColKey;
            dst.percentUtilizationColKey = src.percentUtilizationColKey;
            dst.actualGrazingTimeColKey = src.actualGrazingTimeColKey;
            dst.grazingTimeColKey = src.grazingTimeColKey;
            dst.estimatedGrassHeightAtMoveOutColKey = src.estimatedGrassHeightAtMoveOutColKey;
            dst.estimatedRecoveryTimeColKey = src.estimatedRecoveryTimeColKey;
            dst.localPhotoUriColKey = src.localPhotoUriColKey;
            dst.deletedPhotoUrlColKey = src.deletedPhotoUrlColKey;
            dst.shouldUploadColKey = src.shouldUploadColKey;
            dst.datetimeModifiedColKey = src.datetimeModifiedColKey;
            dst.datetimeCreatedColKey = src.datetimeCreatedColKey;
            dst.recordDateColKey = src.recordDateColKey;
            dst.herdSnapshotsColKey = src.herdSnapshotsColKey;
            dst.taskDetailsColKey = src.taskDetailsColKey;
            dst.internalNotesColKey = src.internalNotesColKey;
            dst.urlColKey = src.urlColKey;
            dst.methodColKey = src.methodColKey;
            dst.needsSyncColKey = src.needsSyncColKey;
        }
    }

    /**
     * Built once when the class loads and then reused. It describes the table layout this proxy
     * expects, which callers compare against or create from.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext from the thread-local context. Every accessor reads
     * keys through it, so it must be set before the first get or set.
     */
    private EventColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags. It is null until
     * realm$injectObjectContext runs, and the constructor and every accessor dereference it.
     */
    private ProxyState<Event> proxyState;
    /**
     * Lazily built wrapper around the row's string list. It is kept so repeated realmGet$herdUuids
     * calls return the same RealmList object.
     */
    private RealmList<String> herdUuidsRealmList;
    /**
     * Lazily built wrapper around the HerdSnapshot link list, cached the same way as
     * herdUuidsRealmList.
     */
    private RealmList<HerdSnapshot> herdSnapshotsRealmList;
    /**
     * Lazily built wrapper around the InternalNote link list, cached like the other two list
     * fields.
     */
    private RealmList<InternalNote> internalNotesRealmList;

    /**
     * The body dereferences proxyState, which is assigned only in realm$injectObjectContext. That
     * method must already have run during the superclass constructor, or this line throws a
     * NullPointerException. After this call the setters stop treating writes as default values and
     * write to the row directly.
     */
    com_obranor_pasturemap_models_EventRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread and holds whatever the last objectContext.set call on this
        // thread put there. Building a proxy after objectContext.clear, or on another thread,
        // would bind it to the wrong row or to nothing.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EventColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Event>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, every setter called during construction returns without writing, so field
        // initialisers of the model cannot overwrite an existing row. newProxyInstance and the
        // update lookups pass false for this reason.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of list and link fields whose construction-time defaults must be skipped, because
        // the caller will fill those fields itself right afterwards.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row. The schema marks uuid as required, so the cell
     * normally holds a string.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * The key is fixed when the row is created. During construction the value is dropped silently;
     * afterwards the method first checks the Realm, so a closed Realm reports that problem, and
     * then throws RealmException for any value, even one equal to the stored key.
     */
    public void realmSet$uuid(String value) {
        // This is a primary key field and must be read-only.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    /**
     * Nullable column: getString gives null for an empty cell, and that null is passed through to
     * the caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$paddockUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paddockUuidColKey);
    }

    /**
     * Two write paths. While the proxy is under construction the value is a field default: it is
     * written through the Table with the final true, which marks it as a default, and only if
     * defaults are accepted. After construction the write goes through the Row after checking the
     * Realm. Null becomes setNull, since paddockUuid is optional.
     */
    public void realmSet$paddockUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the row is taken from proxyState directly; checkIfValid is not
            // called on this path.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.paddockUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.paddockUuidColKey, row.getObjectKey(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paddockUuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paddockUuidColKey, (String) value);
        }
    }

    /**
     * Nullable column read like paddockUuid; null means no value is stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$userUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userUuidColKey);
    }

    /**
     * Same two-path write as paddockUuid: default write during construction, checked row write
     * afterwards, and null stored as an empty cell.
     */
    public void realmSet$userUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userUuidColKey, row.getObjectKey(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userUuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userUuidColKey, (String) value);
        }
    }

    /**
     * Builds the RealmList once over the row's STRING_LIST column and caches it. Later calls
     * return the same live list, so changes made through it go straight to the row.
     */
    public RealmList<String> realmGet$herdUuids() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (herdUuidsRealmList != null) {
            return herdUuidsRealmList;
        } else {
            // getValueList gives a handle to the list stored in this row. The RealmList wraps that
            // handle and reads no copy of the elements.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.herdUuidsColKey, RealmFieldType.STRING_LIST);
            herdUuidsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return herdUuidsRealmList;
        }
    }

    /**
     * Replaces the whole string list. Unlike the scalar setters, the construction branch only
     * filters: if defaults are off, or the caller will fill herdUuids (excludeFields), it returns;
     * otherwise it falls through to the same direct write used after construction.
     */
    public void realmSet$herdUuids(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "herdUuids" to the exclude list when the JSON has
            // that key, so a default list from the model is not written first and then
            // overwritten.
            if (proxyState.getExcludeFields$realm().contains("herdUuids")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.herdUuidsColKey, RealmFieldType.STRING_LIST);
        // Clears the stored list before appending, so the result equals the argument, not a merge.
        // Example: stored [a, b], value [c] gives [c].
        osList.removeAll();

        // A null argument leaves the list empty rather than failing; the list column itself stays
        // present.
        if (value == null) {
            return;
        }

        // Items are appended in order, and null items are kept as null entries. Example: [a, null]
        // stores two entries.
        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString((String) item);
            }
        }
    }

    /**
     * Nullable string read straight from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$photoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photoUrlColKey);
    }

    /**
     * Same two-path write as the other optional strings; null clears the cell.
     */
    public void realmSet$photoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photoUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.photoUrlColKey, row.getObjectKey(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photoUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.photoUrlColKey, (String) value);
        }
    }

    /**
     * Nullable string read straight from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesColKey);
    }

    /**
     * Same two-path write as the other optional strings; null clears the cell.
     */
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.notesColKey, row.getObjectKey(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.notesColKey, (String) value);
        }
    }

    /**
     * geometry_type is required in the schema, so the cell is expected to hold a string.
     */
    @SuppressWarnings("cast")
    public String realmGet$geometry_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.geometry_typeColKey);
    }

    /**
     * Required string: null is rejected with IllegalArgumentException on both paths. On the
     * construction path that check comes after the default-value check, so when defaults are off,
     * a null passed during construction returns quietly instead of throwing.
     */
    public void realmSet$geometry_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'geometry_type' to null.");
            }
            // Writes the value marked as a default (final true), used when the model's own initial
            // value reaches the row during construction.
            row.getTable().setString(columnInfo.geometry_typeColKey, row.getObjectKey(), (String) value, true);
            return;
        }

        // After construction the Realm is checked before the null test, so a closed Realm is
        // reported before an invalid value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'geometry_type' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.geometry_typeColKey, (String) value);
    }

    /**
     * Required string read; the schema flags this column as required.
     */
    @SuppressWarnings("cast")
    public String realmGet$geometry_coordinates() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.geometry_coordinatesColKey);
    }

    /**
     * Required string: null throws on both paths, except when construction-time defaults are
     * ignored, in which case the method returns before the null test.
     */
    public void realmSet$geometry_coordinates(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'geometry_coordinates' to null.");
            }
            row.getTable().setString(columnInfo.geometry_coordinatesColKey, row.getObjectKey(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'geometry_coordinates' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.geometry_coordinatesColKey, (String) value);
    }

    /**
     * Required string read; recordTypeString is flagged required in the schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$recordTypeString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recordTypeStringColKey);
    }

    /**
     * Required string setter with the same null handling as geometry_type and
     * geometry_coordinates.
     */
    public void realmSet$recordTypeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'recordTypeString' to null.");
            }
            row.getTable().setString(columnInfo.recordTypeStringColKey, row.getObjectKey(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'recordTypeString' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.recordTypeStringColKey, (String) value);
    }

    /**
     * A primitive boolean column has no null state, so the value is returned without an isNull
     * test.
     */
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    /**
     * Boolean setter: no null branch is needed, since a primitive cannot be null. During
     * construction the value is stored as a default only when defaults are accepted.
     */
    public void realmSet$deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, (boolean) value);
    }

    /**
     * Optional double column. isNull is checked first because getDouble on an empty cell has no
     * way to report null; the result is boxed into a Double for the caller.
     */
    public Double realmGet$currentGrassHeight() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.currentGrassHeightColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.currentGrassHeightColKey);
    }

    /**
     * Optional double setter. A null Double becomes setNull; any other value is unboxed and
     * stored. Example: 3.5 is stored as 3.5 and read back as Double 3.5, while null is read back
     * as null.
     */
    public void realmSet$currentGrassHeight(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currentGrassHeightColKey, row.getObjectKey(), true);
            } else {
                // Passing the Double here unboxes it; this branch is reached only when value is
                // not null, so unboxing cannot throw.
                row.getTable().setDouble(columnInfo.currentGrassHeightColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentGrassHeightColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.currentGrassHeightColKey, (double) value);
        }
    }

    /**
     * Optional double read with the same isNull guard as currentGrassHeight.
     */
    public Double realmGet$currentGrassRating() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.currentGrassRatingColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.currentGrassRatingColKey);
    }

    /**
     * Optional double setter: null clears the cell, anything else is stored; defaults apply only
     * during construction.
     */
    public void realmSet$currentGrassRating(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currentGrassRatingColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.currentGrassRatingColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentGrassRatingColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.currentGrassRatingColKey, (double) value);
        }
    }

    /**
     * Optional double; an empty cell is returned as null.
     */
    public Double realmGet$forage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.forageColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.forageColKey);
    }

    /**
     * Optional double setter following the same null-or-store rule as the other Double fields.
     */
    public void realmSet$forage(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.forageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.forageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.forageColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.forageColKey, (double) value);
        }
    }

    /**
     * Optional double; an empty cell is returned as null.
     */
    public Double realmGet$percentUtilization() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentUtilizationColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.percentUtilizationColKey);
    }

    /**
     * Optional double setter; null clears, any number is stored as is, with no range check.
     */
    public void realmSet$percentUtilization(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentUtilizationColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.percentUtilizationColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentUtilizationColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.percentUtilizationColKey, (double) value);
        }
    }

    /**
     * Optional double; an empty cell is returned as null.
     */
    public Double realmGet$actualGrazingTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.actualGrazingTimeColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.actualGrazingTimeColKey);
    }

    /**
     * Optional double setter; null clears the cell.
     */
    public void realmSet$actualGrazingTime(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.actualGrazingTimeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.actualGrazingTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.actualGrazingTimeColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.actualGrazingTimeColKey, (double) value);
        }
    }

    /**
     * Optional double; an empty cell is returned as null.
     */
    public Double realmGet$grazingTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.grazingTimeColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.grazingTimeColKey);
    }

    /**
     * Optional double setter; null clears the cell.
     */
    public void realmSet$grazingTime(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.grazingTimeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.grazingTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.grazingTimeColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.grazingTimeColKey, (double) value);
        }
    }

    /**
     * Optional double; an empty cell is returned as null.
     */
    public Double realmGet$estimatedGrassHeightAtMoveOut() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.estimatedGrassHeightAtMoveOutColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.estimatedGrassHeightAtMoveOutColKey);
    }

    /**
     * Optional double setter; null clears the cell.
     */
    public void realmSet$estimatedGrassHeightAtMoveOut(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.estimatedGrassHeightAtMoveOutColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.estimatedGrassHeightAtMoveOutColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.estimatedGrassHeightAtMoveOutColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.estimatedGrassHeightAtMoveOutColKey, (double) value);
        }
    }

    /**
     * Optional double; an empty cell is returned as null.
     */
    public Double realmGet$estimatedRecoveryTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.estimatedRecoveryTimeColKey)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.estimatedRecoveryTimeColKey);
    }

    /**
     * Optional double setter; null clears the cell.
     */
    public void realmSet$estimatedRecoveryTime(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.estimatedRecoveryTimeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.estimatedRecoveryTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.estimatedRecoveryTimeColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.estimatedRecoveryTimeColKey, (double) value);
        }
    }

    /**
     * Nullable string read straight from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$localPhotoUri() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localPhotoUriColKey);
    }

    /**
     * Optional string setter using the same default-or-direct write as photoUrl.
     */
    public void realmSet$localPhotoUri(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localPhotoUriColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.localPhotoUriColKey, row.getObjectKey(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localPhotoUriColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.localPhotoUriColKey, (String) value);
        }
    }

    /**
     * Nullable string read straight from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$deletedPhotoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deletedPhotoUrlColKey);
    }

    /**
     * Optional string setter; null clears the cell.
     */
    public void realmSet$deletedPhotoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deletedPhotoUrlColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.deletedPhotoUrlColKey, row.getObjectKey(), (String) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedPhotoUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.deletedPhotoUrlColKey, (String) value);
        }
    }

    /**
     * Primitive boolean column, returned without a null test.
     */
    public boolean realmGet$shouldUpload() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldUploadColKey);
    }

    /**
     * Boolean setter; during construction the value is written as a default only if defaults are
     * accepted.
     */
    public void realmSet$shouldUpload(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.shouldUploadColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.shouldUploadColKey, (boolean) value);
    }

    /**
     * Required date: unlike recordDate there is no isNull test, because the schema does not allow
     * an empty cell here.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$datetimeModified() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeModifiedColKey);
    }

    /**
     * Required date: null is rejected with IllegalArgumentException after construction, and also
     * during construction when defaults are accepted.
     */
    public void realmSet$datetimeModified(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // This is the path a null datetimeModified from JSON ends up on, so JSON null for this
            // key fails here.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
            }
            row.getTable().setDate(columnInfo.datetimeModifiedColKey, row.getObjectKey(), (java.util.Date) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.datetimeModifiedColKey, (java.util.Date) value);
    }

    /**
     * Required date read without an isNull test, like datetimeModified.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$datetimeCreated() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeCreatedColKey);
    }

    /**
     * Required date setter with the same null rejection as datetimeModified.
     */
    public void realmSet$datetimeCreated(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
            }
            row.getTable().setDate(columnInfo.datetimeCreatedColKey, row.getObjectKey(), (java.util.Date) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.datetimeCreatedColKey, (java.util.Date) value);
    }

    /**
     * Optional date: the isNull test turns an empty cell into null before getDate is called.
     */
    @SuppressWarnings("cast")
    public java.util.Date realmGet$recordDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.recordDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.recordDateColKey);
    }

    /**
     * Optional date setter; null clears the cell, any other Date is stored.
     */
    public void realmSet$recordDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recordDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.recordDateColKey, row.getObjectKey(), (java.util.Date) value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recordDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.recordDateColKey, (java.util.Date) value);
        }
    }

    /**
     * Builds the RealmList over the HerdSnapshot link column once and caches it, so later calls
     * return the same live list.
     */
    public RealmList<HerdSnapshot> realmGet$herdSnapshots() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (herdSnapshotsRealmList != null) {
            return herdSnapshotsRealmList;
        } else {
            // getModelList is used for link lists, as opposed to getValueList for lists of plain
            // values.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.herdSnapshotsColKey);
            herdSnapshotsRealmList = new RealmList<HerdSnapshot>(HerdSnapshot.class, osList, proxyState.getRealm$realm());
            return herdSnapshotsRealmList;
        }
    }

    /**
     * Replaces the linked HerdSnapshot list. During construction it honours the default and
     * exclude rules and first makes sure every item is managed; after that it writes row keys into
     * the stored list.
     */
    public void realmSet$herdSnapshots(RealmList<HerdSnapshot> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("herdSnapshots")) {
                return;
            }

            // A link list can only point at rows, so an unmanaged list is rebuilt with each
            // unmanaged item copied into this Realm first. Managed items and null items are kept
            // as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<HerdSnapshot> original = value;
                // A new list is built instead of changing the caller's list in place, so the
                // argument passed in is left unchanged.
                value = new RealmList<HerdSnapshot>();
                for (HerdSnapshot item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here both paths write links: each item must be a valid managed object, whose row
        // key is what gets stored.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.herdSnapshotsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            // Same length: slot i is overwritten with item i. Example: stored [A, B], value [B, A]
            // becomes [B, A] without ever being emptied.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                HerdSnapshot linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different length or null: the stored list is emptied and rebuilt by appending.
            // Example: stored [A, B, C], value [D] ends as [D]; value null ends as [].
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                HerdSnapshot linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * A null link returns null. Otherwise a fresh TaskDetails proxy is built for the linked row
     * with defaults off and no excluded fields, so each call returns a new proxy object.
     */
    public TaskDetails realmGet$taskDetails() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.taskDetailsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TaskDetails.class, proxyState.getRow$realm().getLink(columnInfo.taskDetailsColKey), false, Collections.<String>emptyList());
    }

    /**
     * Sets the single TaskDetails link. During construction an unmanaged value is first copied
     * into this Realm, since a link must point at a row; after construction the value is expected
     * to be managed already.
     */
    public void realmSet$taskDetails(TaskDetails value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("taskDetails")) {
                return;
            }

            // copyToRealm returns the managed copy, and that copy, not the original, is what gets
            // linked.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            // The construction path writes the link through the Table with the default flag, the
            // same way the scalar defaults are written.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.taskDetailsColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.taskDetailsColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // After construction: check the Realm, then clear the link for null or point it at the
            // value's row key.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.taskDetailsColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.taskDetailsColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Builds and caches the live RealmList over the InternalNote link column, the same way as
     * herdSnapshots.
     */
    public RealmList<InternalNote> realmGet$internalNotes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (internalNotesRealmList != null) {
            return internalNotesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.internalNotesColKey);
            internalNotesRealmList = new RealmList<InternalNote>(InternalNote.class, osList, proxyState.getRealm$realm());
            return internalNotesRealmList;
        }
    }

    /**
     * Replaces the InternalNote link list with the same rules as realmSet$herdSnapshots: unmanaged
     * items are copied in during construction, equal lengths are overwritten slot by slot, other
     * lengths are cleared and appended.
     */
    public void realmSet$internalNotes(RealmList<InternalNote> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("internalNotes")) {
                return;
            }

            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<InternalNote> original = value;
                value = new RealmList<InternalNote>();
                for (InternalNote item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.internalNotesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                InternalNote linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                InternalNote linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Required string read; url is flagged required in the schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Required string setter: null throws, except during construction when defaults are ignored.
     */
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.urlColKey, (String) value);
    }

    /**
     * Required string read; method is flagged required in the schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$method() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.methodColKey);
    }

    /**
     * Required string setter with the same null rejection as url.
     */
    public void realmSet$method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
            }
            row.getTable().setString(columnInfo.methodColKey, row.getObjectKey(), (String) value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.methodColKey, (String) value);
    }

    /**
     * Primitive boolean column, returned without a null test.
     */
    public boolean realmGet$needsSync() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.needsSyncColKey);
    }

    /**
     * Boolean setter following the same default-or-direct pattern as deleted and shouldUpload.
     */
    public void realmSet$needsSync(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.needsSyncColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.needsSyncColKey, (boolean) value);
    }

    /**
     * Declares the table layout: 26 plain properties, 1 list of strings and 3 link properties, 30
     * in all, in the same order as EventColumnInfo. The required flag on plain properties matches
     * the setters: the fields marked true here are the ones whose setters reject null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 30 persisted properties and 0 computed ones; the first count must match the number of
        // calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Event", 30, 0);
        // Flags: primary key, indexed, required.
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, false, true);
        // Flags false/false/false: not a key, not indexed, and nullable, which is why paddockUuid
        // accepts null.
        builder.addPersistedProperty("paddockUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userUuid", RealmFieldType.STRING, false, false, false);
        // The trailing false marks the list's elements as not required, which matches
        // realmSet$herdUuids storing null items.
        builder.addPersistedValueListProperty("herdUuids", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("photoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        // The final true makes geometry_type required; its setter throws on null to match.
        builder.addPersistedProperty("geometry_type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("geometry_coordinates", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("recordTypeString", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("currentGrassHeight", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("currentGrassRating", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("forage", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("percentUtilization", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("actualGrazingTime", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("grazingTime", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("estimatedGrassHeightAtMoveOut", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("estimatedRecoveryTime", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("localPhotoUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("deletedPhotoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shouldUpload", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("datetimeModified", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("datetimeCreated", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("recordDate", RealmFieldType.DATE, false, false, false);
        // Link list to the "HerdSnapshot" table. Link properties carry no required flag.
        builder.addPersistedLinkProperty("herdSnapshots", RealmFieldType.LIST, "HerdSnapshot");
        // Single link to the "TaskDetails" table, which may be null.
        builder.addPersistedLinkProperty("taskDetails", RealmFieldType.OBJECT, "TaskDetails");
        builder.addPersistedLinkProperty("internalNotes", RealmFieldType.LIST, "InternalNote");
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("method", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("needsSync", RealmFieldType.BOOLEAN, false, false, true);
        // The built info is kept in expectedObjectSchemaInfo and handed out by
        // getExpectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the layout built once at class load; no new object is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column keys for a given live schema. Each call looks every column up again.
     */
    public static EventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventColumnInfo(schemaInfo);
    }

    /**
     * The schema name of this class; it must equal the name used by EventColumnInfo and
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Event";
    }

    /**
     * Exposes the same table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Event";
    }

    /**
     * Imports one JSON object. With update, an existing row with the same uuid is reused;
     * otherwise a new row is created, and a missing "uuid" key throws. After that, only keys
     * present in the JSON are applied, so absent keys keep the row's existing or default values.
     * Nested objects are imported recursively with the same update flag.
     */
    public static Event createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 4 fits the four list and link fields that can be added below.
        final List<String> excludeFields = new ArrayList<String>(4);
        com_obranor_pasturemap_models_EventRealmProxy obj = null;
        // Without update, the lookup is skipped and a new row is always attempted, even if one
        // with this uuid exists.
        if (update) {
            Table table = realm.getTable(Event.class);
            EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for a missing key as well as a JSON null. Either way no
            // lookup happens, rowIndex stays NO_MATCH and the create path runs.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            // Only a matching row leads to reuse. A JSON uuid that matches nothing falls through
            // to creating a new row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are off here, so model initialisers running in the constructor
                    // cannot overwrite the existing row's values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Event.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_obranor_pasturemap_models_EventRealmProxy();
                } finally {
                    // The context is cleared in finally, so the thread-local is not left pointing
                    // at this row if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached with obj null when update is false or no row matched.
        if (obj == null) {
            // Fields the JSON will set are excluded, so their model defaults are not written and
            // then replaced. Example: JSON with "internalNotes" but no "herdUuids" excludes only
            // internalNotes.
            if (json.has("herdUuids")) {
                excludeFields.add("herdUuids");
            }
            if (json.has("herdSnapshots")) {
                excludeFields.add("herdSnapshots");
            }
            if (json.has("taskDetails")) {
                excludeFields.add("taskDetails");
            }
            if (json.has("internalNotes")) {
                excludeFields.add("internalNotes");
            }
            // The key must exist, but its value may be JSON null, in which case the row is created
            // with a null primary key.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    // The true argument accepts construction defaults, apart from the excluded
                    // fields, so model initial values reach the new row.
                    obj = (io.realm.com_obranor_pasturemap_models_EventRealmProxy) realm.createObjectInternal(Event.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_obranor_pasturemap_models_EventRealmProxy) realm.createObjectInternal(Event.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                // Thrown only when the key is absent altogether, not when it holds null.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }
        // All further writes go through the interface setters, so they take the after-construction
        // path with its validity checks.
        final com_obranor_pasturemap_models_EventRealmProxyInterface objProxy = (com_obranor_pasturemap_models_EventRealmProxyInterface) obj;
        // The pattern for every optional field: a present key with JSON null clears the field, a
        // present value is set, and an absent key leaves the field untouched.
        if (json.has("paddockUuid")) {
            if (json.isNull("paddockUuid")) {
                objProxy.realmSet$paddockUuid(null);
            } else {
                objProxy.realmSet$paddockUuid((String) json.getString("paddockUuid"));
            }
        }
        if (json.has("userUuid")) {
            if (json.isNull("userUuid")) {
                objProxy.realmSet$userUuid(null);
            } else {
                objProxy.realmSet$userUuid((String) json.getString("userUuid"));
            }
        }
        // Called whether or not the key is present; the helper receives the live managed list and
        // the key name.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$herdUuids(), json, "herdUuids");
        if (json.has("photoUrl")) {
            if (json.isNull("photoUrl")) {
                objProxy.realmSet$photoUrl(null);
            } else {
                objProxy.realmSet$photoUrl((String) json.getString("photoUrl"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmSet$notes((String) json.getString("notes"));
            }
        }
        if (json.has("geometry_type")) {
            if (json.isNull("geometry_type")) {
                objProxy.realmSet$geometry_type(null);
            } else {
                objProxy.realmSet$geometry_type((String) json.getString("geometry_type"));
            }
        }
        if (json.has("geometry_coordinates")) {
            if (json.isNull("geometry_coordinates")) {
                objProxy.realmSet$geometry_coordinates(null);
            } else {
                objProxy.realmSet$geometry_coordinates((String) json.getString("geometry_coordinates"));
            }
        }
        if (json.has("recordTypeString")) {
            if (json.isNull("recordTypeString")) {
                objProxy.realmSet$recordTypeString(null);
            } else {
                objProxy.realmSet$recordTypeString((String) json.getString("recordTypeString"));
            }
        }
        // deleted is a primitive boolean, so JSON null cannot be stored and is rejected with
        // IllegalArgumentException.
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        // Example: {"currentGrassHeight": 7} is read with getDouble and stored as 7.0;
        // {"currentGrassHeight": null} clears it.
        if (json.has("currentGrassHeight")) {
            if (json.isNull("currentGrassHeight")) {
                objProxy.realmSet$currentGrassHeight(null);
            } else {
                objProxy.realmSet$currentGrassHeight((double) json.getDouble("currentGrassHeight"));
            }
        }
        if (json.has("currentGrassRating")) {
            if (json.isNull("currentGrassRating")) {
                objProxy.realmSet$currentGrassRating(null);
            } else {
                objProxy.realmSet$currentGrassRating((double) json.getDouble("currentGrassRating"));
            }
        }
        if (json.has("forage")) {
            if (json.isNull("forage")) {
                objProxy.realmSet$forage(null);
            } else {
                objProxy.realmSet$forage((double) json.getDouble("forage"));
            }
        }
        if (json.has("percentUtilization")) {
            if (json.isNull("percentUtilization")) {
                objProxy.realmSet$percentUtilization(null);
            } else {
                objProxy.realmSet$percentUtilization((double) json.getDouble("percentUtilization"));
            }
        }
        if (json.has("actualGrazingTime")) {
            if (json.isNull("actualGrazingTime")) {
                objProxy.realmSet$actualGrazingTime(null);
            } else {
                objProxy.realmSet$actualGrazingTime((double) json.getDouble("actualGrazingTime"));
            }
        }
        if (json.has("grazingTime")) {
            if (json.isNull("grazingTime")) {
                objProxy.realmSet$grazingTime(null);
            } else {
                objProxy.realmSet$grazingTime((double) json.getDouble("grazingTime"));
            }
        }
        if (json.has("estimatedGrassHeightAtMoveOut")) {
            if (json.isNull("estimatedGrassHeightAtMoveOut")) {
                objProxy.realmSet$estimatedGrassHeightAtMoveOut(null);
            } else {
                objProxy.realmSet$estimatedGrassHeightAtMoveOut((double) json.getDouble("estimatedGrassHeightAtMoveOut"));
            }
        }
        if (json.has("estimatedRecoveryTime")) {
            if (json.isNull("estimatedRecoveryTime")) {
                objProxy.realmSet$estimatedRecoveryTime(null);
            } else {
                objProxy.realmSet$estimatedRecoveryTime((double) json.getDouble("estimatedRecoveryTime"));
            }
        }
        if (json.has("localPhotoUri")) {
            if (json.isNull("localPhotoUri")) {
                objProxy.realmSet$localPhotoUri(null);
            } else {
                objProxy.realmSet$localPhotoUri((String) json.getString("localPhotoUri"));
            }
        }
        if (json.has("deletedPhotoUrl")) {
            if (json.isNull("deletedPhotoUrl")) {
                objProxy.realmSet$deletedPhotoUrl(null);
            } else {
                objProxy.realmSet$deletedPhotoUrl((String) json.getString("deletedPhotoUrl"));
            }
        }
        if (json.has("shouldUpload")) {
            if (json.isNull("shouldUpload")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shouldUpload' to null.");
            } else {
                objProxy.realmSet$shouldUpload((boolean) json.getBoolean("shouldUpload"));
            }
        }
        // datetimeModified is required, so a JSON null here reaches
        // realmSet$datetimeModified(null), which throws.
        if (json.has("datetimeModified")) {
            if (json.isNull("datetimeModified")) {
                objProxy.realmSet$datetimeModified(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number,
                // taken as milliseconds since the epoch. Example: 0 becomes 1970-01-01T00:00:00Z.
                Object timestamp = json.get("datetimeModified");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate((String) timestamp));
                } else {
                    // Any value that is not a string is read with getLong.
                    objProxy.realmSet$datetimeModified(new Date(json.getLong("datetimeModified")));
                }
            }
        }
        if (json.has("datetimeCreated")) {
            if (json.isNull("datetimeCreated")) {
                objProxy.realmSet$datetimeCreated(null);
            } else {
                Object timestamp = json.get("datetimeCreated");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeCreated(new Date(json.getLong("datetimeCreated")));
                }
            }
        }
        if (json.has("recordDate")) {
            if (json.isNull("recordDate")) {
                objProxy.realmSet$recordDate(null);
            } else {
                Object timestamp = json.get("recordDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$recordDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$recordDate(new Date(json.getLong("recordDate")));
                }
            }
        }
        // JSON null clears the list through the setter; an array replaces the list's contents.
        if (json.has("herdSnapshots")) {
            if (json.isNull("herdSnapshots")) {
                objProxy.realmSet$herdSnapshots(null);
            } else {
                // The list is emptied before the array is read, so the result holds only the
                // array's elements, in array order.
                objProxy.realmGet$herdSnapshots().clear();
                JSONArray array = json.getJSONArray("herdSnapshots");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is imported with the same update flag, so with update a
                    // snapshot whose key already exists may be reused instead of duplicated; the
                    // HerdSnapshot proxy decides how.
                    HerdSnapshot item = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$herdSnapshots().add(item);
                }
            }
        }
        // A present object is imported first and then linked; JSON null clears the link.
        if (json.has("taskDetails")) {
            if (json.isNull("taskDetails")) {
                objProxy.realmSet$taskDetails(null);
            } else {
                // The nested import returns the managed TaskDetails, and the setter links that
                // object.
                TaskDetails taskDetailsObj = com_obranor_pasturemap_models_TaskDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("taskDetails"), update);
                objProxy.realmSet$taskDetails(taskDetailsObj);
            }
        }
        // Same clear-then-append handling as herdSnapshots, for the InternalNote list.
        if (json.has("internalNotes")) {
            if (json.isNull("internalNotes")) {
                objProxy.realmSet$internalNotes(null);
            } else {
                objProxy.realmGet$internalNotes().clear();
                JSONArray array = json.getJSONArray("internalNotes");
                for (int i = 0; i < array.length(); i++) {
                    InternalNote item = com_obranor_pasturemap_models_InternalNoteRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$internalNotes().add(item);
                }
            }
        }
        // url is required, so JSON null here throws inside the setter.
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("method")) {
            if (json.isNull("method")) {
                objProxy.realmSet$method(null);
            } else {
                objProxy.realmSet$method((String) json.getString("method"));
            }
        }
        // Primitive boolean: JSON null is rejected before any setter call.
        if (json.has("needsSync")) {
            if (json.isNull("needsSync")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
            } else {
                objProxy.realmSet$needsSync((boolean) json.getBoolean("needsSync"));
            }
        }
        // Returns the proxy bound to the created or reused row.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Event, accepting keys in any order, and then
     * copies it into the Realm. Unlike the JSONObject path it never updates an existing row:
     * copyToRealm is asked for a new object.
     */
    public static Event createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain Event, not this proxy, collects the values, so its setters run without any row
        // or Realm behind them.
        final Event obj = new Event();
        final com_obranor_pasturemap_models_EventRealmProxyInterface objProxy = (com_obranor_pasturemap_models_EventRealmProxyInterface) obj;
        reader.beginObject();
        // Set when "uuid" is seen, even if its value is null; checked only after the whole object
        // has been read.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // A JSON null must still be consumed with skipValue, or the next nextName call
                // would find the null token instead of a name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                // Marked found in both branches, so {"uuid": null} passes the final key check.
                foundPrimaryKey = true;
            } else if (name.equals("paddockUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$paddockUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$paddockUuid(null);
                }
            } else if (name.equals("userUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userUuid(null);
                }
            } else if (name.equals("herdUuids")) {
                // The list is read by the helper straight from the stream, which must leave the
                // reader after the array.
                objProxy.realmSet$herdUuids(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("photoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$photoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$photoUrl(null);
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$notes(null);
                }
            } else if (name.equals("geometry_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$geometry_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$geometry_type(null);
                }
            } else if (name.equals("geometry_coordinates")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$geometry_coordinates((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$geometry_coordinates(null);
                }
            } else if (name.equals("recordTypeString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$recordTypeString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$recordTypeString(null);
                }
            } else if (name.equals("deleted")) {
                // Primitive boolean: a null value is consumed and then rejected.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // The null is skipped before throwing, so the reader is past the value when
                    // the exception leaves this method.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                }
            } else if (name.equals("currentGrassHeight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currentGrassHeight((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currentGrassHeight(null);
                }
            } else if (name.equals("currentGrassRating")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currentGrassRating((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currentGrassRating(null);
                }
            } else if (name.equals("forage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$forage((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$forage(null);
                }
            } else if (name.equals("percentUtilization")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentUtilization((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentUtilization(null);
                }
            } else if (name.equals("actualGrazingTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$actualGrazingTime((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$actualGrazingTime(null);
                }
            } else if (name.equals("grazingTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$grazingTime((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$grazingTime(null);
                }
            } else if (name.equals("estimatedGrassHeightAtMoveOut")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$estimatedGrassHeightAtMoveOut((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$estimatedGrassHeightAtMoveOut(null);
                }
            } else if (name.equals("estimatedRecoveryTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$estimatedRecoveryTime((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$estimatedRecoveryTime(null);
                }
            } else if (name.equals("localPhotoUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$localPhotoUri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$localPhotoUri(null);
                }
            } else if (name.equals("deletedPhotoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deletedPhotoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deletedPhotoUrl(null);
                }
            } else if (name.equals("shouldUpload")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$shouldUpload((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shouldUpload' to null.");
                }
            } else if (name.equals("datetimeModified")) {
                // Dates accept null, a number or any other token, which is read as a string and
                // parsed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeModified(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative timestamps are applied. Example: 0 sets the epoch, while
                    // -1 or -5000 is read and dropped, leaving the field's earlier value.
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeModified(new Date(timestamp));
                    }
                } else {
                    // Anything other than null or a number is handed to JsonUtils.stringToDate as
                    // a string.
                    objProxy.realmSet$datetimeModified((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("datetimeCreated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeCreated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeCreated(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$datetimeCreated((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("recordDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$recordDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$recordDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$recordDate((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("herdSnapshots")) {
                // JSON null sets the list field to null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$herdSnapshots(null);
                } else {
                    // A fresh empty list is installed first, and each streamed item is appended to
                    // it through the getter.
                    objProxy.realmSet$herdSnapshots(new RealmList<HerdSnapshot>());
                    // The array brackets are consumed here; each element object is read by the
                    // HerdSnapshot proxy's own stream reader.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        HerdSnapshot item = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$herdSnapshots().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("taskDetails")) {
                // A null link is skipped; otherwise the nested object is streamed by the
                // TaskDetails proxy and linked.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$taskDetails(null);
                } else {
                    TaskDetails taskDetailsObj = com_obranor_pasturemap_models_TaskDetailsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$taskDetails(taskDetailsObj);
                }
            } else if (name.equals("internalNotes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$internalNotes(null);
                } else {
                    objProxy.realmSet$internalNotes(new RealmList<InternalNote>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        InternalNote item = com_obranor_pasturemap_models_InternalNoteRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$internalNotes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                }
            } else if (name.equals("method")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$method((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$method(null);
                }
            } else if (name.equals("needsSync")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$needsSync((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
                }
            } else {
                // Keys this model does not know are skipped with their whole value, so extra JSON
                // data is ignored.
                reader.skipValue();
            }
        }
        // The closing brace is consumed before the key check, so the reader ends past the object
        // whether or not the check fails.
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // Only here does the data reach the database; the return value is the managed copy, not
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context is set just long enough for the
     * constructor's realm$injectObjectContext to read it.
     */
    private static com_obranor_pasturemap_models_EventRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults off and no excluded fields: model initialisers cannot touch the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Event.class), false, Collections.<String> emptyList());
        io.realm.com_obranor_pasturemap_models_EventRealmProxy obj = new io.realm.com_obranor_pasturemap_models_EventRealmProxy();
        // Cleared right after construction so later proxies on this thread do not pick up this
        // row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying an Event into this Realm. A live proxy of this same Realm is
     * returned as is; a proxy from another thread is rejected; an object already handled in this
     * operation comes from the cache. Otherwise update with a matching uuid leads to update, and
     * everything else leads to copy.
     */
    public static Event copyOrUpdate(Realm realm, EventColumnInfo columnInfo, Event object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this block, so they are copied like unmanaged objects instead of
        // being returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread test comes before the path test, so even a proxy of the same file
                // fails if it belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched once so the update lookup can set and clear it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("cast")
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        // A hit means this object was already copied during this operation, for example through a
        // link cycle, and the earlier result is reused.
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }

        Event realmObject = null;
        boolean canUpdate = update;
        // Only with update is the table searched by uuid; canUpdate drops to false when nothing
        // matches.
        if (canUpdate) {
            Table table = realm.getTable(Event.class);
            long pkColumnKey = columnInfo.uuidColKey;
            // The source's uuid is used as the search key; findFirstString gives NO_MATCH when no
            // row holds it.
            long rowIndex = table.findFirstString(pkColumnKey, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$uuid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the matching row with defaults off, so constructing it does
                    // not change the stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_obranor_pasturemap_models_EventRealmProxy();
                    // The target proxy is cached before update runs, so links back to this object
                    // found during the update resolve to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the matched row; copy builds a new row. copy still receives the
        // caller's update flag so linked children can be updated.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged Event. All plain fields are gathered in an
     * OsObjectBuilder and written in one createNewObject call; then the link fields are filled
     * through the new proxy, copying each child through its own proxy unless the cache already
     * holds it.
     */
    public static Event copy(Realm realm, EventColumnInfo columnInfo, Event newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("cast")
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Event) cachedRealmObject;
        }

        // The source is read through the interface accessors, which works for both an unmanaged
        // model and a proxy from elsewhere.
        com_obranor_pasturemap_models_EventRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_EventRealmProxyInterface) newObject;

        Table table = realm.getTable(Event.class);
        // The ImportFlag set is passed through so the builder applies the caller's import options.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key goes in with the other values; createNewObject creates the row with it.
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.paddockUuidColKey, realmObjectSource.realmGet$paddockUuid());
        builder.addString(columnInfo.userUuidColKey, realmObjectSource.realmGet$userUuid());
        // The string list is handed over whole; link lists are handled only after the row exists.
        builder.addStringList(columnInfo.herdUuidsColKey, realmObjectSource.realmGet$herdUuids());
        builder.addString(columnInfo.photoUrlColKey, realmObjectSource.realmGet$photoUrl());
        builder.addString(columnInfo.notesColKey, realmObjectSource.realmGet$notes());
        builder.addString(columnInfo.geometry_typeColKey, realmObjectSource.realmGet$geometry_type());
        builder.addString(columnInfo.geometry_coordinatesColKey, realmObjectSource.realmGet$geometry_coordinates());
        builder.addString(columnInfo.recordTypeStringColKey, realmObjectSource.realmGet$recordTypeString());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        // A boxed Double is passed, so a null source value becomes an empty cell.
        builder.addDouble(columnInfo.currentGrassHeightColKey, realmObjectSource.realmGet$currentGrassHeight());
        builder.addDouble(columnInfo.currentGrassRatingColKey, realmObjectSource.realmGet$currentGrassRating());
        builder.addDouble(columnInfo.forageColKey, realmObjectSource.realmGet$forage());
        builder.addDouble(columnInfo.percentUtilizationColKey, realmObjectSource.realmGet$percentUtilization());
        builder.addDouble(columnInfo.actualGrazingTimeColKey, realmObjectSource.realmGet$actualGrazingTime());
        builder.addDouble(columnInfo.grazingTimeColKey, realmObjectSource.realmGet$grazingTime());
        builder.addDouble(columnInfo.estimatedGrassHeightAtMoveOutColKey, realmObjectSource.realmGet$estimatedGrassHeightAtMoveOut());
        builder.addDouble(columnInfo.estimatedRecoveryTimeColKey, realmObjectSource.realmGet$estimatedRecoveryTime());
        builder.addString(columnInfo.localPhotoUriColKey, realmObjectSource.realmGet$localPhotoUri());
        builder.addString(columnInfo.deletedPhotoUrlColKey, realmObjectSource.realmGet$deletedPhotoUrl());
        builder.addBoolean(columnInfo.shouldUploadColKey, realmObjectSource.realmGet$shouldUpload());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.recordDateColKey, realmObjectSource.realmGet$recordDate());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is bound to the new row with defaults off, so the model's field initialisers
        // do not overwrite what the builder wrote.
        com_obranor_pasturemap_models_EventRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so any later path that reaches the same Event returns this
        // copy.
        cache.put(newObject, realmObjectCopy);

        // A null list on the source leaves the new row's list empty.
        RealmList<HerdSnapshot> herdSnapshotsList = realmObjectSource.realmGet$herdSnapshots();
        if (herdSnapshotsList != null) {
            RealmList<HerdSnapshot> herdSnapshotsRealmList = realmObjectCopy.realmGet$herdSnapshots();
            // The new row's list should be empty already; clearing makes sure the final contents
            // match the source exactly.
            herdSnapshotsRealmList.clear();
            for (int i = 0; i < herdSnapshotsList.size(); i++) {
                HerdSnapshot herdSnapshotsItem = herdSnapshotsList.get(i);
                // The cache is checked per item, so a HerdSnapshot appearing twice in the list, or
                // already copied elsewhere, is linked to one copy.
                HerdSnapshot cacheherdSnapshots = (HerdSnapshot) cache.get(herdSnapshotsItem);
                if (cacheherdSnapshots != null) {
                    herdSnapshotsRealmList.add(cacheherdSnapshots);
                } else {
                    // A miss copies the child through the HerdSnapshot proxy, passing the same
                    // cache and update flag down.
                    herdSnapshotsRealmList.add(com_obranor_pasturemap_models_HerdSnapshotRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_HerdSnapshotRealmProxy.HerdSnapshotColumnInfo) realm.getSchema().getColumnInfo(HerdSnapshot.class), herdSnapshotsItem, update, cache, flags));
                }
            }
        }

        // The single link follows the same rule: cached copy if present, otherwise copied through
        // the TaskDetails proxy.
        TaskDetails taskDetailsObj = realmObjectSource.realmGet$taskDetails();
        if (taskDetailsObj == null) {
            // A null source link leaves the new row's link cleared.
            realmObjectCopy.realmSet$taskDetails(null);
        } else {
            TaskDetails cachetaskDetails = (TaskDetails) cache.get(taskDetailsObj);
            if (cachetaskDetails != null) {
                realmObjectCopy.realmSet$taskDetails(cachetaskDetails);
            } else {
                // The setter runs after construction, so it links the managed result directly.
                realmObjectCopy.realmSet$taskDetails(com_obranor_pasturemap_models_TaskDetailsRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_TaskDetailsRealmProxy.TaskDetailsColumnInfo) realm.getSchema().getColumnInfo(TaskDetails.class), taskDetailsObj, update, cache, flags));
            }
        }

        // Same handling as herdSnapshots, for the InternalNote list.
        RealmList<InternalNote> internalNotesList = realmObjectSource.realmGet$internalNotes();
        if (internalNotesList != null) {
            RealmList<InternalNote> internalNotesRealmList = realmObjectCopy.realmGet$internalNotes();
            internalNotesRealmList.clear();
            for (int i = 0; i < internalNotesList.size(); i++) {
                InternalNote internalNotesItem = internalNotesList.get(i);
                InternalNote cacheinternalNotes = (InternalNote) cache.get(internalNotesItem);
                if (cacheinternalNotes != null) {
                    internalNotesRealmList.add(cacheinternalNotes);
                } else {
                    internalNotesRealmList.add(com_obranor_pasturemap_models_InternalNoteRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_InternalNoteRealmProxy.InternalNoteColumnInfo) realm.getSchema().getColumnInfo(InternalNote.class), internalNotesItem, update, cache, flags));
                }
            }
        }

        // Returns the managed proxy for the new row; the source object is not changed.
        return realmObjectCopy;
    }

    /**
     * Writes one Event straight into native table columns without building a proxy, and returns
     * the object key of its row. A uuid already in the table ends in a duplicate-key exception.
     * Linked children are inserted through their own proxies unless the cache already holds their
     * keys.
     */
    public static long insert(Realm realm, Event object, Map<RealmModel, Long> cache) {
        // A live proxy of the same file is already stored, so its existing key is returned and
        // nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Despite the variable names used below, the value handed around is the row's
                // object key.
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // The native pointer is taken once and used for every nativeSet call that follows.
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        // Read as Object so that null can be passed on to the row creation.
        Object primaryKeyValue = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$uuid();
        // With a null uuid the search is skipped and rowIndex stays NO_MATCH, so a row with a null
        // key is attempted.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // No match means a new row keyed by primaryKeyValue. Example: uuid "e1" not in the table
        // gives a new row whose key is returned.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Example: inserting uuid "e1" when "e1" already exists throws here instead of
            // overwriting.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached right after the row exists, so children that link back to this Event resolve to
        // this key instead of inserting again.
        cache.put(object, rowIndex);
        // On a brand-new row only non-null values are written; null fields are simply not set.
        String realmGet$paddockUuid = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$paddockUuid();
        if (realmGet$paddockUuid != null) {
            // The final false writes the value as a normal value, not as a default.
            Table.nativeSetString(tableNativePtr, columnInfo.paddockUuidColKey, rowIndex, realmGet$paddockUuid, false);
        }
        String realmGet$userUuid = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$userUuid();
        if (realmGet$userUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userUuidColKey, rowIndex, realmGet$userUuid, false);
        }

        RealmList<String> realmGet$herdUuids = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$herdUuids();
        if (realmGet$herdUuids != null) {
            // The list handle is opened on the new row; each item is appended in order and null
            // items are kept.
            OsList herdUuidsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.herdUuidsColKey);
            for (String herdUuidsItem : realmGet$herdUuids) {
                if (herdUuidsItem == null) {
                    herdUuidsOsList.addNull();
                } else {
                    herdUuidsOsList.addString((String) herdUuidsItem);
                }
            }
        }
        String realmGet$photoUrl = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$photoUrl();
        if (realmGet$photoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
        }
        String realmGet$notes = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
        }
        String realmGet$geometry_type = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$geometry_type();
        if (realmGet$geometry_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, realmGet$geometry_type, false);
        }
        String realmGet$geometry_coordinates = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$geometry_coordinates();
        if (realmGet$geometry_coordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, realmGet$geometry_coordinates, false);
        }
        String realmGet$recordTypeString = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$recordTypeString();
        if (realmGet$recordTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recordTypeStringColKey, rowIndex, realmGet$recordTypeString, false);
        }
        // Primitive fields have no null case and are written every time.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$deleted(), false);
        // Double fields are written only when non-null; the cell of a null field is left unset.
        Double realmGet$currentGrassHeight = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$currentGrassHeight();
        if (realmGet$currentGrassHeight != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.currentGrassHeightColKey, rowIndex, realmGet$currentGrassHeight, false);
        }
        Double realmGet$currentGrassRating = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$currentGrassRating();
        if (realmGet$currentGrassRating != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.currentGrassRatingColKey, rowIndex, realmGet$currentGrassRating, false);
        }
        Double realmGet$forage = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$forage();
        if (realmGet$forage != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.forageColKey, rowIndex, realmGet$forage, false);
        }
        Double realmGet$percentUtilization = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$percentUtilization();
        if (realmGet$percentUtilization != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentUtilizationColKey, rowIndex, realmGet$percentUtilization, false);
        }
        Double realmGet$actualGrazingTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$actualGrazingTime();
        if (realmGet$actualGrazingTime != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.actualGrazingTimeColKey, rowIndex, realmGet$actualGrazingTime, false);
        }
        Double realmGet$grazingTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$grazingTime();
        if (realmGet$grazingTime != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.grazingTimeColKey, rowIndex, realmGet$grazingTime, false);
        }
        Double realmGet$estimatedGrassHeightAtMoveOut = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$estimatedGrassHeightAtMoveOut();
        if (realmGet$estimatedGrassHeightAtMoveOut != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedGrassHeightAtMoveOutColKey, rowIndex, realmGet$estimatedGrassHeightAtMoveOut, false);
        }
        Double realmGet$estimatedRecoveryTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$estimatedRecoveryTime();
        if (realmGet$estimatedRecoveryTime != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRecoveryTimeColKey, rowIndex, realmGet$estimatedRecoveryTime, false);
        }
        String realmGet$localPhotoUri = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$localPhotoUri();
        if (realmGet$localPhotoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
        }
        String realmGet$deletedPhotoUrl = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$deletedPhotoUrl();
        if (realmGet$deletedPhotoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$shouldUpload(), false);
        java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            // getTime gives milliseconds since the epoch, the form the timestamp column takes.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        }
        java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        }
        java.util.Date realmGet$recordDate = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$recordDate();
        if (realmGet$recordDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.recordDateColKey, rowIndex, realmGet$recordDate.getTime(), false);
        }

        // Each HerdSnapshot's key comes from the cache or from inserting it through its proxy, and
        // is then appended to the link list.
        RealmList<HerdSnapshot> realmGet$herdSnapshots = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$herdSnapshots();
        if (realmGet$herdSnapshots != null) {
            OsList herdSnapshotsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.herdSnapshotsColKey);
            for (HerdSnapshot herdSnapshotsItem : realmGet$herdSnapshots) {
                // The cache maps model objects to row keys, so an item seen earlier in this insert
                // adds a link without inserting a second row.
                Long cacheItemIndexherdSnapshots = cache.get(herdSnapshotsItem);
                if (cacheItemIndexherdSnapshots == null) {
                    // The same cache is passed down, so nested objects share one identity map
                    // across the whole insert.
                    cacheItemIndexherdSnapshots = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.insert(realm, herdSnapshotsItem, cache);
                }
                herdSnapshotsOsList.addRow(cacheItemIndexherdSnapshots);
            }
        }

        // A null link is skipped; a new row's link starts out empty.
        TaskDetails realmGet$taskDetails = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$taskDetails();
        if (realmGet$taskDetails != null) {
            Long cacheItemIndextaskDetails = cache.get(realmGet$taskDetails);
            if (cacheItemIndextaskDetails == null) {
                cacheItemIndextaskDetails = com_obranor_pasturemap_models_TaskDetailsRealmProxy.insert(realm, realmGet$taskDetails, cache);
            }
            // Links this row to the TaskDetails row by key.
            Table.nativeSetLink(tableNativePtr, columnInfo.taskDetailsColKey, rowIndex, cacheItemIndextaskDetails, false);
        }

        RealmList<InternalNote> realmGet$internalNotes = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$internalNotes();
        if (realmGet$internalNotes != null) {
            OsList internalNotesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.internalNotesColKey);
            for (InternalNote internalNotesItem : realmGet$internalNotes) {
                Long cacheItemIndexinternalNotes = cache.get(internalNotesItem);
                if (cacheItemIndexinternalNotes == null) {
                    cacheItemIndexinternalNotes = com_obranor_pasturemap_models_InternalNoteRealmProxy.insert(realm, internalNotesItem, cache);
                }
                internalNotesOsList.addRow(cacheItemIndexinternalNotes);
            }
        }
        String realmGet$url = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        }
        // The last primitive field; after this the row holds every value from the object.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$needsSync(), false);
        // The key is returned so a parent's insert can link to this row.
        return rowIndex;
    }

    /**
     * Bulk form of insert. It shares one table handle and column info across all objects, skips
     * objects already in the cache, records live same-file proxies in the cache without writing,
     * and throws on a duplicate uuid like the single form.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Event object = null;
        // The last object read stays in the object variable; nothing is returned.
        while (objects.hasNext()) {
            object = (Event) objects.next();
            // Skips objects inserted earlier in this call or reached as a linked child of an
            // earlier object.
            if(cache.containsKey(object)) {
                continue;
            }
            // A live proxy of the same file only has its key recorded, so later links to it use
            // the existing row.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The key is cached instead of returned, so that children and later items can
                    // find it.
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // From here each object is handled like the single insert: find by uuid, create or
            // throw, then write the fields.
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the fields are written, for the same cycle reason as in the single
            // insert.
            cache.put(object, rowIndex);
            String realmGet$paddockUuid = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$paddockUuid();
            if (realmGet$paddockUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paddockUuidColKey, rowIndex, realmGet$paddockUuid, false);
            }
            String realmGet$userUuid = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$userUuid();
            if (realmGet$userUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userUuidColKey, rowIndex, realmGet$userUuid, false);
            }

            RealmList<String> realmGet$herdUuids = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$herdUuids();
            if (realmGet$herdUuids != null) {
                OsList herdUuidsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.herdUuidsColKey);
                for (String herdUuidsItem : realmGet$herdUuids) {
                    if (herdUuidsItem == null) {
                        herdUuidsOsList.addNull();
                    } else {
                        herdUuidsOsList.addString((String) herdUuidsItem);
                    }
                }
            }
            String realmGet$photoUrl = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$photoUrl();
            if (realmGet$photoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
            }
            String realmGet$notes = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
            }
            String realmGet$geometry_type = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$geometry_type();
            if (realmGet$geometry_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, realmGet$geometry_type, false);
            }
            String realmGet$geometry_coordinates = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$geometry_coordinates();
            if (realmGet$geometry_coordinates != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, realmGet$geometry_coordinates, false);
            }
            String realmGet$recordTypeString = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$recordTypeString();
            if (realmGet$recordTypeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recordTypeStringColKey, rowIndex, realmGet$recordTypeString, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$deleted(), false);
            Double realmGet$currentGrassHeight = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$currentGrassHeight();
            if (realmGet$currentGrassHeight != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.currentGrassHeightColKey, rowIndex, realmGet$currentGrassHeight, false);
            }
            Double realmGet$currentGrassRating = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$currentGrassRating();
            if (realmGet$currentGrassRating != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.currentGrassRatingColKey, rowIndex, realmGet$currentGrassRating, false);
            }
            Double realmGet$forage = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$forage();
            if (realmGet$forage != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.forageColKey, rowIndex, realmGet$forage, false);
            }
            Double realmGet$percentUtilization = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$percentUtilization();
            if (realmGet$percentUtilization != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentUtilizationColKey, rowIndex, realmGet$percentUtilization, false);
            }
            Double realmGet$actualGrazingTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$actualGrazingTime();
            if (realmGet$actualGrazingTime != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.actualGrazingTimeColKey, rowIndex, realmGet$actualGrazingTime, false);
            }
            Double realmGet$grazingTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$grazingTime();
            if (realmGet$grazingTime != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.grazingTimeColKey, rowIndex, realmGet$grazingTime, false);
            }
            Double realmGet$estimatedGrassHeightAtMoveOut = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$estimatedGrassHeightAtMoveOut();
            if (realmGet$estimatedGrassHeightAtMoveOut != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedGrassHeightAtMoveOutColKey, rowIndex, realmGet$estimatedGrassHeightAtMoveOut, false);
            }
            Double realmGet$estimatedRecoveryTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$estimatedRecoveryTime();
            if (realmGet$estimatedRecoveryTime != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRecoveryTimeColKey, rowIndex, realmGet$estimatedRecoveryTime, false);
            }
            String realmGet$localPhotoUri = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$localPhotoUri();
            if (realmGet$localPhotoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
            }
            String realmGet$deletedPhotoUrl = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$deletedPhotoUrl();
            if (realmGet$deletedPhotoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$shouldUpload(), false);
            java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            }
            java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$datetimeCreated();
            if (realmGet$datetimeCreated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
            }
            java.util.Date realmGet$recordDate = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$recordDate();
            if (realmGet$recordDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.recordDateColKey, rowIndex, realmGet$recordDate.getTime(), false);
            }

            RealmList<HerdSnapshot> realmGet$herdSnapshots = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$herdSnapshots();
            if (realmGet$herdSnapshots != null) {
                OsList herdSnapshotsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.herdSnapshotsColKey);
                for (HerdSnapshot herdSnapshotsItem : realmGet$herdSnapshots) {
                    Long cacheItemIndexherdSnapshots = cache.get(herdSnapshotsItem);
                    if (cacheItemIndexherdSnapshots == null) {
                        cacheItemIndexherdSnapshots = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.insert(realm, herdSnapshotsItem, cache);
                    }
                    herdSnapshotsOsList.addRow(cacheItemIndexherdSnapshots);
                }
            }

            TaskDetails realmGet$taskDetails = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$taskDetails();
            if (realmGet$taskDetails != null) {
                Long cacheItemIndextaskDetails = cache.get(realmGet$taskDetails);
                if (cacheItemIndextaskDetails == null) {
                    cacheItemIndextaskDetails = com_obranor_pasturemap_models_TaskDetailsRealmProxy.insert(realm, realmGet$taskDetails, cache);
                }
                // This path links through Table.setLink instead of the native call used by the
                // single insert; both pass the row key and the linked key.
                table.setLink(columnInfo.taskDetailsColKey, rowIndex, cacheItemIndextaskDetails, false);
            }

            RealmList<InternalNote> realmGet$internalNotes = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$internalNotes();
            if (realmGet$internalNotes != null) {
                OsList internalNotesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.internalNotesColKey);
                for (InternalNote internalNotesItem : realmGet$internalNotes) {
                    Long cacheItemIndexinternalNotes = cache.get(internalNotesItem);
                    if (cacheItemIndexinternalNotes == null) {
                        cacheItemIndexinternalNotes = com_obranor_pasturemap_models_InternalNoteRealmProxy.insert(realm, internalNotesItem, cache);
                    }
                    internalNotesOsList.addRow(cacheItemIndexinternalNotes);
                }
            }
            String realmGet$url = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            }
            String realmGet$method = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$method();
            if (realmGet$method != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$needsSync(), false);
        }
    }

    /**
     * Writes one Event so the row ends up matching the object, creating the row if its uuid is
     * missing and reusing it otherwise. Unlike insert it never throws on an existing key, and it
     * writes nulls and empties lists explicitly, so values left from the old row are cleared.
     */
    public static long insertOrUpdate(Realm realm, Event object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // No duplicate check: an existing row is simply written over.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the fields are written, so links back to this Event use this key.
        cache.put(object, rowIndex);
        String realmGet$paddockUuid = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$paddockUuid();
        if (realmGet$paddockUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.paddockUuidColKey, rowIndex, realmGet$paddockUuid, false);
        } else {
            // Explicit null write: an existing row may hold an old value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.paddockUuidColKey, rowIndex, false);
        }
        String realmGet$userUuid = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$userUuid();
        if (realmGet$userUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userUuidColKey, rowIndex, realmGet$userUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userUuidColKey, rowIndex, false);
        }
        // The string list is emptied before refilling, so the stored list ends equal to the
        // object's. A null list leaves it empty.
        OsList herdUuidsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.herdUuidsColKey);
        herdUuidsOsList.removeAll();
        RealmList<String> realmGet$herdUuids = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$herdUuids();
        if (realmGet$herdUuids != null) {
            for (String herdUuidsItem : realmGet$herdUuids) {
                if (herdUuidsItem == null) {
                    herdUuidsOsList.addNull();
                } else {
                    herdUuidsOsList.addString((String) herdUuidsItem);
                }
            }
        }

        String realmGet$photoUrl = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$photoUrl();
        if (realmGet$photoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, false);
        }
        String realmGet$notes = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesColKey, rowIndex, false);
        }
        String realmGet$geometry_type = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$geometry_type();
        if (realmGet$geometry_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, realmGet$geometry_type, false);
        } else {
            // Writes null into a required column when the object's value is null; the native call
            // receives it as it stands.
            Table.nativeSetNull(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, false);
        }
        String realmGet$geometry_coordinates = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$geometry_coordinates();
        if (realmGet$geometry_coordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, realmGet$geometry_coordinates, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, false);
        }
        String realmGet$recordTypeString = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$recordTypeString();
        if (realmGet$recordTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recordTypeStringColKey, rowIndex, realmGet$recordTypeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recordTypeStringColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$deleted(), false);
        Double realmGet$currentGrassHeight = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$currentGrassHeight();
        if (realmGet$currentGrassHeight != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.currentGrassHeightColKey, rowIndex, realmGet$currentGrassHeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentGrassHeightColKey, rowIndex, false);
        }
        Double realmGet$currentGrassRating = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$currentGrassRating();
        if (realmGet$currentGrassRating != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.currentGrassRatingColKey, rowIndex, realmGet$currentGrassRating, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentGrassRatingColKey, rowIndex, false);
        }
        Double realmGet$forage = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$forage();
        if (realmGet$forage != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.forageColKey, rowIndex, realmGet$forage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.forageColKey, rowIndex, false);
        }
        Double realmGet$percentUtilization = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$percentUtilization();
        if (realmGet$percentUtilization != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentUtilizationColKey, rowIndex, realmGet$percentUtilization, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentUtilizationColKey, rowIndex, false);
        }
        Double realmGet$actualGrazingTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$actualGrazingTime();
        if (realmGet$actualGrazingTime != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.actualGrazingTimeColKey, rowIndex, realmGet$actualGrazingTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actualGrazingTimeColKey, rowIndex, false);
        }
        Double realmGet$grazingTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$grazingTime();
        if (realmGet$grazingTime != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.grazingTimeColKey, rowIndex, realmGet$grazingTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grazingTimeColKey, rowIndex, false);
        }
        Double realmGet$estimatedGrassHeightAtMoveOut = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$estimatedGrassHeightAtMoveOut();
        if (realmGet$estimatedGrassHeightAtMoveOut != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedGrassHeightAtMoveOutColKey, rowIndex, realmGet$estimatedGrassHeightAtMoveOut, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.estimatedGrassHeightAtMoveOutColKey, rowIndex, false);
        }
        Double realmGet$estimatedRecoveryTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$estimatedRecoveryTime();
        if (realmGet$estimatedRecoveryTime != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRecoveryTimeColKey, rowIndex, realmGet$estimatedRecoveryTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.estimatedRecoveryTimeColKey, rowIndex, false);
        }
        String realmGet$localPhotoUri = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$localPhotoUri();
        if (realmGet$localPhotoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, false);
        }
        String realmGet$deletedPhotoUrl = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$deletedPhotoUrl();
        if (realmGet$deletedPhotoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$shouldUpload(), false);
        java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        } else {
            // Same explicit null write as the optional columns, applied to a required date.
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
        }
        java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
        }
        java.util.Date realmGet$recordDate = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$recordDate();
        if (realmGet$recordDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.recordDateColKey, rowIndex, realmGet$recordDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recordDateColKey, rowIndex, false);
        }

        // The current stored list is opened first so its size can be compared with the object's.
        OsList herdSnapshotsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.herdSnapshotsColKey);
        RealmList<HerdSnapshot> realmGet$herdSnapshots = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$herdSnapshots();
        // Existing comment aside, the effect: with sizes 3 and 3, slots 0 to 2 are set in place.
        // With sizes 2 and 3 the list is cleared and both items are appended.
        if (realmGet$herdSnapshots != null && realmGet$herdSnapshots.size() == herdSnapshotsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = realmGet$herdSnapshots.size();
            for (int i = 0; i < objectCount; i++) {
                HerdSnapshot herdSnapshotsItem = realmGet$herdSnapshots.get(i);
                Long cacheItemIndexherdSnapshots = cache.get(herdSnapshotsItem);
                if (cacheItemIndexherdSnapshots == null) {
                    cacheItemIndexherdSnapshots = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.insertOrUpdate(realm, herdSnapshotsItem, cache);
                }
                herdSnapshotsOsList.setRow(i, cacheItemIndexherdSnapshots);
            }
        } else {
            // Clearing happens even when the object's list is null, which leaves the stored list
            // empty.
            herdSnapshotsOsList.removeAll();
            if (realmGet$herdSnapshots != null) {
                for (HerdSnapshot herdSnapshotsItem : realmGet$herdSnapshots) {
                    Long cacheItemIndexherdSnapshots = cache.get(herdSnapshotsItem);
                    if (cacheItemIndexherdSnapshots == null) {
                        cacheItemIndexherdSnapshots = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.insertOrUpdate(realm, herdSnapshotsItem, cache);
                    }
                    herdSnapshotsOsList.addRow(cacheItemIndexherdSnapshots);
                }
            }
        }

        // The link is set when present and cleared when absent, so an old link cannot survive the
        // update.
        TaskDetails realmGet$taskDetails = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$taskDetails();
        if (realmGet$taskDetails != null) {
            Long cacheItemIndextaskDetails = cache.get(realmGet$taskDetails);
            if (cacheItemIndextaskDetails == null) {
                cacheItemIndextaskDetails = com_obranor_pasturemap_models_TaskDetailsRealmProxy.insertOrUpdate(realm, realmGet$taskDetails, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.taskDetailsColKey, rowIndex, cacheItemIndextaskDetails, false);
        } else {
            // Clears any link left on a reused row when the object has no TaskDetails.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.taskDetailsColKey, rowIndex);
        }

        OsList internalNotesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.internalNotesColKey);
        RealmList<InternalNote> realmGet$internalNotes = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$internalNotes();
        if (realmGet$internalNotes != null && realmGet$internalNotes.size() == internalNotesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = realmGet$internalNotes.size();
            for (int i = 0; i < objectCount; i++) {
                InternalNote internalNotesItem = realmGet$internalNotes.get(i);
                Long cacheItemIndexinternalNotes = cache.get(internalNotesItem);
                if (cacheItemIndexinternalNotes == null) {
                    cacheItemIndexinternalNotes = com_obranor_pasturemap_models_InternalNoteRealmProxy.insertOrUpdate(realm, internalNotesItem, cache);
                }
                internalNotesOsList.setRow(i, cacheItemIndexinternalNotes);
            }
        } else {
            internalNotesOsList.removeAll();
            if (realmGet$internalNotes != null) {
                for (InternalNote internalNotesItem : realmGet$internalNotes) {
                    Long cacheItemIndexinternalNotes = cache.get(internalNotesItem);
                    if (cacheItemIndexinternalNotes == null) {
                        cacheItemIndexinternalNotes = com_obranor_pasturemap_models_InternalNoteRealmProxy.insertOrUpdate(realm, internalNotesItem, cache);
                    }
                    internalNotesOsList.addRow(cacheItemIndexinternalNotes);
                }
            }
        }

        String realmGet$url = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$needsSync(), false);
        // Returns the key of the created or reused row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It applies the same create-or-overwrite rules to each object,
     * skipping objects already cached and only recording keys for live proxies of the same file.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Event.class);
        long tableNativePtr = table.getNativePtr();
        EventColumnInfo columnInfo = (EventColumnInfo) realm.getSchema().getColumnInfo(Event.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Event object = null;
        while (objects.hasNext()) {
            object = (Event) objects.next();
            // An object reached earlier, directly or as a linked child, is not written a second
            // time in this call.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            // A uuid found in the table reuses that row; a missing one creates a new row.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$paddockUuid = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$paddockUuid();
            if (realmGet$paddockUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.paddockUuidColKey, rowIndex, realmGet$paddockUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.paddockUuidColKey, rowIndex, false);
            }
            String realmGet$userUuid = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$userUuid();
            if (realmGet$userUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userUuidColKey, rowIndex, realmGet$userUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userUuidColKey, rowIndex, false);
            }
            // Each reused row's string list is emptied and refilled from the object.
            OsList herdUuidsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.herdUuidsColKey);
            herdUuidsOsList.removeAll();
            RealmList<String> realmGet$herdUuids = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$herdUuids();
            if (realmGet$herdUuids != null) {
                for (String herdUuidsItem : realmGet$herdUuids) {
                    if (herdUuidsItem == null) {
                        herdUuidsOsList.addNull();
                    } else {
                        herdUuidsOsList.addString((String) herdUuidsItem);
                    }
                }
            }

            String realmGet$photoUrl = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$photoUrl();
            if (realmGet$photoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, false);
            }
            String realmGet$notes = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notesColKey, rowIndex, false);
            }
            String realmGet$geometry_type = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$geometry_type();
            if (realmGet$geometry_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, realmGet$geometry_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, false);
            }
            String realmGet$geometry_coordinates = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$geometry_coordinates();
            if (realmGet$geometry_coordinates != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, realmGet$geometry_coordinates, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, false);
            }
            String realmGet$recordTypeString = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$recordTypeString();
            if (realmGet$recordTypeString != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.recordTypeStringColKey, rowIndex, realmGet$recordTypeString, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recordTypeStringColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$deleted(), false);
            Double realmGet$currentGrassHeight = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$currentGrassHeight();
            if (realmGet$currentGrassHeight != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.currentGrassHeightColKey, rowIndex, realmGet$currentGrassHeight, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.currentGrassHeightColKey, rowIndex, false);
            }
            Double realmGet$currentGrassRating = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$currentGrassRating();
            if (realmGet$currentGrassRating != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.currentGrassRatingColKey, rowIndex, realmGet$currentGrassRating, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.currentGrassRatingColKey, rowIndex, false);
            }
            Double realmGet$forage = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$forage();
            if (realmGet$forage != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.forageColKey, rowIndex, realmGet$forage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.forageColKey, rowIndex, false);
            }
            Double realmGet$percentUtilization = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$percentUtilization();
            if (realmGet$percentUtilization != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentUtilizationColKey, rowIndex, realmGet$percentUtilization, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.percentUtilizationColKey, rowIndex, false);
            }
            Double realmGet$actualGrazingTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$actualGrazingTime();
            if (realmGet$actualGrazingTime != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.actualGrazingTimeColKey, rowIndex, realmGet$actualGrazingTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.actualGrazingTimeColKey, rowIndex, false);
            }
            Double realmGet$grazingTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$grazingTime();
            if (realmGet$grazingTime != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.grazingTimeColKey, rowIndex, realmGet$grazingTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.grazingTimeColKey, rowIndex, false);
            }
            Double realmGet$estimatedGrassHeightAtMoveOut = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$estimatedGrassHeightAtMoveOut();
            if (realmGet$estimatedGrassHeightAtMoveOut != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedGrassHeightAtMoveOutColKey, rowIndex, realmGet$estimatedGrassHeightAtMoveOut, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.estimatedGrassHeightAtMoveOutColKey, rowIndex, false);
            }
            Double realmGet$estimatedRecoveryTime = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$estimatedRecoveryTime();
            if (realmGet$estimatedRecoveryTime != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.estimatedRecoveryTimeColKey, rowIndex, realmGet$estimatedRecoveryTime, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.estimatedRecoveryTimeColKey, rowIndex, false);
            }
            String realmGet$localPhotoUri = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$localPhotoUri();
            if (realmGet$localPhotoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, false);
            }
            String realmGet$deletedPhotoUrl = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$deletedPhotoUrl();
            if (realmGet$deletedPhotoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$shouldUpload(), false);
            java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
            }
            java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$datetimeCreated();
            if (realmGet$datetimeCreated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
            }
            java.util.Date realmGet$recordDate = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$recordDate();
            if (realmGet$recordDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.recordDateColKey, rowIndex, realmGet$recordDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recordDateColKey, rowIndex, false);
            }

            OsList herdSnapshotsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.herdSnapshotsColKey);
            RealmList<HerdSnapshot> realmGet$herdSnapshots = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$herdSnapshots();
            if (realmGet$herdSnapshots != null && realmGet$herdSnapshots.size() == herdSnapshotsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = realmGet$herdSnapshots.size();
                for (int i = 0; i < objectCount; i++) {
                    HerdSnapshot herdSnapshotsItem = realmGet$herdSnapshots.get(i);
                    Long cacheItemIndexherdSnapshots = cache.get(herdSnapshotsItem);
                    if (cacheItemIndexherdSnapshots == null) {
                        cacheItemIndexherdSnapshots = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.insertOrUpdate(realm, herdSnapshotsItem, cache);
                    }
                    herdSnapshotsOsList.setRow(i, cacheItemIndexherdSnapshots);
                }
            } else {
                herdSnapshotsOsList.removeAll();
                if (realmGet$herdSnapshots != null) {
                    for (HerdSnapshot herdSnapshotsItem : realmGet$herdSnapshots) {
                        Long cacheItemIndexherdSnapshots = cache.get(herdSnapshotsItem);
                        if (cacheItemIndexherdSnapshots == null) {
                            cacheItemIndexherdSnapshots = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.insertOrUpdate(realm, herdSnapshotsItem, cache);
                        }
                        herdSnapshotsOsList.addRow(cacheItemIndexherdSnapshots);
                    }
                }
            }

            TaskDetails realmGet$taskDetails = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$taskDetails();
            if (realmGet$taskDetails != null) {
                Long cacheItemIndextaskDetails = cache.get(realmGet$taskDetails);
                if (cacheItemIndextaskDetails == null) {
                    cacheItemIndextaskDetails = com_obranor_pasturemap_models_TaskDetailsRealmProxy.insertOrUpdate(realm, realmGet$taskDetails, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.taskDetailsColKey, rowIndex, cacheItemIndextaskDetails, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.taskDetailsColKey, rowIndex);
            }

            OsList internalNotesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.internalNotesColKey);
            RealmList<InternalNote> realmGet$internalNotes = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$internalNotes();
            if (realmGet$internalNotes != null && realmGet$internalNotes.size() == internalNotesOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectCount = realmGet$internalNotes.size();
                for (int i = 0; i < objectCount; i++) {
                    InternalNote internalNotesItem = realmGet$internalNotes.get(i);
                    Long cacheItemIndexinternalNotes = cache.get(internalNotesItem);
                    if (cacheItemIndexinternalNotes == null) {
                        cacheItemIndexinternalNotes = com_obranor_pasturemap_models_InternalNoteRealmProxy.insertOrUpdate(realm, internalNotesItem, cache);
                    }
                    internalNotesOsList.setRow(i, cacheItemIndexinternalNotes);
                }
            } else {
                internalNotesOsList.removeAll();
                if (realmGet$internalNotes != null) {
                    for (InternalNote internalNotesItem : realmGet$internalNotes) {
                        Long cacheItemIndexinternalNotes = cache.get(internalNotesItem);
                        if (cacheItemIndexinternalNotes == null) {
                            cacheItemIndexinternalNotes = com_obranor_pasturemap_models_InternalNoteRealmProxy.insertOrUpdate(realm, internalNotesItem, cache);
                        }
                        internalNotesOsList.addRow(cacheItemIndexinternalNotes);
                    }
                }
            }

            String realmGet$url = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
            }
            String realmGet$method = ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$method();
            if (realmGet$method != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_EventRealmProxyInterface) object).realmGet$needsSync(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed Event, following links down to maxDepth. The cache
     * maps each managed object to its unmanaged copy and the shallowest depth it was filled at, so
     * shared children are copied once and cycles end.
     */
    public static Event createDetachedCopy(Event realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null. A parent then stores
        // null for that link or list item.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looks for a copy made earlier in this same detach operation.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Event unmanagedObject;
        if (cachedObject == null) {
            // First visit: a new plain Event is created and cached at this depth before its fields
            // are filled, so links back to it reuse this object.
            unmanagedObject = new Event();
            // The depth recorded is where this object was first filled. It decides below whether a
            // later visit may reuse the object as it is.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                //noinspection unchecked
                return (Event) cachedObject.object;
            }
            // Reached at a shallower depth than before: the same object is filled again, so levels
            // cut off by the earlier deeper visit are now copied. Example: first filled at depth 2
            // with maxDepth 2, reached again at depth 0, its lists get copied this time.
            unmanagedObject = (Event) cachedObject.object;
            // The record now holds the shallower depth, so later visits at this depth or deeper
            // reuse the object.
            cachedObject.minDepth = currentDepth;
        }
        com_obranor_pasturemap_models_EventRealmProxyInterface unmanagedCopy = (com_obranor_pasturemap_models_EventRealmProxyInterface) unmanagedObject;
        com_obranor_pasturemap_models_EventRealmProxyInterface realmSource = (com_obranor_pasturemap_models_EventRealmProxyInterface) realmObject;
        // On an unmanaged Event this setter stores the uuid like any other field; the primary-key
        // restriction belongs to this proxy class.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$paddockUuid(realmSource.realmGet$paddockUuid());
        unmanagedCopy.realmSet$userUuid(realmSource.realmGet$userUuid());
        // A fresh list is set first because the setter needs a list object to add to; the strings
        // are then copied over with addAll.
        unmanagedCopy.realmSet$herdUuids(new RealmList<String>());
        // Plain strings have no depth, so herdUuids is copied in full even at maxDepth.
        unmanagedCopy.realmGet$herdUuids().addAll(realmSource.realmGet$herdUuids());
        unmanagedCopy.realmSet$photoUrl(realmSource.realmGet$photoUrl());
        unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());
        unmanagedCopy.realmSet$geometry_type(realmSource.realmGet$geometry_type());
        unmanagedCopy.realmSet$geometry_coordinates(realmSource.realmGet$geometry_coordinates());
        unmanagedCopy.realmSet$recordTypeString(realmSource.realmGet$recordTypeString());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$currentGrassHeight(realmSource.realmGet$currentGrassHeight());
        unmanagedCopy.realmSet$currentGrassRating(realmSource.realmGet$currentGrassRating());
        unmanagedCopy.realmSet$forage(realmSource.realmGet$forage());
        unmanagedCopy.realmSet$percentUtilization(realmSource.realmGet$percentUtilization());
        unmanagedCopy.realmSet$actualGrazingTime(realmSource.realmGet$actualGrazingTime());
        unmanagedCopy.realmSet$grazingTime(realmSource.realmGet$grazingTime());
        unmanagedCopy.realmSet$estimatedGrassHeightAtMoveOut(realmSource.realmGet$estimatedGrassHeightAtMoveOut());
        unmanagedCopy.realmSet$estimatedRecoveryTime(realmSource.realmGet$estimatedRecoveryTime());
        unmanagedCopy.realmSet$localPhotoUri(realmSource.realmGet$localPhotoUri());
        unmanagedCopy.realmSet$deletedPhotoUrl(realmSource.realmGet$deletedPhotoUrl());
        unmanagedCopy.realmSet$shouldUpload(realmSource.realmGet$shouldUpload());
        unmanagedCopy.realmSet$datetimeModified(realmSource.realmGet$datetimeModified());
        unmanagedCopy.realmSet$datetimeCreated(realmSource.realmGet$datetimeCreated());
        unmanagedCopy.realmSet$recordDate(realmSource.realmGet$recordDate());

        // Deep copy of herdSnapshots
        if (currentDepth == maxDepth) {
            // At the last allowed level the list is set to null instead of empty, so a caller can
            // tell "not loaded" from "no items".
            unmanagedCopy.realmSet$herdSnapshots(null);
        } else {
            RealmList<HerdSnapshot> managedherdSnapshotsList = realmSource.realmGet$herdSnapshots();
            RealmList<HerdSnapshot> unmanagedherdSnapshotsList = new RealmList<HerdSnapshot>();
            unmanagedCopy.realmSet$herdSnapshots(unmanagedherdSnapshotsList);
            // Children are one level deeper. Example: Event at depth 0 with maxDepth 1 copies its
            // snapshots at depth 1, and their own links stop there.
            int nextDepth = currentDepth + 1;
            int size = managedherdSnapshotsList.size();
            for (int i = 0; i < size; i++) {
                // Each child goes through the HerdSnapshot proxy with the same cache, so a
                // snapshot shared by several Events is copied once.
                HerdSnapshot item = com_obranor_pasturemap_models_HerdSnapshotRealmProxy.createDetachedCopy(managedherdSnapshotsList.get(i), nextDepth, maxDepth, cache);
                unmanagedherdSnapshotsList.add(item);
            }
        }

        // Deep copy of taskDetails
        unmanagedCopy.realmSet$taskDetails(com_obranor_pasturemap_models_TaskDetailsRealmProxy.createDetachedCopy(realmSource.realmGet$taskDetails(), currentDepth + 1, maxDepth, cache));

        // Deep copy of internalNotes
        if (currentDepth == maxDepth) {
            // The taskDetails link was copied at depth currentDepth + 1 just before this; at
            // maxDepth the InternalNote list, like herdSnapshots, is set to null.
            unmanagedCopy.realmSet$internalNotes(null);
        } else {
            // The source list is read from the managed Event and its items are detached one level
            // deeper.
            RealmList<InternalNote> managedinternalNotesList = realmSource.realmGet$internalNotes();
            RealmList<InternalNote> unmanagedinternalNotesList = new RealmList<InternalNote>();
            unmanagedCopy.realmSet$internalNotes(unmanagedinternalNotesList);
            int nextDepth = currentDepth + 1;
            int size = managedinternalNotesList.size();
            for (int i = 0; i < size; i++) {
                InternalNote item = com_obranor_pasturemap_models_InternalNoteRealmProxy.createDetachedCopy(managedinternalNotesList.get(i), nextDepth, maxDepth, cache);
                unmanagedinternalNotesList.add(item);
            }
        }
        // The remaining plain fields are copied last; their order makes no difference, since
        // unmanaged setters only store values.
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$method(realmSource.realmGet$method());
        unmanagedCopy.realmSet$needsSync(realmSource.realmGet$needsSync());

        // Returns the filled unmanaged object; a cached object refilled at a shallower depth is
        // the same instance returned to earlier callers.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed Event's row with the values of newObject. Every column,
     * including uuid and the link lists, goes into one OsObjectBuilder, and updateExistingObject
     * writes them all at once. Linked children are copied or updated through their own proxies
     * with update forced to true.
     */
    static Event update(Realm realm, EventColumnInfo columnInfo, Event realmObject, Event newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_EventRealmProxyInterface realmObjectTarget = (com_obranor_pasturemap_models_EventRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_EventRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_EventRealmProxyInterface) newObject;
        Table table = realm.getTable(Event.class);
        // The caller's ImportFlag set reaches the builder, so the caller's import options apply to
        // the row write.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is passed with the other values; the row already holds it, since copyOrUpdate
        // found the row by this uuid.
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.paddockUuidColKey, realmObjectSource.realmGet$paddockUuid());
        builder.addString(columnInfo.userUuidColKey, realmObjectSource.realmGet$userUuid());
        builder.addStringList(columnInfo.herdUuidsColKey, realmObjectSource.realmGet$herdUuids());
        builder.addString(columnInfo.photoUrlColKey, realmObjectSource.realmGet$photoUrl());
        builder.addString(columnInfo.notesColKey, realmObjectSource.realmGet$notes());
        builder.addString(columnInfo.geometry_typeColKey, realmObjectSource.realmGet$geometry_type());
        builder.addString(columnInfo.geometry_coordinatesColKey, realmObjectSource.realmGet$geometry_coordinates());
        builder.addString(columnInfo.recordTypeStringColKey, realmObjectSource.realmGet$recordTypeString());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addDouble(columnInfo.currentGrassHeightColKey, realmObjectSource.realmGet$currentGrassHeight());
        builder.addDouble(columnInfo.currentGrassRatingColKey, realmObjectSource.realmGet$currentGrassRating());
        builder.addDouble(columnInfo.forageColKey, realmObjectSource.realmGet$forage());
        builder.addDouble(columnInfo.percentUtilizationColKey, realmObjectSource.realmGet$percentUtilization());
        builder.addDouble(columnInfo.actualGrazingTimeColKey, realmObjectSource.realmGet$actualGrazingTime());
        builder.addDouble(columnInfo.grazingTimeColKey, realmObjectSource.realmGet$grazingTime());
        builder.addDouble(columnInfo.estimatedGrassHeightAtMoveOutColKey, realmObjectSource.realmGet$estimatedGrassHeightAtMoveOut());
        builder.addDouble(columnInfo.estimatedRecoveryTimeColKey, realmObjectSource.realmGet$estimatedRecoveryTime());
        builder.addString(columnInfo.localPhotoUriColKey, realmObjectSource.realmGet$localPhotoUri());
        builder.addString(columnInfo.deletedPhotoUrlColKey, realmObjectSource.realmGet$deletedPhotoUrl());
        builder.addBoolean(columnInfo.shouldUploadColKey, realmObjectSource.realmGet$shouldUpload());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.recordDateColKey, realmObjectSource.realmGet$recordDate());

        // The new link list is built from the source's items, each resolved to a managed object
        // first.
        RealmList<HerdSnapshot> herdSnapshotsList = realmObjectSource.realmGet$herdSnapshots();
        if (herdSnapshotsList != null) {
            RealmList<HerdSnapshot> herdSnapshotsRealmList = new RealmList<HerdSnapshot>();
            for (int i = 0; i < herdSnapshotsList.size(); i++) {
                HerdSnapshot herdSnapshotsItem = herdSnapshotsList.get(i);
                HerdSnapshot cacheherdSnapshots = (HerdSnapshot) cache.get(herdSnapshotsItem);
                if (cacheherdSnapshots != null) {
                    herdSnapshotsRealmList.add(cacheherdSnapshots);
                } else {
                    // update is passed as true here, so nested HerdSnapshots with existing keys
                    // are updated as well.
                    herdSnapshotsRealmList.add(com_obranor_pasturemap_models_HerdSnapshotRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_HerdSnapshotRealmProxy.HerdSnapshotColumnInfo) realm.getSchema().getColumnInfo(HerdSnapshot.class), herdSnapshotsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.herdSnapshotsColKey, herdSnapshotsRealmList);
        } else {
            // A null source list becomes an empty list, so any old links on the row are removed.
            builder.addObjectList(columnInfo.herdSnapshotsColKey, new RealmList<HerdSnapshot>());
        }

        TaskDetails taskDetailsObj = realmObjectSource.realmGet$taskDetails();
        if (taskDetailsObj == null) {
            // A null source link clears the stored link.
            builder.addNull(columnInfo.taskDetailsColKey);
        } else {
            TaskDetails cachetaskDetails = (TaskDetails) cache.get(taskDetailsObj);
            if (cachetaskDetails != null) {
                builder.addObject(columnInfo.taskDetailsColKey, cachetaskDetails);
            } else {
                // A missing TaskDetails is copied or updated with update true before being linked.
                builder.addObject(columnInfo.taskDetailsColKey, com_obranor_pasturemap_models_TaskDetailsRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_TaskDetailsRealmProxy.TaskDetailsColumnInfo) realm.getSchema().getColumnInfo(TaskDetails.class), taskDetailsObj, true, cache, flags));
            }
        }

        RealmList<InternalNote> internalNotesList = realmObjectSource.realmGet$internalNotes();
        if (internalNotesList != null) {
            RealmList<InternalNote> internalNotesRealmList = new RealmList<InternalNote>();
            for (int i = 0; i < internalNotesList.size(); i++) {
                InternalNote internalNotesItem = internalNotesList.get(i);
                InternalNote cacheinternalNotes = (InternalNote) cache.get(internalNotesItem);
                if (cacheinternalNotes != null) {
                    internalNotesRealmList.add(cacheinternalNotes);
                } else {
                    internalNotesRealmList.add(com_obranor_pasturemap_models_InternalNoteRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_InternalNoteRealmProxy.InternalNoteColumnInfo) realm.getSchema().getColumnInfo(InternalNote.class), internalNotesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.internalNotesColKey, internalNotesRealmList);
        } else {
            // A null InternalNote list is written as empty, clearing any links the row had.
            builder.addObjectList(columnInfo.internalNotesColKey, new RealmList<InternalNote>());
        }
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());
        // All collected values, plain and linked, are written to the row in this one call.
        builder.updateExistingObject();
        // Returns the managed target, not newObject, so callers keep working with the stored row.
        return realmObject;
    }

    /**
     * Lists every field in the form "Event = proxy[{name:value},...]". A deleted or closed object
     * gives the fixed text "Invalid object" instead of failing while reading.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Optional fields print the word null. Required fields are appended directly, and
        // StringBuilder prints a null reference as null too.
        StringBuilder stringBuilder = new StringBuilder("Event = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paddockUuid:");
        stringBuilder.append(realmGet$paddockUuid() != null ? realmGet$paddockUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userUuid:");
        stringBuilder.append(realmGet$userUuid() != null ? realmGet$userUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{herdUuids:");
        // Lists are shown by size only. Example: two herd uuids print as RealmList<String>[2].
        stringBuilder.append("RealmList<String>[").append(realmGet$herdUuids().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photoUrl:");
        stringBuilder.append(realmGet$photoUrl() != null ? realmGet$photoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geometry_type:");
        stringBuilder.append(realmGet$geometry_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geometry_coordinates:");
        stringBuilder.append(realmGet$geometry_coordinates());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recordTypeString:");
        stringBuilder.append(realmGet$recordTypeString());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentGrassHeight:");
        stringBuilder.append(realmGet$currentGrassHeight() != null ? realmGet$currentGrassHeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentGrassRating:");
        stringBuilder.append(realmGet$currentGrassRating() != null ? realmGet$currentGrassRating() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forage:");
        stringBuilder.append(realmGet$forage() != null ? realmGet$forage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{percentUtilization:");
        stringBuilder.append(realmGet$percentUtilization() != null ? realmGet$percentUtilization() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actualGrazingTime:");
        stringBuilder.append(realmGet$actualGrazingTime() != null ? realmGet$actualGrazingTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grazingTime:");
        stringBuilder.append(realmGet$grazingTime() != null ? realmGet$grazingTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{estimatedGrassHeightAtMoveOut:");
        stringBuilder.append(realmGet$estimatedGrassHeightAtMoveOut() != null ? realmGet$estimatedGrassHeightAtMoveOut() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{estimatedRecoveryTime:");
        stringBuilder.append(realmGet$estimatedRecoveryTime() != null ? realmGet$estimatedRecoveryTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localPhotoUri:");
        stringBuilder.append(realmGet$localPhotoUri() != null ? realmGet$localPhotoUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deletedPhotoUrl:");
        stringBuilder.append(realmGet$deletedPhotoUrl() != null ? realmGet$deletedPhotoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shouldUpload:");
        stringBuilder.append(realmGet$shouldUpload());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datetimeModified:");
        stringBuilder.append(realmGet$datetimeModified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datetimeCreated:");
        stringBuilder.append(realmGet$datetimeCreated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recordDate:");
        stringBuilder.append(realmGet$recordDate() != null ? realmGet$recordDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{herdSnapshots:");
        stringBuilder.append("RealmList<HerdSnapshot>[").append(realmGet$herdSnapshots().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskDetails:");
        // Only whether a TaskDetails is linked is shown, as the word TaskDetails or null, so
        // printing never follows the link into that object's fields.
        stringBuilder.append(realmGet$taskDetails() != null ? "TaskDetails" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{internalNotes:");
        stringBuilder.append("RealmList<InternalNote>[").append(realmGet$internalNotes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{method:");
        stringBuilder.append(realmGet$method());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{needsSync:");
        stringBuilder.append(realmGet$needsSync());
        stringBuilder.append("}");
        // The closing bracket matches the one opened by the prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state that links this proxy to its Realm and row; the static helpers read the
     * row key of other proxies through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash comes from the file path, the table name and the object key, not from field values,
     * so it stays the same while the row's contents change.
     */
    @Override
    public int hashCode() {
        // The path of the owning Realm file; a null path adds 0 to the hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // The usual 17/31 mixing: each part is multiplied into the running result, so the order of
        // parts matters.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves. Example: key 5 gives
        // 5; key 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class, point into the same file, share the
     * frozen state and Realm version, and refer to the same table and object key. Field values are
     * never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another Event proxy can be equal, so an unmanaged Event never equals a proxy even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        com_obranor_pasturemap_models_EventRealmProxy aEvent = (com_obranor_pasturemap_models_EventRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aEvent.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // The null-safe comparison lets two null paths count as equal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen copy and a live object of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from different Realm versions are not equal even for the same row, while their
        // hash codes can still match.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aEvent.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The final test: the same object key in the same table of the same file and version.
        return proxyState.getRow$realm().getObjectKey() == aEvent.proxyState.getRow$realm().getObjectKey();
    }

}
