/*
 * Maps the Infrastructure model onto a Realm table of 23 columns. The proxy subclass reads and
 * writes each field directly on its bound Row, and static helpers create, copy, insert, update,
 * detach and parse objects of that table. InfrastructureColumnInfo resolves the column keys once
 * from the schema, and every accessor and helper indexes rows through those keys. A proxy gets its
 * realm, row, column keys and default-value flag from the thread's BaseRealm.objectContext, so
 * callers here set that context, construct the proxy, then clear it. The uuid column is the
 * primary key and can't change once a row exists.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obranor.pasturemap.models.Infrastructure;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy class for realm object "Infrastructure" instances.
 */
@SuppressWarnings("all")
public class com_obranor_pasturemap_models_InfrastructureRealmProxy extends Infrastructure
    implements RealmObjectProxy, com_obranor_pasturemap_models_InfrastructureRealmProxyInterface {

    /**
     * Holds the native column key of every persisted field, looked up once by name from the object
     * schema, so accessors index rows by key and never search columns by name at run time. Copies
     * are made through the two copy methods below, which pass a mutability flag on to ColumnInfo.
     */
    static final class InfrastructureColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; JSON import, copyOrUpdate, insert and insertOrUpdate
         * search this column for a row holding the same uuid before deciding whether to create a
         * new one.
         */
        long uuidColKey;
        long ranchUuidColKey;
        long seasonUuidColKey;
        long nameColKey;
        long notesColKey;
        long objectTypeColKey;
        long colorColKey;
        long deletedColKey;
        long isActiveColKey;
        long weightColKey;
        long geometry_typeColKey;
        /**
         * Key of a required string column; the coordinates are stored and returned as one opaque
         * string, with no parsing anywhere in this class.
         */
        long geometry_coordinatesColKey;
        /**
         * Date columns are read and written as java.util.Date through Row, and as millisecond
         * timestamps through the native Table calls in insert and insertOrUpdate.
         */
        long datetimeCreatedColKey;
        long datetimeModifiedColKey;
        long installDateColKey;
        long removalDateColKey;
        long localPhotoUriColKey;
        long photoUrlColKey;
        long shouldUploadColKey;
        long deletedPhotoUrlColKey;
        long urlColKey;
        long methodColKey;
        long needsSyncColKey;

        /**
         * Resolves every column key from the "Infrastructure" object schema of the opened realm.
         * Each addColumnDetails call maps a Java field name to the column of that name and returns
         * its key; for all 23 fields here the two names are identical, so a renamed column must be
         * changed in both arguments.
         */
        InfrastructureColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the 23 columns registered below; keep this count equal to the number of
            // addColumnDetails calls and to the property count given to the schema builder in
            // createExpectedObjectSchemaInfo.
            super(23);
            // The object schema name must match getSimpleClassName and
            // ClassNameHelper.INTERNAL_CLASS_NAME, since all three identify the same table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Infrastructure");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.ranchUuidColKey = addColumnDetails("ranchUuid", "ranchUuid", objectSchemaInfo);
            this.seasonUuidColKey = addColumnDetails("seasonUuid", "seasonUuid", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.notesColKey = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.objectTypeColKey = addColumnDetails("objectType", "objectType", objectSchemaInfo);
            this.colorColKey = addColumnDetails("color", "color", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.isActiveColKey = addColumnDetails("isActive", "isActive", objectSchemaInfo);
            this.weightColKey = addColumnDetails("weight", "weight", objectSchemaInfo);
            this.geometry_typeColKey = addColumnDetails("geometry_type", "geometry_type", objectSchemaInfo);
            this.geometry_coordinatesColKey = addColumnDetails("geometry_coordinates", "geometry_coordinates", objectSchemaInfo);
            this.datetimeCreatedColKey = addColumnDetails("datetimeCreated", "datetimeCreated", objectSchemaInfo);
            this.datetimeModifiedColKey = addColumnDetails("datetimeModified", "datetimeModified", objectSchemaInfo);
            this.installDateColKey = addColumnDetails("installDate", "installDate", objectSchemaInfo);
            this.removalDateColKey = addColumnDetails("removalDate", "removalDate", objectSchemaInfo);
            this.localPhotoUriColKey = addColumnDetails("localPhotoUri", "localPhotoUri", objectSchemaInfo);
            this.photoUrlColKey = addColumnDetails("photoUrl", "photoUrl", objectSchemaInfo);
            this.shouldUploadColKey = addColumnDetails("shouldUpload", "shouldUpload", objectSchemaInfo);
            this.deletedPhotoUrlColKey = addColumnDetails("deletedPhotoUrl", "deletedPhotoUrl", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.methodColKey = addColumnDetails("method", "method", objectSchemaInfo);
            this.needsSyncColKey = addColumnDetails("needsSync", "needsSync", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the ColumnInfo constructor takes over the shared
         * details and the mutability flag, then copy(src, this) fills in the per-field keys that
         * only this subclass declares.
         */
        InfrastructureColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance holding the same 23 keys with the requested mutability; the
         * source instance is left unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InfrastructureColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key field of rawDst with the one from rawSrc. Both arguments must be
         * InfrastructureColumnInfo or the casts throw ClassCastException. A column added to this
         * class needs a line here too, otherwise copies keep that field at its Java default of 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InfrastructureColumnInfo src = (InfrastructureColumnInfo) rawSrc;
            final InfrastructureColumnInfo dst = (InfrastructureColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.ranchUuidColKey = src.ranchUuidColKey;
            dst.seasonUuidColKey = src.seasonUuidColKey;
            dst.nameColKey = src.nameColKey;
            dst.notesColKey = src.notesColKey;
            dst.objectTypeColKey = src.objectTypeColKey;
            dst.colorColKey = src.colorColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.isActiveColKey = src.isActiveColKey;
            dst.weightColKey = src.weightColKey;
            dst.geometry_typeColKey = src.geometry_typeColKey;
            dst.geometry_coordinatesColKey = src.geometry_coordinatesColKey;
            dst.datetimeCreatedColKey = src.datetimeCreatedColKey;
            dst.datetimeModifiedColKey = src.datetimeModifiedColKey;
            dst.installDateColKey = src.installDateColKey;
            dst.removalDateColKey = src.removalDateColKey;
            dst.localPhotoUriColKey = src.localPhotoUriColKey;
            dst.photoUrlColKey = src.photoUrlColKey;
            dst.shouldUploadColKey = src.shouldUploadColKey;
            dst.deletedPhotoUrlColKey = src.deletedPhotoUrlColKey;
            dst.urlColKey = src.urlColKey;
            dst.methodColKey = src.methodColKey;
            dst.needsSyncColKey = src.needsSyncColKey;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo; it describes
     * the table shape this proxy expects, independent of any opened realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the realm this proxy belongs to, taken from the object context in
     * realm$injectObjectContext; every getter and setter indexes its row through these keys.
     */
    private InfrastructureColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction and default-value flags. It is null until
     * realm$injectObjectContext runs, and every accessor, hashCode and equals dereference it
     * without a null check.
     */
    private ProxyState<Infrastructure> proxyState;

    /**
     * Package-private: proxies are built only while the thread's object context holds a realm, row
     * and column info, as newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject arrange
     * before calling new and clear afterwards.
     */
    com_obranor_pasturemap_models_InfrastructureRealmProxy() {
        // Ends the construction phase; from here on setters check the realm and write through the
        // row instead of treating values as defaults. proxyState is not assigned in this body, so
        // it must already be set when this line runs, or the call throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row and column info placed in the thread-local object context
     * by the caller. It runs at most once per proxy, and must run before any getter, setter or the
     * constructor body touches proxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns early, so the proxy stays bound to the first row it received even
        // if the context changes later.
        if (this.proxyState != null) {
            return;
        }
        // The thread-local context is the only path by which the realm, row and column keys reach
        // a newly constructed proxy; the callers in this file set it just before new and clear it
        // just after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this model's column info, which every
        // caller in this file supplies through getColumnInfo(Infrastructure.class).
        this.columnInfo = (InfrastructureColumnInfo) context.getColumnInfo();
        // The ProxyState starts in the construction phase, so setters called before
        // setConstructionFinished take the default-value branch.
        this.proxyState = new ProxyState<Infrastructure>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The callers in this file pass false when wrapping a row that already holds data; with
        // false, any setter reached during construction returns without writing, so stored values
        // survive.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Recorded as given; every caller in this file passes an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid, which throws if the realm is closed or used from
     * another thread, then reads the live row; nothing is cached on the proxy, so each call
     * returns the row's current value.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * Primary key setter: during construction the value is dropped without writing, because the
     * row was created with its key already; after construction every call throws, even one passing
     * the current value.
     */
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // The validity check above runs first, so on a closed or wrong-thread realm that error is
        // reported instead of this one.
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * ranchUuid is optional in the schema, so getString may return null here.
     */
    @SuppressWarnings("cast")
    public String realmGet$ranchUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ranchUuidColKey);
    }

    /**
     * Two-phase write used by the nullable string fields. During construction, a value is written
     * only when defaults are accepted, through the Table setter with isDefault true. After
     * construction, the realm is checked and the value goes through the row, with null stored by
     * setNull.
     */
    public void realmSet$ranchUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults refused, the incoming value comes from construction on top of an
            // existing row, so discarding it keeps the stored data intact.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Table setters used in this branch address the row by table and object key and
            // take the extra isDefault argument, passed as true.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Stores null as the default value of ranchUuid; accepted because the column is
                // nullable.
                row.getTable().setNull(columnInfo.ranchUuidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ranchUuidColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction every write first checks the realm; the write itself also needs an
        // open write transaction, which the library enforces.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clearing through setNull is valid only because ranchUuid is declared optional in
            // createExpectedObjectSchemaInfo.
            proxyState.getRow$realm().setNull(columnInfo.ranchUuidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ranchUuidColKey, value);
    }

    /**
     * seasonUuid is nullable as well, so this can return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$seasonUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.seasonUuidColKey);
    }

    /**
     * Same two-phase write as ranchUuid; seasonUuid is nullable, so null clears the column in both
     * phases.
     */
    public void realmSet$seasonUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.seasonUuidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.seasonUuidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.seasonUuidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.seasonUuidColKey, value);
    }

    /**
     * name is optional; a row created without a name returns null here.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Nullable; createOrUpdateUsingJsonObject passes an explicit JSON null through this setter,
     * while a missing "name" key never calls it and leaves the column as it was.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    /**
     * notes is an optional string column read directly from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesColKey);
    }

    /**
     * Nullable like name. insert skips a null notes and leaves the new row's column at its initial
     * value, whereas insertOrUpdate writes null explicitly to clear an old value.
     */
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.notesColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.notesColKey, value);
    }

    /**
     * objectType is required, so the getter reads the string without a null branch.
     */
    @SuppressWarnings("cast")
    public String realmGet$objectType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.objectTypeColKey);
    }

    /**
     * Required string: null is rejected with IllegalArgumentException in both phases. During
     * construction the rejection happens only when defaults are accepted, because the earlier
     * return skips the check when they are refused.
     */
    public void realmSet$objectType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The exception is thrown before anything reaches the table, so the column keeps its
            // previous value.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'objectType' to null.");
            }
            row.getTable().setString(columnInfo.objectTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs before the null check, so on an unusable realm the realm error
        // is raised rather than this one.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'objectType' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.objectTypeColKey, value);
    }

    /**
     * color is optional and may read back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$color() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.colorColKey);
    }

    /**
     * Nullable string with the same two-phase write as ranchUuid; null clears color in either
     * phase.
     */
    public void realmSet$color(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.colorColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.colorColKey, value);
    }

    /**
     * Required boolean; getBoolean returns a primitive, and the cast to boolean changes nothing.
     */
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    /**
     * Boolean setters have no null branch because the primitive can't be null; both JSON readers
     * throw before reaching here when the JSON value is null.
     */
    public void realmSet$deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
    }

    /**
     * isActive is a required boolean read straight from the row.
     */
    public boolean realmGet$isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isActiveColKey);
    }

    /**
     * Same flow as deleted: under construction the value is written as a default only when
     * defaults are accepted; afterwards it is written through the row.
     */
    public void realmSet$isActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isActiveColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isActiveColKey, value);
    }

    /**
     * Nullable double: isNull is tested first because getDouble returns a primitive that can't
     * express a missing value; a stored 2.5 comes back as Double 2.5, an empty column as null.
     */
    public Double realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.weightColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.weightColKey);
    }

    /**
     * value is unboxed for setDouble only after the null branches, so a null weight never reaches
     * a primitive setter.
     */
    public void realmSet$weight(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weightColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.weightColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightColKey);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.weightColKey, value);
    }

    /**
     * geometry_type is required, so the string is returned without an isNull check.
     */
    @SuppressWarnings("cast")
    public String realmGet$geometry_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.geometry_typeColKey);
    }

    /**
     * Required string: a null value throws IllegalArgumentException, and the JSON reader's null
     * case also ends up here and throws.
     */
    public void realmSet$geometry_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'geometry_type' to null.");
            }
            row.getTable().setString(columnInfo.geometry_typeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'geometry_type' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.geometry_typeColKey, value);
    }

    /**
     * geometry_coordinates is a required string returned as stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$geometry_coordinates() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.geometry_coordinatesColKey);
    }

    /**
     * Required string with the same null rejection as geometry_type.
     */
    public void realmSet$geometry_coordinates(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'geometry_coordinates' to null.");
            }
            row.getTable().setString(columnInfo.geometry_coordinatesColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'geometry_coordinates' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.geometry_coordinatesColKey, value);
    }

    /**
     * Required date column, so getDate is called without the isNull test the optional date getters
     * use.
     */
    @SuppressWarnings("cast")
    public Date realmGet$datetimeCreated() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeCreatedColKey);
    }

    /**
     * Required date: null throws IllegalArgumentException in both phases, so a JSON null for
     * datetimeCreated fails here rather than clearing the column.
     */
    public void realmSet$datetimeCreated(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
            }
            row.getTable().setDate(columnInfo.datetimeCreatedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.datetimeCreatedColKey, value);
    }

    /**
     * datetimeModified is a required date read directly from the row.
     */
    @SuppressWarnings("cast")
    public Date realmGet$datetimeModified() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeModifiedColKey);
    }

    /**
     * Same required-date rules as datetimeCreated: a null value is rejected before any write.
     */
    public void realmSet$datetimeModified(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
            }
            row.getTable().setDate(columnInfo.datetimeModifiedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.datetimeModifiedColKey, value);
    }

    /**
     * Optional date: isNull is tested before getDate so an empty column returns null.
     */
    public Date realmGet$installDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.installDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.installDateColKey);
    }

    /**
     * Nullable date; null clears installDate through setNull in either phase.
     */
    public void realmSet$installDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.installDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.installDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.installDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.installDateColKey, value);
    }

    /**
     * removalDate is optional, so an empty column yields null.
     */
    public Date realmGet$removalDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.removalDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.removalDateColKey);
    }

    /**
     * Same nullable-date write as installDate; a JSON null reaches here and clears the column.
     */
    public void realmSet$removalDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.removalDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.removalDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.removalDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.removalDateColKey, value);
    }

    /**
     * localPhotoUri is an optional string and may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$localPhotoUri() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localPhotoUriColKey);
    }

    /**
     * Nullable string with the usual two-phase write; null clears the column.
     */
    public void realmSet$localPhotoUri(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localPhotoUriColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.localPhotoUriColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localPhotoUriColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localPhotoUriColKey, value);
    }

    /**
     * photoUrl is optional and returned as stored, null included.
     */
    @SuppressWarnings("cast")
    public String realmGet$photoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photoUrlColKey);
    }

    /**
     * Nullable like localPhotoUri; insert skips a null photoUrl, insertOrUpdate writes it as null.
     */
    public void realmSet$photoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photoUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.photoUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photoUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.photoUrlColKey, value);
    }

    /**
     * shouldUpload is a required boolean read straight from the row.
     */
    public boolean realmGet$shouldUpload() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldUploadColKey);
    }

    /**
     * Required boolean; JSON null for shouldUpload throws in the JSON readers before this setter
     * is reached.
     */
    public void realmSet$shouldUpload(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.shouldUploadColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.shouldUploadColKey, value);
    }

    /**
     * deletedPhotoUrl is optional and may return null.
     */
    @SuppressWarnings("cast")
    public String realmGet$deletedPhotoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deletedPhotoUrlColKey);
    }

    /**
     * Nullable string; null clears deletedPhotoUrl in either phase.
     */
    public void realmSet$deletedPhotoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deletedPhotoUrlColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.deletedPhotoUrlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedPhotoUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.deletedPhotoUrlColKey, value);
    }

    /**
     * url is required, so no null branch is needed when reading.
     */
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Required string: null throws IllegalArgumentException, so JSON import with "url": null fails
     * at this setter.
     */
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
    }

    /**
     * method is a required string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$method() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.methodColKey);
    }

    /**
     * Required string with the same null rejection as url.
     */
    public void realmSet$method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
            }
            row.getTable().setString(columnInfo.methodColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.methodColKey, value);
    }

    /**
     * needsSync is a required boolean read directly from the row.
     */
    public boolean realmGet$needsSync() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.needsSyncColKey);
    }

    /**
     * Required boolean; both JSON readers reject a null needsSync before calling this.
     */
    public void realmSet$needsSync(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.needsSyncColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.needsSyncColKey, value);
    }

    /**
     * Describes the expected table: 23 persisted properties and no computed ones. Each call passes
     * name, type, then the primary key, indexed and required flags. uuid is the only primary key,
     * no column is marked indexed, and the required flag marks the non-nullable columns whose
     * setters reject null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Infrastructure", 23, 0);
        // uuid is both primary key and required; together with realmSet$uuid this keeps a row's
        // uuid fixed for the row's lifetime.
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, false, true);
        // Optional string, matching the setNull branch in realmSet$ranchUuid.
        builder.addPersistedProperty("ranchUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("seasonUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        // objectType is required; the other required strings are geometry_type,
        // geometry_coordinates, url and method, and each setter for them throws on null.
        builder.addPersistedProperty("objectType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("color", RealmFieldType.STRING, false, false, false);
        // Booleans are required here, consistent with their primitive getters and setters.
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isActive", RealmFieldType.BOOLEAN, false, false, true);
        // weight is an optional double, which is why its getter and setter use Double rather than
        // double.
        builder.addPersistedProperty("weight", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("geometry_type", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("geometry_coordinates", RealmFieldType.STRING, false, false, true);
        // datetimeCreated and datetimeModified are required dates, while installDate and
        // removalDate below are optional.
        builder.addPersistedProperty("datetimeCreated", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("datetimeModified", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("installDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("removalDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("localPhotoUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("photoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shouldUpload", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("deletedPhotoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("method", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("needsSync", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load rather than building a new schema
     * description per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column info from the schema passed in; the keys depend on that schema, so a new
     * instance is made on each call.
     */
    public static InfrastructureColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfrastructureColumnInfo(schemaInfo);
    }

    /**
     * Must equal the object schema name used in createExpectedObjectSchemaInfo and in
     * InfrastructureColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Infrastructure";
    }

    /**
     * Holds the same table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Infrastructure";
    }

    /**
     * Applies a JSON object to a managed Infrastructure. With update true, a row whose uuid equals
     * the JSON uuid is looked up and wrapped; otherwise, or on no match, a new row with that uuid
     * is created. Each field key present in the JSON is then written through the proxy setters,
     * and absent keys are left untouched. Example: update true with {"uuid":"a","name":null} on
     * existing row "a" clears name and keeps every other column.
     */
    public static Infrastructure createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // Empty exclusion list: no field is left out when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_obranor_pasturemap_models_InfrastructureRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Infrastructure.class);
            long pkColumnKey = ((InfrastructureColumnInfo) realm.getSchema().getColumnInfo(Infrastructure.class)).uuidColKey;
            // A JSON null uuid skips the lookup, leaving rowIndex at NO_MATCH so that the creation
            // branch below runs.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Binds the matched row to a new proxy through the thread context;
                // acceptDefaultValue false keeps construction from overwriting the stored row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Infrastructure.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_obranor_pasturemap_models_InfrastructureRealmProxy();
                } finally {
                    // Cleared in finally so a failing constructor doesn't leave this row in the
                    // thread's context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the uuid.
        if (obj == null) {
            // A missing uuid key throws below, but an explicit JSON null passes null as the
            // primary key value to createObjectInternal.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    // true asks for model defaults on the new row; the result is a managed proxy,
                    // which the cast relies on.
                    obj = (io.realm.com_obranor_pasturemap_models_InfrastructureRealmProxy) realm.createObjectInternal(Infrastructure.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_obranor_pasturemap_models_InfrastructureRealmProxy) realm.createObjectInternal(Infrastructure.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }

        // Setters are called through the proxy interface, so every write goes to the managed row
        // and follows the non-null rules of each setter.
        final com_obranor_pasturemap_models_InfrastructureRealmProxyInterface objProxy = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) obj;
        // Per-field pattern: has() decides whether the column is touched at all, isNull() chooses
        // between null and a typed read; for required string and date columns the setter itself
        // throws IllegalArgumentException on null.
        if (json.has("ranchUuid")) {
            if (json.isNull("ranchUuid")) {
                objProxy.realmSet$ranchUuid(null);
            } else {
                objProxy.realmSet$ranchUuid((String) json.getString("ranchUuid"));
            }
        }
        if (json.has("seasonUuid")) {
            if (json.isNull("seasonUuid")) {
                objProxy.realmSet$seasonUuid(null);
            } else {
                objProxy.realmSet$seasonUuid((String) json.getString("seasonUuid"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmSet$notes((String) json.getString("notes"));
            }
        }
        if (json.has("objectType")) {
            if (json.isNull("objectType")) {
                objProxy.realmSet$objectType(null);
            } else {
                objProxy.realmSet$objectType((String) json.getString("objectType"));
            }
        }
        if (json.has("color")) {
            if (json.isNull("color")) {
                objProxy.realmSet$color(null);
            } else {
                objProxy.realmSet$color((String) json.getString("color"));
            }
        }
        // A primitive boolean setter can't receive null, so a JSON null is rejected here before
        // any setter call.
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        if (json.has("isActive")) {
            if (json.isNull("isActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
            } else {
                objProxy.realmSet$isActive((boolean) json.getBoolean("isActive"));
            }
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                objProxy.realmSet$weight(null);
            } else {
                // getDouble also accepts integer values, so "weight": 12 is stored as 12.0.
                objProxy.realmSet$weight((double) json.getDouble("weight"));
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
        // Date fields accept either a string, parsed by JsonUtils.stringToDate, or a number taken
        // as milliseconds since the epoch; for example 86400000 becomes one day after the epoch.
        if (json.has("datetimeCreated")) {
            if (json.isNull("datetimeCreated")) {
                objProxy.realmSet$datetimeCreated(null);
            } else {
                // The raw value's Java type picks the branch: anything that isn't a String, such
                // as an Integer or Long, is read through getLong.
                Object timestamp = json.get("datetimeCreated");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeCreated(new Date(json.getLong("datetimeCreated")));
                }
            }
        }
        if (json.has("datetimeModified")) {
            if (json.isNull("datetimeModified")) {
                objProxy.realmSet$datetimeModified(null);
            } else {
                Object timestamp = json.get("datetimeModified");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeModified(new Date(json.getLong("datetimeModified")));
                }
            }
        }
        // Optional date: a JSON null clears installDate, unlike datetimeCreated where the setter
        // throws on null.
        if (json.has("installDate")) {
            if (json.isNull("installDate")) {
                objProxy.realmSet$installDate(null);
            } else {
                Object timestamp = json.get("installDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$installDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$installDate(new Date(json.getLong("installDate")));
                }
            }
        }
        if (json.has("removalDate")) {
            if (json.isNull("removalDate")) {
                objProxy.realmSet$removalDate(null);
            } else {
                Object timestamp = json.get("removalDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$removalDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$removalDate(new Date(json.getLong("removalDate")));
                }
            }
        }
        if (json.has("localPhotoUri")) {
            if (json.isNull("localPhotoUri")) {
                objProxy.realmSet$localPhotoUri(null);
            } else {
                objProxy.realmSet$localPhotoUri((String) json.getString("localPhotoUri"));
            }
        }
        if (json.has("photoUrl")) {
            if (json.isNull("photoUrl")) {
                objProxy.realmSet$photoUrl(null);
            } else {
                objProxy.realmSet$photoUrl((String) json.getString("photoUrl"));
            }
        }
        // Required boolean: JSON null is rejected here, the same as deleted and isActive.
        if (json.has("shouldUpload")) {
            if (json.isNull("shouldUpload")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shouldUpload' to null.");
            } else {
                objProxy.realmSet$shouldUpload((boolean) json.getBoolean("shouldUpload"));
            }
        }
        if (json.has("deletedPhotoUrl")) {
            if (json.isNull("deletedPhotoUrl")) {
                objProxy.realmSet$deletedPhotoUrl(null);
            } else {
                objProxy.realmSet$deletedPhotoUrl((String) json.getString("deletedPhotoUrl"));
            }
        }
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
        if (json.has("needsSync")) {
            if (json.isNull("needsSync")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
            } else {
                objProxy.realmSet$needsSync((boolean) json.getBoolean("needsSync"));
            }
        }
        // Returns the managed proxy that was created or wrapped above, not an unmanaged copy.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Infrastructure, then copies it into the realm with
     * copyToRealm. Unlike the JSONObject path there is no update mode, and the uuid presence check
     * happens only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static Infrastructure createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Setters below act on this unmanaged instance, not on a row, until copyToRealm writes it.
        Infrastructure obj = new Infrastructure();
        com_obranor_pasturemap_models_InfrastructureRealmProxyInterface objProxy = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) obj;
        // Records only that the uuid key appeared; a JSON null uuid still counts as present.
        boolean hasUuid = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // peek comes first because nextString throws on a null token, so a null is
                // consumed with skipValue before the setter gets null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                } else {
                    objProxy.realmSet$uuid((String) reader.nextString());
                }
                hasUuid = true;
            } else if (name.equals("ranchUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ranchUuid(null);
                } else {
                    objProxy.realmSet$ranchUuid((String) reader.nextString());
                }
            } else if (name.equals("seasonUuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$seasonUuid(null);
                } else {
                    objProxy.realmSet$seasonUuid((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("notes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notes(null);
                } else {
                    objProxy.realmSet$notes((String) reader.nextString());
                }
            } else if (name.equals("objectType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$objectType(null);
                } else {
                    objProxy.realmSet$objectType((String) reader.nextString());
                }
            } else if (name.equals("color")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$color(null);
                } else {
                    objProxy.realmSet$color((String) reader.nextString());
                }
            } else if (name.equals("deleted")) {
                // The null token is consumed before throwing, then the required boolean deleted
                // fails the whole import.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                } else {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
                } else {
                    objProxy.realmSet$isActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("weight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$weight(null);
                } else {
                    // nextDouble also accepts integer literals, so 3 is stored as 3.0.
                    objProxy.realmSet$weight((double) reader.nextDouble());
                }
            } else if (name.equals("geometry_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$geometry_type(null);
                } else {
                    objProxy.realmSet$geometry_type((String) reader.nextString());
                }
            } else if (name.equals("geometry_coordinates")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$geometry_coordinates(null);
                } else {
                    objProxy.realmSet$geometry_coordinates((String) reader.nextString());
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
                    objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("datetimeModified")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeModified(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeModified(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("installDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$installDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$installDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$installDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("removalDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$removalDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$removalDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$removalDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("localPhotoUri")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$localPhotoUri(null);
                } else {
                    objProxy.realmSet$localPhotoUri((String) reader.nextString());
                }
            } else if (name.equals("photoUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$photoUrl(null);
                } else {
                    objProxy.realmSet$photoUrl((String) reader.nextString());
                }
            } else if (name.equals("shouldUpload")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shouldUpload' to null.");
                } else {
                    objProxy.realmSet$shouldUpload((boolean) reader.nextBoolean());
                }
            } else if (name.equals("deletedPhotoUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deletedPhotoUrl(null);
                } else {
                    objProxy.realmSet$deletedPhotoUrl((String) reader.nextString());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                } else {
                    objProxy.realmSet$url((String) reader.nextString());
                }
            } else if (name.equals("method")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$method(null);
                } else {
                    objProxy.realmSet$method((String) reader.nextString());
                }
            } else if (name.equals("needsSync")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
                } else {
                    objProxy.realmSet$needsSync((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are consumed and ignored, including nested objects or arrays, so
                // the reader stays aligned with the next name.
                reader.skipValue();
            }
        }
        // endObject runs before the uuid check, so the reader has moved past this object even when
        // the check fails.
        reader.endObject();
        if (!hasUuid) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // copyToRealm creates a new managed row from the unmanaged object and returns that managed
        // copy; it doesn't update, so a uuid already in the table makes it fail.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context is set only for the constructor and cleared
     * right after, so later constructions on this thread don't pick up this row.
     */
    private static com_obranor_pasturemap_models_InfrastructureRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are ignored for proxies wrapping an existing row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Infrastructure.class), false, Collections.emptyList());
        io.realm.com_obranor_pasturemap_models_InfrastructureRealmProxy obj = new io.realm.com_obranor_pasturemap_models_InfrastructureRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is a live proxy of this realm file, a cached result when
     * this source was handled earlier in the same operation, otherwise either updates the row with
     * the same uuid (update true and a match found) or copies the values into a new row.
     */
    public static Infrastructure copyOrUpdate(Realm realm, InfrastructureColumnInfo columnInfo, Infrastructure object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied; live proxies are first checked
        // for thread and realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = ((RealmObjectProxy)cachedRealmObject).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A proxy bound to a realm of another thread can't be read here, so the copy is
                // refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same realm file: the object already lives here, so it is
                // returned as it is with no writes.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result within one operation, so the
        // same source is written at most once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Infrastructure) cachedRealmObject;
        }

        Infrastructure realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Infrastructure.class);
            long pkColumnKey = columnInfo.uuidColKey;
            String value = ((com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) object).realmGet$uuid();
            // On no match canUpdate turns false and copy() inserts a new row; for example a uuid
            // not present in the table goes down the copy path even with update true.
            long objKey = table.findFirstString(pkColumnKey, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false keeps construction from overwriting the matched row
                    // before update() writes the new values.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.com_obranor_pasturemap_models_InfrastructureRealmProxy();
                    // Cached before update() runs, so a repeat of this source in the same
                    // operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all 23 field values of the source through one builder; the source is
     * read only through its getters, so it may be unmanaged or a proxy of another realm.
     */
    public static Infrastructure copy(Realm realm, InfrastructureColumnInfo columnInfo, Infrastructure newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Infrastructure) cachedRealmObject;
        }

        com_obranor_pasturemap_models_InfrastructureRealmProxyInterface unmanagedSource = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) newObject;

        Table table = realm.getTable(Infrastructure.class);
        // The flags are handed to the builder, which collects the values and writes them all when
        // the object is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, unmanagedSource.realmGet$uuid());
        // Optional values such as ranchUuid are added as they are, null included.
        builder.addString(columnInfo.ranchUuidColKey, unmanagedSource.realmGet$ranchUuid());
        builder.addString(columnInfo.seasonUuidColKey, unmanagedSource.realmGet$seasonUuid());
        builder.addString(columnInfo.nameColKey, unmanagedSource.realmGet$name());
        builder.addString(columnInfo.notesColKey, unmanagedSource.realmGet$notes());
        builder.addString(columnInfo.objectTypeColKey, unmanagedSource.realmGet$objectType());
        builder.addString(columnInfo.colorColKey, unmanagedSource.realmGet$color());
        builder.addBoolean(columnInfo.deletedColKey, unmanagedSource.realmGet$deleted());
        builder.addBoolean(columnInfo.isActiveColKey, unmanagedSource.realmGet$isActive());
        // addDouble takes the boxed Double, so a null weight is passed on as null.
        builder.addDouble(columnInfo.weightColKey, unmanagedSource.realmGet$weight());
        builder.addString(columnInfo.geometry_typeColKey, unmanagedSource.realmGet$geometry_type());
        builder.addString(columnInfo.geometry_coordinatesColKey, unmanagedSource.realmGet$geometry_coordinates());
        builder.addDate(columnInfo.datetimeCreatedColKey, unmanagedSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.datetimeModifiedColKey, unmanagedSource.realmGet$datetimeModified());
        builder.addDate(columnInfo.installDateColKey, unmanagedSource.realmGet$installDate());
        builder.addDate(columnInfo.removalDateColKey, unmanagedSource.realmGet$removalDate());
        builder.addString(columnInfo.localPhotoUriColKey, unmanagedSource.realmGet$localPhotoUri());
        builder.addString(columnInfo.photoUrlColKey, unmanagedSource.realmGet$photoUrl());
        builder.addBoolean(columnInfo.shouldUploadColKey, unmanagedSource.realmGet$shouldUpload());
        builder.addString(columnInfo.deletedPhotoUrlColKey, unmanagedSource.realmGet$deletedPhotoUrl());
        builder.addString(columnInfo.urlColKey, unmanagedSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, unmanagedSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, unmanagedSource.realmGet$needsSync());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row is wrapped by newProxyInstance with defaults refused, so construction
        // doesn't overwrite the values just written.
        io.realm.com_obranor_pasturemap_models_InfrastructureRealmProxy managedCopy = newProxyInstance(realm, row);
        // Caching by source lets later references to the same object in this operation reuse this
        // copy instead of adding another row.
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Adds one object as a new row through native Table calls, without building a proxy, and
     * returns the row's object key. A proxy already managed by this realm file returns its own key
     * with no writes. An existing row with the same uuid makes it throw through
     * throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, Infrastructure object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Infrastructure.class);
        // The native pointer lets each field write call the static Table methods directly.
        long tableNativePtr = table.getNativePtr();
        InfrastructureColumnInfo columnInfo = (InfrastructureColumnInfo) realm.getSchema().getColumnInfo(Infrastructure.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com_obranor_pasturemap_models_InfrastructureRealmProxyInterface objectProxy = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) object;
        String primaryKeyValue = objectProxy.realmGet$uuid();
        // A null uuid skips the search and goes straight to row creation with a null key.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row already carrying the primary key value; every other column starts at
            // its initial value.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source-to-key mapping before the remaining fields are written.
        cache.put(object, rowIndex);
        String realmGet$ranchUuid = objectProxy.realmGet$ranchUuid();
        // Null values are skipped rather than written, since the row is new and the column still
        // holds its initial value.
        if (realmGet$ranchUuid != null) {
            // The last argument false marks these as ordinary writes, not default values.
            Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
        }
        String realmGet$seasonUuid = objectProxy.realmGet$seasonUuid();
        if (realmGet$seasonUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, realmGet$seasonUuid, false);
        }
        String realmGet$name = objectProxy.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$notes = objectProxy.realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
        }
        String realmGet$objectType = objectProxy.realmGet$objectType();
        if (realmGet$objectType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, realmGet$objectType, false);
        }
        String realmGet$color = objectProxy.realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorColKey, rowIndex, realmGet$color, false);
        }
        // Primitive booleans are always written because they have no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, objectProxy.realmGet$deleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, objectProxy.realmGet$isActive(), false);
        Double realmGet$weight = objectProxy.realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, realmGet$weight, false);
        }
        String realmGet$geometry_type = objectProxy.realmGet$geometry_type();
        if (realmGet$geometry_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, realmGet$geometry_type, false);
        }
        String realmGet$geometry_coordinates = objectProxy.realmGet$geometry_coordinates();
        if (realmGet$geometry_coordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, realmGet$geometry_coordinates, false);
        }
        Date realmGet$datetimeCreated = objectProxy.realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            // Dates are stored from getTime(), milliseconds since the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        }
        Date realmGet$datetimeModified = objectProxy.realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        }
        Date realmGet$installDate = objectProxy.realmGet$installDate();
        if (realmGet$installDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.installDateColKey, rowIndex, realmGet$installDate.getTime(), false);
        }
        Date realmGet$removalDate = objectProxy.realmGet$removalDate();
        if (realmGet$removalDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.removalDateColKey, rowIndex, realmGet$removalDate.getTime(), false);
        }
        String realmGet$localPhotoUri = objectProxy.realmGet$localPhotoUri();
        if (realmGet$localPhotoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
        }
        String realmGet$photoUrl = objectProxy.realmGet$photoUrl();
        if (realmGet$photoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, objectProxy.realmGet$shouldUpload(), false);
        String realmGet$deletedPhotoUrl = objectProxy.realmGet$deletedPhotoUrl();
        if (realmGet$deletedPhotoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
        }
        String realmGet$url = objectProxy.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$method = objectProxy.realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, objectProxy.realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are fetched once, then each
     * object follows the single-object steps. Objects already in the cache are skipped, and
     * proxies of this realm file are recorded with their existing key without writes.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Infrastructure.class);
        long tableNativePtr = table.getNativePtr();
        InfrastructureColumnInfo columnInfo = (InfrastructureColumnInfo) realm.getSchema().getColumnInfo(Infrastructure.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Infrastructure object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only Infrastructure instances; any other
            // element throws ClassCastException.
            object = (Infrastructure) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_obranor_pasturemap_models_InfrastructureRealmProxyInterface objectProxy = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) object;
            String primaryKeyValue = objectProxy.realmGet$uuid();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A uuid already in the table, including one added earlier in this same batch by a
                // different object, stops the batch with an exception; rows written before that
                // point are not removed by this method.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$ranchUuid = objectProxy.realmGet$ranchUuid();
            if (realmGet$ranchUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
            }
            String realmGet$seasonUuid = objectProxy.realmGet$seasonUuid();
            if (realmGet$seasonUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, realmGet$seasonUuid, false);
            }
            String realmGet$name = objectProxy.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            String realmGet$notes = objectProxy.realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
            }
            String realmGet$objectType = objectProxy.realmGet$objectType();
            if (realmGet$objectType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, realmGet$objectType, false);
            }
            String realmGet$color = objectProxy.realmGet$color();
            if (realmGet$color != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorColKey, rowIndex, realmGet$color, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, objectProxy.realmGet$deleted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, objectProxy.realmGet$isActive(), false);
            Double realmGet$weight = objectProxy.realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, realmGet$weight, false);
            }
            String realmGet$geometry_type = objectProxy.realmGet$geometry_type();
            if (realmGet$geometry_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, realmGet$geometry_type, false);
            }
            String realmGet$geometry_coordinates = objectProxy.realmGet$geometry_coordinates();
            if (realmGet$geometry_coordinates != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, realmGet$geometry_coordinates, false);
            }
            Date realmGet$datetimeCreated = objectProxy.realmGet$datetimeCreated();
            if (realmGet$datetimeCreated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
            }
            Date realmGet$datetimeModified = objectProxy.realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            }
            Date realmGet$installDate = objectProxy.realmGet$installDate();
            if (realmGet$installDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.installDateColKey, rowIndex, realmGet$installDate.getTime(), false);
            }
            Date realmGet$removalDate = objectProxy.realmGet$removalDate();
            if (realmGet$removalDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.removalDateColKey, rowIndex, realmGet$removalDate.getTime(), false);
            }
            String realmGet$localPhotoUri = objectProxy.realmGet$localPhotoUri();
            if (realmGet$localPhotoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
            }
            String realmGet$photoUrl = objectProxy.realmGet$photoUrl();
            if (realmGet$photoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, objectProxy.realmGet$shouldUpload(), false);
            String realmGet$deletedPhotoUrl = objectProxy.realmGet$deletedPhotoUrl();
            if (realmGet$deletedPhotoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
            }
            String realmGet$url = objectProxy.realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            }
            String realmGet$method = objectProxy.realmGet$method();
            if (realmGet$method != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, objectProxy.realmGet$needsSync(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same uuid is reused and overwritten instead of
     * raising an error, so every column ends up equal to the source, nulls included. Returns the
     * object key of the row written.
     */
    public static long insertOrUpdate(Realm realm, Infrastructure object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Infrastructure.class);
        long tableNativePtr = table.getNativePtr();
        InfrastructureColumnInfo columnInfo = (InfrastructureColumnInfo) realm.getSchema().getColumnInfo(Infrastructure.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com_obranor_pasturemap_models_InfrastructureRealmProxyInterface objectProxy = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) object;
        String primaryKeyValue = objectProxy.realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A row is created only when no match was found; this variant never throws for an existing
        // uuid.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$ranchUuid = objectProxy.realmGet$ranchUuid();
        if (realmGet$ranchUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
        } else {
            // Null is written explicitly because a reused row may still hold an old value that
            // must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, false);
        }
        String realmGet$seasonUuid = objectProxy.realmGet$seasonUuid();
        if (realmGet$seasonUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, realmGet$seasonUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, false);
        }
        String realmGet$name = objectProxy.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // For example a stored name "A" and a source name of null leave the column null after
            // this call.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$notes = objectProxy.realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesColKey, rowIndex, false);
        }
        String realmGet$objectType = objectProxy.realmGet$objectType();
        if (realmGet$objectType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, realmGet$objectType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, false);
        }
        String realmGet$color = objectProxy.realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorColKey, rowIndex, realmGet$color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorColKey, rowIndex, false);
        }
        // Booleans overwrite the stored value on every call, existing row or not.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, objectProxy.realmGet$deleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, objectProxy.realmGet$isActive(), false);
        Double realmGet$weight = objectProxy.realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, realmGet$weight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightColKey, rowIndex, false);
        }
        String realmGet$geometry_type = objectProxy.realmGet$geometry_type();
        if (realmGet$geometry_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, realmGet$geometry_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, false);
        }
        String realmGet$geometry_coordinates = objectProxy.realmGet$geometry_coordinates();
        if (realmGet$geometry_coordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, realmGet$geometry_coordinates, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, false);
        }
        Date realmGet$datetimeCreated = objectProxy.realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
        }
        Date realmGet$datetimeModified = objectProxy.realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
        }
        Date realmGet$installDate = objectProxy.realmGet$installDate();
        if (realmGet$installDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.installDateColKey, rowIndex, realmGet$installDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.installDateColKey, rowIndex, false);
        }
        Date realmGet$removalDate = objectProxy.realmGet$removalDate();
        if (realmGet$removalDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.removalDateColKey, rowIndex, realmGet$removalDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.removalDateColKey, rowIndex, false);
        }
        String realmGet$localPhotoUri = objectProxy.realmGet$localPhotoUri();
        if (realmGet$localPhotoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, false);
        }
        String realmGet$photoUrl = objectProxy.realmGet$photoUrl();
        if (realmGet$photoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, objectProxy.realmGet$shouldUpload(), false);
        String realmGet$deletedPhotoUrl = objectProxy.realmGet$deletedPhotoUrl();
        if (realmGet$deletedPhotoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, false);
        }
        String realmGet$url = objectProxy.realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$method = objectProxy.realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, objectProxy.realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table, native pointer and column info are fetched once,
     * then each new or matching row is fully overwritten from the source object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Infrastructure.class);
        long tableNativePtr = table.getNativePtr();
        InfrastructureColumnInfo columnInfo = (InfrastructureColumnInfo) realm.getSchema().getColumnInfo(Infrastructure.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Infrastructure object = null;
        while (objects.hasNext()) {
            object = (Infrastructure) objects.next();
            // Skipping cached objects keeps a repeated element from being written twice in one
            // batch.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                // Proxies of this realm file are recorded with their own key and not rewritten.
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_obranor_pasturemap_models_InfrastructureRealmProxyInterface objectProxy = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) object;
            String primaryKeyValue = objectProxy.realmGet$uuid();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // Recorded before the fields are written, mapping the source to the created or reused
            // row key.
            cache.put(object, rowIndex);
            String realmGet$ranchUuid = objectProxy.realmGet$ranchUuid();
            if (realmGet$ranchUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, false);
            }
            String realmGet$seasonUuid = objectProxy.realmGet$seasonUuid();
            if (realmGet$seasonUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, realmGet$seasonUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, false);
            }
            String realmGet$name = objectProxy.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            String realmGet$notes = objectProxy.realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notesColKey, rowIndex, false);
            }
            String realmGet$objectType = objectProxy.realmGet$objectType();
            if (realmGet$objectType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, realmGet$objectType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.objectTypeColKey, rowIndex, false);
            }
            String realmGet$color = objectProxy.realmGet$color();
            if (realmGet$color != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.colorColKey, rowIndex, realmGet$color, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.colorColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, objectProxy.realmGet$deleted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, objectProxy.realmGet$isActive(), false);
            Double realmGet$weight = objectProxy.realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, realmGet$weight, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.weightColKey, rowIndex, false);
            }
            String realmGet$geometry_type = objectProxy.realmGet$geometry_type();
            if (realmGet$geometry_type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, realmGet$geometry_type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.geometry_typeColKey, rowIndex, false);
            }
            String realmGet$geometry_coordinates = objectProxy.realmGet$geometry_coordinates();
            if (realmGet$geometry_coordinates != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, realmGet$geometry_coordinates, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.geometry_coordinatesColKey, rowIndex, false);
            }
            Date realmGet$datetimeCreated = objectProxy.realmGet$datetimeCreated();
            if (realmGet$datetimeCreated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
            }
            Date realmGet$datetimeModified = objectProxy.realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
            }
            Date realmGet$installDate = objectProxy.realmGet$installDate();
            if (realmGet$installDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.installDateColKey, rowIndex, realmGet$installDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.installDateColKey, rowIndex, false);
            }
            Date realmGet$removalDate = objectProxy.realmGet$removalDate();
            if (realmGet$removalDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.removalDateColKey, rowIndex, realmGet$removalDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.removalDateColKey, rowIndex, false);
            }
            String realmGet$localPhotoUri = objectProxy.realmGet$localPhotoUri();
            if (realmGet$localPhotoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, false);
            }
            String realmGet$photoUrl = objectProxy.realmGet$photoUrl();
            if (realmGet$photoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, objectProxy.realmGet$shouldUpload(), false);
            String realmGet$deletedPhotoUrl = objectProxy.realmGet$deletedPhotoUrl();
            if (realmGet$deletedPhotoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, false);
            }
            String realmGet$url = objectProxy.realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
            }
            String realmGet$method = objectProxy.realmGet$method();
            if (realmGet$method != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, objectProxy.realmGet$needsSync(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object for use outside the realm. Past maxDepth the
     * result is null; the cache remembers each copy together with the smallest depth at which it
     * was reached, so one source yields one copy per call tree.
     */
    public static Infrastructure createDetachedCopy(Infrastructure realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example currentDepth 2 with maxDepth 1 returns null; a null source also returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        Infrastructure unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Infrastructure();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a smaller depth is reused as it is. Reaching it at a
            // smaller depth refills its fields and lowers minDepth, e.g. minDepth 3 reached at
            // depth 1 becomes minDepth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Infrastructure) cachedObject.object;
            }
            unmanagedObject = (Infrastructure) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_obranor_pasturemap_models_InfrastructureRealmProxyInterface unmanagedCopy = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) unmanagedObject;
        com_obranor_pasturemap_models_InfrastructureRealmProxyInterface realmSource = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) realmObject;
        // Each field is read from the live row and written to the plain object, so later changes
        // to the row don't reach the copy.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$ranchUuid(realmSource.realmGet$ranchUuid());
        unmanagedCopy.realmSet$seasonUuid(realmSource.realmGet$seasonUuid());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());
        unmanagedCopy.realmSet$objectType(realmSource.realmGet$objectType());
        unmanagedCopy.realmSet$color(realmSource.realmGet$color());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$isActive(realmSource.realmGet$isActive());
        unmanagedCopy.realmSet$weight(realmSource.realmGet$weight());
        unmanagedCopy.realmSet$geometry_type(realmSource.realmGet$geometry_type());
        unmanagedCopy.realmSet$geometry_coordinates(realmSource.realmGet$geometry_coordinates());
        unmanagedCopy.realmSet$datetimeCreated(realmSource.realmGet$datetimeCreated());
        unmanagedCopy.realmSet$datetimeModified(realmSource.realmGet$datetimeModified());
        unmanagedCopy.realmSet$installDate(realmSource.realmGet$installDate());
        unmanagedCopy.realmSet$removalDate(realmSource.realmGet$removalDate());
        unmanagedCopy.realmSet$localPhotoUri(realmSource.realmGet$localPhotoUri());
        unmanagedCopy.realmSet$photoUrl(realmSource.realmGet$photoUrl());
        unmanagedCopy.realmSet$shouldUpload(realmSource.realmGet$shouldUpload());
        unmanagedCopy.realmSet$deletedPhotoUrl(realmSource.realmGet$deletedPhotoUrl());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$method(realmSource.realmGet$method());
        unmanagedCopy.realmSet$needsSync(realmSource.realmGet$needsSync());

        return unmanagedObject;
    }

    /**
     * Writes all 23 values of newObject into the existing row through one builder call to
     * updateExistingObject, then returns realmObject so the caller receives the managed proxy.
     */
    static Infrastructure update(Realm realm, InfrastructureColumnInfo columnInfo, Infrastructure realmObject, Infrastructure newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_InfrastructureRealmProxyInterface realmObjectTarget = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_InfrastructureRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_InfrastructureRealmProxyInterface) newObject;
        Table table = realm.getTable(Infrastructure.class);
        // flags are the import flags passed into copyOrUpdate.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.ranchUuidColKey, realmObjectSource.realmGet$ranchUuid());
        builder.addString(columnInfo.seasonUuidColKey, realmObjectSource.realmGet$seasonUuid());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.notesColKey, realmObjectSource.realmGet$notes());
        builder.addString(columnInfo.objectTypeColKey, realmObjectSource.realmGet$objectType());
        builder.addString(columnInfo.colorColKey, realmObjectSource.realmGet$color());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addBoolean(columnInfo.isActiveColKey, realmObjectSource.realmGet$isActive());
        builder.addDouble(columnInfo.weightColKey, realmObjectSource.realmGet$weight());
        builder.addString(columnInfo.geometry_typeColKey, realmObjectSource.realmGet$geometry_type());
        builder.addString(columnInfo.geometry_coordinatesColKey, realmObjectSource.realmGet$geometry_coordinates());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addDate(columnInfo.installDateColKey, realmObjectSource.realmGet$installDate());
        builder.addDate(columnInfo.removalDateColKey, realmObjectSource.realmGet$removalDate());
        builder.addString(columnInfo.localPhotoUriColKey, realmObjectSource.realmGet$localPhotoUri());
        builder.addString(columnInfo.photoUrlColKey, realmObjectSource.realmGet$photoUrl());
        builder.addBoolean(columnInfo.shouldUploadColKey, realmObjectSource.realmGet$shouldUpload());
        builder.addString(columnInfo.deletedPhotoUrlColKey, realmObjectSource.realmGet$deletedPhotoUrl());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());
        // Every value added above, nulls included, is written to the existing row in this single
        // step.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Lists every field in declaration order as {name:value} pairs, e.g. "Infrastructure =
     * proxy[{uuid:a},{ranchUuid:null},...]". An invalid object gives "Invalid object" instead of
     * reading a deleted row or closed realm.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Infrastructure = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ranchUuid:");
        // Optional fields print the word null explicitly; required ones are appended directly.
        stringBuilder.append(realmGet$ranchUuid() != null ? realmGet$ranchUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seasonUuid:");
        stringBuilder.append(realmGet$seasonUuid() != null ? realmGet$seasonUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{objectType:");
        stringBuilder.append(realmGet$objectType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(realmGet$color() != null ? realmGet$color() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActive:");
        stringBuilder.append(realmGet$isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight() != null ? realmGet$weight() : "null");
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
        stringBuilder.append("{datetimeCreated:");
        stringBuilder.append(realmGet$datetimeCreated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datetimeModified:");
        stringBuilder.append(realmGet$datetimeModified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{installDate:");
        stringBuilder.append(realmGet$installDate() != null ? realmGet$installDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{removalDate:");
        stringBuilder.append(realmGet$removalDate() != null ? realmGet$removalDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localPhotoUri:");
        stringBuilder.append(realmGet$localPhotoUri() != null ? realmGet$localPhotoUri() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photoUrl:");
        stringBuilder.append(realmGet$photoUrl() != null ? realmGet$photoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shouldUpload:");
        stringBuilder.append(realmGet$shouldUpload());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deletedPhotoUrl:");
        stringBuilder.append(realmGet$deletedPhotoUrl() != null ? realmGet$deletedPhotoUrl() : "null");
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
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the bound state; the static helpers in this class read it to find the realm and row
     * of a managed source.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme, so two proxies of the
     * same row hash alike whatever their field values. The 64-bit key is folded to 32 bits: key 5
     * contributes 5, and key 4294967299 (2^32 + 3) contributes 3 ^ 1 = 2.
     */
    @Override
    public int hashCode() {
        // Reads through proxyState, so this proxy must be bound to a realm and row before hashCode
        // is called.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row of the same table in the same realm
     * file, at the same version and frozen state; field values are never compared. Because of the
     * getClass test, a proxy never equals a plain Infrastructure.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_obranor_pasturemap_models_InfrastructureRealmProxy aInfrastructure = (com_obranor_pasturemap_models_InfrastructureRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aInfrastructure.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different versions, such as two frozen snapshots taken at different times of the same
        // row, compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInfrastructure.proxyState.getRow$realm().getTable().getName();

        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Same table but a different object key means a different row.
        if (proxyState.getRow$realm().getObjectKey() != aInfrastructure.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
