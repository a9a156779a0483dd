/*
 * Backs the PastureRealm model with a row of the Realm table named "PastureRealm", exposing its 24
 * columns through realmGet$/realmSet$ accessors that read and write that row directly. A nested
 * column-info class resolves each column's key once from the schema, and every accessor combines
 * that shared key holder with the per-instance ProxyState, which carries the owning realm and the
 * row. Static entry points turn outside data into rows: JSON objects and JSON streams, unmanaged
 * instances through copyOrUpdate, copy and update, and bulk insert and insertOrUpdate that write
 * through native table calls, all recursing into the Event proxy for the initialHistory list.
 * createDetachedCopy goes the other way and builds unmanaged copies down to a chosen depth. Every
 * place in this class that constructs a proxy first fills the thread-local object context and
 * clears it afterwards, because construction reads the realm, row and column info from there.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obranor.pasturemap.models.Event;
import com.obranor.pasturemap.models.PastureRealm;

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

/**
 * Managed view of one PastureRealm row: it inherits the model type so callers can hold it as a
 * PastureRealm, but each accessor is overridden to go to the database instead of to plain Java
 * fields. The instance keeps no column values of its own; apart from the cached list wrapper, all
 * state lives in proxyState and columnInfo, both filled by realm$injectObjectContext.
 */
@SuppressWarnings("all")
public class com_obranor_pasturemap_models_PastureRealmRealmProxy extends PastureRealm
    implements RealmObjectProxy, com_obranor_pasturemap_models_PastureRealmRealmProxyInterface {

    /**
     * Holds the numeric key of each of the 24 PastureRealm columns, looked up by name from the
     * schema so the accessors can address cells without string lookups. One instance is shared by
     * every proxy of the table, since realm$injectObjectContext takes it from the object context
     * rather than building its own.
     */
    static final class PastureRealmColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column; copyOrUpdate, createOrUpdateUsingJsonObject, insert and
         * insertOrUpdate search this column with findFirstString to decide between reusing a row
         * and creating one.
         */
        long uuidColKey;
        long ranchUuidColKey;
        long seasonUuidColKey;
        long parentPaddockUuidColKey;
        long subdivisionLinesUuidColKey;
        long copiedFromUuidColKey;
        long deletedColKey;
        /**
         * Key of a required string column: the setters and the schema both refuse null for it,
         * while insert simply skips writing it when the source value is null.
         */
        long coordinatesColKey;
        long identificationColKey;
        long isActiveColKey;
        long activatedDateColKey;
        long deactivatedDateColKey;
        long speciesTypeColKey;
        /**
         * Key of a nullable double column, read back as a boxed Double so that a null cell can
         * reach the caller as null.
         */
        long percentAvailableForageColKey;
        long forageColKey;
        long lastMoveOutColKey;
        long areaColKey;
        long perimeterColKey;
        long datetimeModifiedColKey;
        long datetimeCreatedColKey;
        /**
         * Key of the list column holding links to Event rows; it is read through getModelList or
         * wrapped in an OsList instead of being read as a single value.
         */
        long initialHistoryColKey;
        long urlColKey;
        long methodColKey;
        long needsSyncColKey;

        /**
         * Builds the key table from live schema info. The 24 passed to the superclass matches the
         * 24 addColumnDetails calls below, and each call pairs the Java field name with the stored
         * column name, identical here for every column.
         */
        PastureRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // The lookup name must equal the class name used by createExpectedObjectSchemaInfo and
            // getSimpleClassName, otherwise no object schema is found for these columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PastureRealm");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.ranchUuidColKey = addColumnDetails("ranchUuid", "ranchUuid", objectSchemaInfo);
            this.seasonUuidColKey = addColumnDetails("seasonUuid", "seasonUuid", objectSchemaInfo);
            this.parentPaddockUuidColKey = addColumnDetails("parentPaddockUuid", "parentPaddockUuid", objectSchemaInfo);
            this.subdivisionLinesUuidColKey = addColumnDetails("subdivisionLinesUuid", "subdivisionLinesUuid", objectSchemaInfo);
            this.copiedFromUuidColKey = addColumnDetails("copiedFromUuid", "copiedFromUuid", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.coordinatesColKey = addColumnDetails("coordinates", "coordinates", objectSchemaInfo);
            this.identificationColKey = addColumnDetails("identification", "identification", objectSchemaInfo);
            this.isActiveColKey = addColumnDetails("isActive", "isActive", objectSchemaInfo);
            this.activatedDateColKey = addColumnDetails("activatedDate", "activatedDate", objectSchemaInfo);
            this.deactivatedDateColKey = addColumnDetails("deactivatedDate", "deactivatedDate", objectSchemaInfo);
            this.speciesTypeColKey = addColumnDetails("speciesType", "speciesType", objectSchemaInfo);
            this.percentAvailableForageColKey = addColumnDetails("percentAvailableForage", "percentAvailableForage", objectSchemaInfo);
            this.forageColKey = addColumnDetails("forage", "forage", objectSchemaInfo);
            this.lastMoveOutColKey = addColumnDetails("lastMoveOut", "lastMoveOut", objectSchemaInfo);
            this.areaColKey = addColumnDetails("area", "area", objectSchemaInfo);
            this.perimeterColKey = addColumnDetails("perimeter", "perimeter", objectSchemaInfo);
            this.datetimeModifiedColKey = addColumnDetails("datetimeModified", "datetimeModified", objectSchemaInfo);
            this.datetimeCreatedColKey = addColumnDetails("datetimeCreated", "datetimeCreated", objectSchemaInfo);
            this.initialHistoryColKey = addColumnDetails("initialHistory", "initialHistory", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.methodColKey = addColumnDetails("method", "method", objectSchemaInfo);
            this.needsSyncColKey = addColumnDetails("needsSync", "needsSync", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the superclass takes the mutability flag, and
         * copy(src, this) then transfers every key so the new holder addresses the same columns.
         */
        PastureRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces an independent holder carrying the same keys, with the requested mutability, by
         * delegating to the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PastureRealmColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer of column keys between two holders of this class; both casts
         * assume the arguments are of this class. When a column is added to the model, a matching
         * line is needed here or copied holders keep the default key of zero for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PastureRealmColumnInfo src = (PastureRealmColumnInfo) rawSrc;
            final PastureRealmColumnInfo dst = (PastureRealmColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.ranchUuidColKey = src.ranchUuidColKey;
            dst.seasonUuidColKey = src.seasonUuidColKey;
            dst.parentPaddockUuidColKey = src.parentPaddockUuidColKey;
            dst.subdivisionLinesUuidColKey = src.subdivisionLinesUuidColKey;
            dst.copiedFromUuidColKey = src.copiedFromUuidColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.coordinatesColKey = src.coordinatesColKey;
            dst.identificationColKey = src.identificationColKey;
            dst.isActiveColKey = src.isActiveColKey;
            dst.activatedDateColKey = src.activatedDateColKey;
            dst.deactivatedDateColKey = src.deactivatedDateColKey;
            dst.speciesTypeColKey = src.speciesTypeColKey;
            dst.percentAvailableForageColKey = src.percentAvailableForageColKey;
            dst.forageColKey = src.forageColKey;
            dst.lastMoveOutColKey = src.lastMoveOutColKey;
            dst.areaColKey = src.areaColKey;
            dst.perimeterColKey = src.perimeterColKey;
            dst.datetimeModifiedColKey = src.datetimeModifiedColKey;
            dst.datetimeCreatedColKey = src.datetimeCreatedColKey;
            dst.initialHistoryColKey = src.initialHistoryColKey;
            dst.urlColKey = src.urlColKey;
            dst.methodColKey = src.methodColKey;
            dst.needsSyncColKey = src.needsSyncColKey;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so the column
     * description is not rebuilt per call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Shared key holder set by realm$injectObjectContext; every accessor reads column keys from
     * it.
     */
    private PastureRealmColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; the constructor and every accessor
     * dereference it, so a proxy cannot be used before that method has filled it.
     */
    private ProxyState<PastureRealm> proxyState;
    /**
     * Lazily built wrapper around the row's Event link list, reused by later calls to
     * realmGet$initialHistory for this proxy.
     */
    private RealmList<Event> initialHistoryRealmList;

    /**
     * Marks construction as finished, which switches every setter from its construction branch to
     * its normal branch. proxyState must be non-null by this point; it is filled from the
     * thread-local object context, which is why every construction site in this class sets that
     * context first.
     */
    com_obranor_pasturemap_models_PastureRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info and construction options from the current thread's object
     * context into this proxy. The early return makes the call idempotent: a second call keeps the
     * first realm and row instead of rebinding the proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // The context is thread-local, so the caller on the same thread must have set it just
        // before; newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject set it and
        // clear it around the constructor call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PastureRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PastureRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, every construction-time setter returns without writing, so the
        // values already stored in the row are kept.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude list is consulted only by realmSet$initialHistory, to skip writing a list
        // that the caller will fill itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key read straight from the row. Like every getter here, it first runs
     * the realm's validity check, so nothing is read from the row unless that check passes.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * The primary key is fixed when the row is created, so this setter never writes. During
     * construction it returns silently whether or not defaults are accepted, and afterwards it
     * raises RealmException. Example: an object created with uuid "a" keeps "a" even if the
     * model's own constructor assigns another value.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            // Primary key fields are not allowed to changed values after the object is created.
            proxyState.getRealm$realm().checkIfValid();
            // The validity check on the line above runs first, so a realm that fails that check
            // reports its own error instead of this one.
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    /**
     * Nullable string column; a null cell comes back as null from getString without a separate
     * isNull test.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ranchUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ranchUuidColKey);
    }

    /**
     * Pattern shared by the nullable setters: while under construction it writes only if defaults
     * are accepted, through the table with object key and a trailing true flag; once constructed
     * it checks the realm and writes through the row. Null becomes an explicit setNull in both
     * branches rather than being rejected.
     */
    @Override
    public void realmSet$ranchUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched only after the acceptance check, so an ignored default costs no
            // row access.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ranchUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ranchUuidColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.ranchUuidColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.ranchUuidColKey, value);
            }
        }
    }

    /**
     * Nullable string read; no isNull test is needed because null comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$seasonUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.seasonUuidColKey);
    }

    /**
     * Same two-branch write as realmSet$ranchUuid: construction writes go through the table and
     * are dropped when defaults are not accepted, later writes go through the row after the
     * validity check, and null clears the cell.
     */
    @Override
    public void realmSet$seasonUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.seasonUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.seasonUuidColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.seasonUuidColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.seasonUuidColKey, value);
            }
        }
    }

    /**
     * Reads the nullable parentPaddockUuid string column of this row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$parentPaddockUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentPaddockUuidColKey);
    }

    /**
     * Null clears the cell instead of raising, matching the schema, which marks this column as not
     * required.
     */
    @Override
    public void realmSet$parentPaddockUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentPaddockUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.parentPaddockUuidColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.parentPaddockUuidColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.parentPaddockUuidColKey, value);
            }
        }
    }

    /**
     * Reads the nullable subdivisionLinesUuid string column of this row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subdivisionLinesUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subdivisionLinesUuidColKey);
    }

    /**
     * Accepts null and stores it with setNull, in both the construction branch and the normal
     * branch.
     */
    @Override
    public void realmSet$subdivisionLinesUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subdivisionLinesUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subdivisionLinesUuidColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.subdivisionLinesUuidColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.subdivisionLinesUuidColKey, value);
            }
        }
    }

    /**
     * Reads the nullable copiedFromUuid string column of this row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$copiedFromUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.copiedFromUuidColKey);
    }

    /**
     * Nullable column: a null argument clears the cell; construction-time writes are skipped
     * unless defaults are accepted.
     */
    @Override
    public void realmSet$copiedFromUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.copiedFromUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.copiedFromUuidColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.copiedFromUuidColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.copiedFromUuidColKey, value);
            }
        }
    }

    /**
     * Required boolean column read as a primitive, so a cell cannot come back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    /**
     * Boolean setter with no null case because the parameter is primitive; a construction write
     * that is not accepted leaves the row's existing value.
     */
    @Override
    public void realmSet$deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
        }
    }

    /**
     * Required string column; the schema marks it required, so the getter does no null handling of
     * its own.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$coordinates() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.coordinatesColKey);
    }

    /**
     * Required string: null is rejected with IllegalArgumentException in both branches before any
     * write, so a failed call leaves the cell unchanged. During construction the rejection only
     * happens when defaults are accepted, since the earlier return comes first.
     */
    @Override
    public void realmSet$coordinates(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'coordinates' to null.");
            }
            row.getTable().setString(columnInfo.coordinatesColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'coordinates' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.coordinatesColKey, value);
        }
    }

    /**
     * Reads the required identification string column of this row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$identification() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identificationColKey);
    }

    /**
     * Same rule as coordinates: null raises IllegalArgumentException instead of clearing the
     * column, after the default-acceptance and validity checks.
     */
    @Override
    public void realmSet$identification(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'identification' to null.");
            }
            row.getTable().setString(columnInfo.identificationColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'identification' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.identificationColKey, value);
        }
    }

    /**
     * Required boolean read as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isActiveColKey);
    }

    /**
     * Writes the isActive flag; construction-time writes are dropped when defaults are not
     * accepted.
     */
    @Override
    public void realmSet$isActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isActiveColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isActiveColKey, value);
        }
    }

    /**
     * Nullable date: the isNull test returns null for an empty cell before getDate is called. The
     * required date getters below have no such test.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$activatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.activatedDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.activatedDateColKey);
    }

    /**
     * Nullable date setter: null clears the cell, otherwise the Date is stored through setDate.
     */
    @Override
    public void realmSet$activatedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activatedDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.activatedDateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.activatedDateColKey);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.activatedDateColKey, value);
            }
        }
    }

    /**
     * Reads the nullable deactivatedDate column, returning null for an empty cell.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$deactivatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deactivatedDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.deactivatedDateColKey);
    }

    /**
     * Null clears the deactivatedDate cell; a non-null Date is stored as is.
     */
    @Override
    public void realmSet$deactivatedDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deactivatedDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.deactivatedDateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.deactivatedDateColKey);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.deactivatedDateColKey, value);
            }
        }
    }

    /**
     * Reads the nullable speciesType string column of this row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$speciesType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.speciesTypeColKey);
    }

    /**
     * Nullable string setter following the same construction and normal branches as the other
     * optional string columns.
     */
    @Override
    public void realmSet$speciesType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.speciesTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.speciesTypeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.speciesTypeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.speciesTypeColKey, value);
            }
        }
    }

    /**
     * Boxed Double so an empty cell can be reported as null; the isNull test must come before
     * getDouble, which yields a primitive value.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$percentAvailableForage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentAvailableForageColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.percentAvailableForageColKey);
    }

    /**
     * A non-null Double is unboxed into setDouble; null clears the cell instead of storing a
     * number.
     */
    @Override
    public void realmSet$percentAvailableForage(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentAvailableForageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.percentAvailableForageColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.percentAvailableForageColKey);
            } else {
                proxyState.getRow$realm().setDouble(columnInfo.percentAvailableForageColKey, value);
            }
        }
    }

    /**
     * Reads the nullable forage column, returning null for an empty cell rather than a number.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$forage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.forageColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.forageColKey);
    }

    /**
     * Null clears the forage cell; any other value is unboxed and stored.
     */
    @Override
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
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.forageColKey);
            } else {
                proxyState.getRow$realm().setDouble(columnInfo.forageColKey, value);
            }
        }
    }

    /**
     * Reads the nullable lastMoveOut column, which is stored as a string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastMoveOut() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastMoveOutColKey);
    }

    /**
     * Nullable string setter; null becomes setNull rather than an error.
     */
    @Override
    public void realmSet$lastMoveOut(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastMoveOutColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lastMoveOutColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.lastMoveOutColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.lastMoveOutColKey, value);
            }
        }
    }

    /**
     * Required double read as a primitive, so there is no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$area() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.areaColKey);
    }

    /**
     * Primitive double parameter, so the only branch choice is construction versus normal write.
     */
    @Override
    public void realmSet$area(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.areaColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.areaColKey, value);
        }
    }

    /**
     * Reads the required perimeter column as a primitive double.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$perimeter() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.perimeterColKey);
    }

    /**
     * Writes the perimeter value; a construction write that is not accepted keeps the stored
     * value.
     */
    @Override
    public void realmSet$perimeter(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.perimeterColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.perimeterColKey, value);
        }
    }

    /**
     * Required date: read with getDate directly, with no isNull test, unlike activatedDate.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$datetimeModified() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeModifiedColKey);
    }

    /**
     * Null raises IllegalArgumentException in either branch, since this date column is required.
     */
    @Override
    public void realmSet$datetimeModified(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
            }
            row.getTable().setDate(columnInfo.datetimeModifiedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
            }
            proxyState.getRow$realm().setDate(columnInfo.datetimeModifiedColKey, value);
        }
    }

    /**
     * Reads the required datetimeCreated column without a null test.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$datetimeCreated() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeCreatedColKey);
    }

    /**
     * Same null rejection as datetimeModified, checked before any write.
     */
    @Override
    public void realmSet$datetimeCreated(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
            }
            row.getTable().setDate(columnInfo.datetimeCreatedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
            }
            proxyState.getRow$realm().setDate(columnInfo.datetimeCreatedColKey, value);
        }
    }

    /**
     * Returns a live RealmList over the row's Event link list. The first call builds the wrapper
     * from getModelList and stores it; later calls return that same instance, so callers share one
     * list object per proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<Event> realmGet$initialHistory() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (initialHistoryRealmList != null) {
            return initialHistoryRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.initialHistoryColKey);
            initialHistoryRealmList = new RealmList<Event>(Event.class, osList, proxyState.getRealm$realm());
            return initialHistoryRealmList;
        }
    }

    /**
     * Replaces the row's Event links with the given list. During construction it may skip the
     * write (defaults refused or field excluded) and converts unmanaged Events into managed ones;
     * the shared tail then writes the links, rewriting in place when lengths match and clearing
     * and re-adding otherwise.
     */
    @Override
    public void realmSet$initialHistory(RealmList<Event> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes this field when the JSON carries it, so a
            // model default does not get written here and then overwritten by the JSON list.
            if (proxyState.getExcludeFields$realm().contains("initialHistory")) {
                return;
            }
            // Only runs in the construction branch: an unmanaged list is rebuilt so that every
            // non-null, unmanaged Event is first copied into this realm with copyToRealm; null
            // items and managed items are added unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Event> original = value;
                value = new RealmList<Event>();
                for (Event item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached by both branches; from here on every item must be a managed object, because
        // checkValidObject is applied to it and its row's object key is taken.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.initialHistoryColKey);
        // A null value counts as zero items. Example: value null and an existing list of 2 gives
        // objects 0, which does not take the same-length branch, so the list is cleared and the
        // early return follows.
        int objects = (value != null) ? value.size() : 0;
        // Equal lengths reuse the slots with setRow. Example: 3 stored links and 3 new items
        // rewrite positions 0, 1 and 2; with 3 stored and 2 new, the list is cleared and two rows
        // are appended.
        if (value != null && objects == modelList.size()){
            // Same length: overwrite each element in place
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Checks each item against this proxy's realm before its object key is used; an
                // item that fails stops the loop at that index, after earlier positions have
                // already been written.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Remove all previous references
            modelList.removeAll();
            if (value == null) {
                return; // Return early as there is nothing to set
            }
            // Appends in the order of the given list, so the stored order matches value's
            // iteration order.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the required url string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Required string: null is rejected with IllegalArgumentException before any write in both
     * branches.
     */
    @Override
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
        }
    }

    /**
     * Reads the required method string column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$method() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.methodColKey);
    }

    /**
     * Same null rejection as url, applied after the default-acceptance and validity checks.
     */
    @Override
    public void realmSet$method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
            }
            row.getTable().setString(columnInfo.methodColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.methodColKey, value);
        }
    }

    /**
     * Reads the required needsSync boolean as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$needsSync() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.needsSyncColKey);
    }

    /**
     * Writes the needsSync flag; construction writes depend on default acceptance like every other
     * setter.
     */
    @Override
    public void realmSet$needsSync(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.needsSyncColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.needsSyncColKey, value);
        }
    }

    /**
     * Describes the table this proxy expects: 24 persisted properties, matching the 24 add calls
     * below, with no properties of the second count. The required flags here agree with the
     * setters: optional strings, dates and boxed doubles are false, primitives and the four
     * null-rejecting strings are true.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PastureRealm", 24, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("ranchUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("seasonUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parentPaddockUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subdivisionLinesUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("copiedFromUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("coordinates", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("identification", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("isActive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("activatedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("deactivatedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("speciesType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("percentAvailableForage", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("forage", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("lastMoveOut", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("area", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("perimeter", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("datetimeModified", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("datetimeCreated", RealmFieldType.DATE, false, false, true);
        // The list property is registered as a link list to the "Event" class rather than with the
        // primitive flags.
        builder.addPersistedLinkProperty("initialHistory", RealmFieldType.LIST, "Event");
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("method", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("needsSync", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; callers share that single object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new key holder for the given schema; the constructor throws away nothing, so each
     * call resolves all 24 keys again.
     */
    public static PastureRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PastureRealmColumnInfo(schemaInfo);
    }

    /**
     * Internal class name used for the table lookup and schema; it must stay equal to the name in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "PastureRealm";
    }

    /**
     * Exposes the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PastureRealm";
    }

    /**
     * Creates or updates a managed object from a JSONObject. With update true and a non-null uuid
     * that matches a row, that row is wrapped and its fields overwritten; otherwise a new object
     * is created with the JSON's uuid. Every other key is applied only when present, so absent
     * keys leave existing or default values untouched.
     */
    @SuppressWarnings("cast")
    public static PastureRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Names of fields the creation step must not default, so that JSON-supplied values are the
        // only ones written for them.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_obranor_pasturemap_models_PastureRealmRealmProxy obj = null;
        // Lookup path. A missing "uuid" key also counts as null for JSONObject.isNull, so colKey
        // stays NO_MATCH and creation below raises the missing-key error.
        if (update) {
            Table table = realm.getTable(PastureRealm.class);
            ColumnInfo schemaInfo = realm.getSchema().getColumnInfo(PastureRealm.class);
            long pkColumnKey = ((PastureRealmColumnInfo) schemaInfo).uuidColKey;
            long colKey = Table.NO_MATCH;
            if (!json.isNull("uuid")) {
                // Despite its name, colKey holds the matching row's object key, which
                // getUncheckedRow uses below.
                colKey = ((Table) table).findFirstString(pkColumnKey, json.getString("uuid"));
            }
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused for the wrapped existing row, so construction writes
                    // nothing over its stored values; the finally block clears the thread-local
                    // context even if construction fails.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(PastureRealm.class), false, Collections.emptyList());
                    obj = new io.realm.com_obranor_pasturemap_models_PastureRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Creation path, reached when update is false or no row matched.
        if (obj == null) {
            if (json.has("initialHistory")) {
                excludeFields.add("initialHistory");
            }
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    // A present but null uuid is passed through as a null primary key rather than
                    // rejected here.
                    obj = (io.realm.com_obranor_pasturemap_models_PastureRealmRealmProxy) realm.createObjectInternal(PastureRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_obranor_pasturemap_models_PastureRealmRealmProxy) realm.createObjectInternal(PastureRealm.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                // The key must be present, even as null, or nothing is created.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }

        // All further writes go through the proxy's setters, so required-field rules and null
        // handling are those of the realmSet$ methods above.
        final com_obranor_pasturemap_models_PastureRealmRealmProxyInterface objProxy = (com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) obj;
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
        if (json.has("parentPaddockUuid")) {
            if (json.isNull("parentPaddockUuid")) {
                objProxy.realmSet$parentPaddockUuid(null);
            } else {
                objProxy.realmSet$parentPaddockUuid((String) json.getString("parentPaddockUuid"));
            }
        }
        if (json.has("subdivisionLinesUuid")) {
            if (json.isNull("subdivisionLinesUuid")) {
                objProxy.realmSet$subdivisionLinesUuid(null);
            } else {
                objProxy.realmSet$subdivisionLinesUuid((String) json.getString("subdivisionLinesUuid"));
            }
        }
        if (json.has("copiedFromUuid")) {
            if (json.isNull("copiedFromUuid")) {
                objProxy.realmSet$copiedFromUuid(null);
            } else {
                objProxy.realmSet$copiedFromUuid((String) json.getString("copiedFromUuid"));
            }
        }
        // Non-nullable primitive: JSON null is rejected here directly, because a primitive setter
        // cannot receive null.
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        // JSON null is forwarded, and realmSet$coordinates raises because the column is required;
        // the same holds for identification, url and method below.
        if (json.has("coordinates")) {
            if (json.isNull("coordinates")) {
                objProxy.realmSet$coordinates(null);
            } else {
                objProxy.realmSet$coordinates((String) json.getString("coordinates"));
            }
        }
        if (json.has("identification")) {
            if (json.isNull("identification")) {
                objProxy.realmSet$identification(null);
            } else {
                objProxy.realmSet$identification((String) json.getString("identification"));
            }
        }
        if (json.has("isActive")) {
            if (json.isNull("isActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
            } else {
                objProxy.realmSet$isActive((boolean) json.getBoolean("isActive"));
            }
        }
        // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number taken as
        // epoch milliseconds. Example: 1000 becomes new Date(1000), one second after the epoch.
        if (json.has("activatedDate")) {
            if (json.isNull("activatedDate")) {
                objProxy.realmSet$activatedDate(null);
            } else {
                Object timestamp = json.get("activatedDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$activatedDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$activatedDate(new Date(json.getLong("activatedDate")));
                }
            }
        }
        // Same string-or-number handling as activatedDate, with JSON null clearing the column.
        if (json.has("deactivatedDate")) {
            if (json.isNull("deactivatedDate")) {
                objProxy.realmSet$deactivatedDate(null);
            } else {
                Object timestamp = json.get("deactivatedDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$deactivatedDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$deactivatedDate(new Date(json.getLong("deactivatedDate")));
                }
            }
        }
        if (json.has("speciesType")) {
            if (json.isNull("speciesType")) {
                objProxy.realmSet$speciesType(null);
            } else {
                objProxy.realmSet$speciesType((String) json.getString("speciesType"));
            }
        }
        // JSON numbers are read with getDouble and boxed for the setter; JSON null clears the
        // column.
        if (json.has("percentAvailableForage")) {
            if (json.isNull("percentAvailableForage")) {
                objProxy.realmSet$percentAvailableForage(null);
            } else {
                objProxy.realmSet$percentAvailableForage((double) json.getDouble("percentAvailableForage"));
            }
        }
        if (json.has("forage")) {
            if (json.isNull("forage")) {
                objProxy.realmSet$forage(null);
            } else {
                objProxy.realmSet$forage((double) json.getDouble("forage"));
            }
        }
        if (json.has("lastMoveOut")) {
            if (json.isNull("lastMoveOut")) {
                objProxy.realmSet$lastMoveOut(null);
            } else {
                objProxy.realmSet$lastMoveOut((String) json.getString("lastMoveOut"));
            }
        }
        // JSON null is refused up front for this primitive column; the same applies to perimeter
        // below.
        if (json.has("area")) {
            if (json.isNull("area")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'area' to null.");
            } else {
                objProxy.realmSet$area((double) json.getDouble("area"));
            }
        }
        if (json.has("perimeter")) {
            if (json.isNull("perimeter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'perimeter' to null.");
            } else {
                objProxy.realmSet$perimeter((double) json.getDouble("perimeter"));
            }
        }
        // A JSON null here reaches realmSet$datetimeModified(null), which raises because the
        // column is required.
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
        // A JSON array replaces the list: the current links are cleared, then each element is
        // created or updated through the Event proxy with the same update flag and appended in
        // array order.
        if (json.has("initialHistory")) {
            if (json.isNull("initialHistory")) {
                objProxy.realmSet$initialHistory(null);
            } else {
                objProxy.realmGet$initialHistory().clear();
                JSONArray array = json.getJSONArray("initialHistory");
                for (int i = 0; i < array.length(); i++) {
                    Event item = io.realm.com_obranor_pasturemap_models_EventRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$initialHistory().add(item);
                }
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
        // Non-nullable primitive: JSON null raises before any write.
        if (json.has("needsSync")) {
            if (json.isNull("needsSync")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
            } else {
                objProxy.realmSet$needsSync((boolean) json.getBoolean("needsSync"));
            }
        }
        // Returns the proxy for the created or updated row, not the JSON input.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged PastureRealm, then copies it into the realm in a
     * single step at the end. Fields are applied in the order they appear in the stream; unknown
     * keys are skipped.
     */
    @SuppressWarnings("cast")
    public static PastureRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Built unmanaged, so the setter calls below act on the plain model object and no row
        // exists until copyToRealm.
        PastureRealm obj = new PastureRealm();
        final com_obranor_pasturemap_models_PastureRealmRealmProxyInterface objProxy = (com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Records that the primary key was seen even when its value is JSON null, so a null
            // uuid passes the presence check at the end.
            if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    // Null tokens are consumed with skipValue before the setter runs, keeping the
                    // reader positioned at the next name.
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("ranchUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ranchUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ranchUuid(null);
                }
            } else if (name.equals("seasonUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$seasonUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$seasonUuid(null);
                }
            } else if (name.equals("parentPaddockUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parentPaddockUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parentPaddockUuid(null);
                }
            } else if (name.equals("subdivisionLinesUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subdivisionLinesUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subdivisionLinesUuid(null);
                }
            } else if (name.equals("copiedFromUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$copiedFromUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$copiedFromUuid(null);
                }
            } else if (name.equals("deleted")) {
                // A null for this primitive field is consumed and then rejected, so the reader has
                // advanced past the value when the exception leaves.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                }
            } else if (name.equals("coordinates")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coordinates((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coordinates(null);
                }
            } else if (name.equals("identification")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$identification((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$identification(null);
                }
            } else if (name.equals("isActive")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isActive((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
                }
            } else if (name.equals("activatedDate")) {
                // Three token cases: null clears the field, a number is epoch milliseconds,
                // anything else is parsed as a date string. A number below zero is consumed but
                // ignored. Example: -5 leaves the field as it was, while 0 sets the epoch.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$activatedDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$activatedDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$activatedDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("deactivatedDate")) {
                // Same null, number and string handling as activatedDate, including ignoring
                // negative numbers.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deactivatedDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$deactivatedDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$deactivatedDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("speciesType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$speciesType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$speciesType(null);
                }
            } else if (name.equals("percentAvailableForage")) {
                // Numbers are read with nextDouble and boxed for the nullable setter.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percentAvailableForage((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percentAvailableForage(null);
                }
            } else if (name.equals("forage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$forage((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$forage(null);
                }
            } else if (name.equals("lastMoveOut")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastMoveOut((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastMoveOut(null);
                }
            } else if (name.equals("area")) {
                // JSON null is consumed and then refused, because area is a required primitive;
                // perimeter below behaves the same.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$area((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'area' to null.");
                }
            } else if (name.equals("perimeter")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$perimeter((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'perimeter' to null.");
                }
            } else if (name.equals("datetimeModified")) {
                // Negative numeric timestamps are consumed without setting the field, leaving
                // whatever value the model object already holds.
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
            } else if (name.equals("initialHistory")) {
                // A JSON null sets the list to null on the unmanaged object; an array replaces it
                // with a fresh list filled in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$initialHistory(null);
                } else {
                    // The fresh list is installed before reading elements, so each Event is
                    // appended through realmGet$initialHistory to that list.
                    objProxy.realmSet$initialHistory(new RealmList<Event>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is consumed by the Event proxy's own stream reader, which
                        // advances the shared reader past that element.
                        Event item = io.realm.com_obranor_pasturemap_models_EventRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$initialHistory().add(item);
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
                // Unrecognised names have their value skipped, so extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing key is reported after all
        // other fields have been processed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // The unmanaged object, including its Event list, becomes managed here; the managed copy
        // is returned rather than obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context is set just for the constructor, which reads
     * it through realm$injectObjectContext, and cleared right after so it does not leak into a
     * later construction on this thread.
     */
    private static com_obranor_pasturemap_models_PastureRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PastureRealm.class), false, Collections.emptyList());
        com_obranor_pasturemap_models_PastureRealmRealmProxy obj = new com_obranor_pasturemap_models_PastureRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed PastureRealm for object. A live proxy of the same realm file is returned
     * as is; otherwise an object already handled in this pass comes from the cache; otherwise,
     * with update true and a row holding the same uuid, that row is overwritten through update,
     * and in every other case a new row is made by copy.
     */
    public static PastureRealm copyOrUpdate(Realm realm, PastureRealmColumnInfo columnInfo, PastureRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied, even when they come from the same
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm instance on another thread is refused instead of
                // being read across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file and thread: the object is already managed here, so it is returned
                // unchanged with no copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache holds objects already converted during this pass; a hit returns the earlier
        // result, which keeps shared or cyclic references pointing at a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PastureRealm) cachedRealmObject;
        }

        com_obranor_pasturemap_models_PastureRealmRealmProxy realmObject = null;
        boolean updateExisting = update;
        // Looks up the existing row by the source's uuid; a miss clears updateExisting so the
        // object is created instead.
        if (update) {
            Table table = realm.getTable(PastureRealm.class);
            long pkColumnKey = columnInfo.uuidColKey;
            String value = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$uuid();
            long rowIndex = table.findFirstString(pkColumnKey, value);
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Defaults are refused while wrapping the existing row, and the wrapper is
                    // cached before update runs so nested references back to this object find it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.com_obranor_pasturemap_models_PastureRealmRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                updateExisting = false;
            }
        }
        if (updateExisting) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject. Scalar columns are gathered in an OsObjectBuilder and
     * written in one createNewObject call; the Event list is filled afterwards because its items
     * may need rows of their own.
     */
    public static PastureRealm copy(Realm realm, PastureRealmColumnInfo columnInfo, PastureRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PastureRealm) cachedRealmObject;
        }

        com_obranor_pasturemap_models_PastureRealmRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) newObject;

        Table table = realm.getTable(PastureRealm.class);
        // The builder collects values for the table, and the flags are passed along with them;
        // nothing reaches the table until createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields

        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.ranchUuidColKey, realmObjectSource.realmGet$ranchUuid());
        builder.addString(columnInfo.seasonUuidColKey, realmObjectSource.realmGet$seasonUuid());
        builder.addString(columnInfo.parentPaddockUuidColKey, realmObjectSource.realmGet$parentPaddockUuid());
        builder.addString(columnInfo.subdivisionLinesUuidColKey, realmObjectSource.realmGet$subdivisionLinesUuid());
        builder.addString(columnInfo.copiedFromUuidColKey, realmObjectSource.realmGet$copiedFromUuid());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addString(columnInfo.coordinatesColKey, realmObjectSource.realmGet$coordinates());
        builder.addString(columnInfo.identificationColKey, realmObjectSource.realmGet$identification());
        builder.addBoolean(columnInfo.isActiveColKey, realmObjectSource.realmGet$isActive());
        builder.addDate(columnInfo.activatedDateColKey, realmObjectSource.realmGet$activatedDate());
        builder.addDate(columnInfo.deactivatedDateColKey, realmObjectSource.realmGet$deactivatedDate());
        builder.addString(columnInfo.speciesTypeColKey, realmObjectSource.realmGet$speciesType());
        builder.addDouble(columnInfo.percentAvailableForageColKey, realmObjectSource.realmGet$percentAvailableForage());
        builder.addDouble(columnInfo.forageColKey, realmObjectSource.realmGet$forage());
        builder.addString(columnInfo.lastMoveOutColKey, realmObjectSource.realmGet$lastMoveOut());
        builder.addDouble(columnInfo.areaColKey, realmObjectSource.realmGet$area());
        builder.addDouble(columnInfo.perimeterColKey, realmObjectSource.realmGet$perimeter());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        // The list column is not added to the builder here; it is filled after the row exists.
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());

        // Create the underlying object and cache it before setting the list references
        Row row = builder.createNewObject();
        // The proxy is built over the fresh row with defaults refused, so construction leaves the
        // row's values as written.
        com_obranor_pasturemap_models_PastureRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached before the list is processed, so an Event that leads back to this object resolves
        // to this new row instead of starting a second copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<Event> initialHistoryList = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) newObject).realmGet$initialHistory();
        // A null list on the source leaves the new row's list untouched; a non-null one replaces
        // its contents.
        if (initialHistoryList != null) {
            RealmList<Event> initialHistoryManagedCopy = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) realmObjectCopy).realmGet$initialHistory();
            // Cleared first so the managed list ends up with exactly the source's items in source
            // order.
            initialHistoryManagedCopy.clear();
            for (int i = 0; i < initialHistoryList.size(); i++) {
                Event initialHistoryItem = initialHistoryList.get(i);
                Event cacheinitialHistory = (Event) cache.get(initialHistoryItem);
                if (cacheinitialHistory != null) {
                    initialHistoryManagedCopy.add(cacheinitialHistory);
                } else {
                    // Items not yet converted go through the Event proxy's copyOrUpdate with the
                    // same update flag and shared cache, so one Event reached twice becomes one
                    // row.
                    initialHistoryManagedCopy.add(com_obranor_pasturemap_models_EventRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_EventRealmProxy.EventColumnInfo) realm.getSchema().getColumnInfo(Event.class), initialHistoryItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through native table calls without building a proxy, and returns
     * that row's object key. A live proxy of the same realm file returns its existing key instead.
     * A uuid already present in the table is reported as a duplicate rather than reused.
     */
    public static long insert(Realm realm, PastureRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            // A frozen proxy, or one from another file, falls through and is written as a new row.
            if (!RealmObject.isFrozen(object) && realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PastureRealm.class);
        long tableNativePtr = table.getNativePtr();
        PastureRealmColumnInfo columnInfo = (PastureRealmColumnInfo) realm.getSchema().getColumnInfo(PastureRealm.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$uuid();
        // No lookup is done for a null uuid; the row is then created with a null primary key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // The existing row is not reused; the duplicate key is handed to
            // Table.throwDuplicatePrimaryKeyException.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the list is written, so an Event referring back to this object receives
        // this row's key.
        cache.put(object, rowIndex);
        // Because the row is new, null source values are not written at all; the cells keep what
        // the fresh row was created with. insertOrUpdate, by contrast, writes explicit nulls.
        String realmGet$ranchUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$ranchUuid();
        if (realmGet$ranchUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
        }
        String realmGet$seasonUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$seasonUuid();
        if (realmGet$seasonUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, realmGet$seasonUuid, false);
        }
        String realmGet$parentPaddockUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$parentPaddockUuid();
        if (realmGet$parentPaddockUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentPaddockUuidColKey, rowIndex, realmGet$parentPaddockUuid, false);
        }
        String realmGet$subdivisionLinesUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$subdivisionLinesUuid();
        if (realmGet$subdivisionLinesUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subdivisionLinesUuidColKey, rowIndex, realmGet$subdivisionLinesUuid, false);
        }
        String realmGet$copiedFromUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$copiedFromUuid();
        if (realmGet$copiedFromUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.copiedFromUuidColKey, rowIndex, realmGet$copiedFromUuid, false);
        }
        // Primitive fields have no null case and are written unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$deleted(), false);
        String realmGet$coordinates = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$coordinates();
        if (realmGet$coordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coordinatesColKey, rowIndex, realmGet$coordinates, false);
        }
        String realmGet$identification = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$identification();
        if (realmGet$identification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$isActive(), false);
        java.util.Date realmGet$activatedDate = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$activatedDate();
        if (realmGet$activatedDate != null) {
            // Dates are stored as epoch milliseconds from getTime; a null date is skipped.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.activatedDateColKey, rowIndex, realmGet$activatedDate.getTime(), false);
        }
        java.util.Date realmGet$deactivatedDate = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$deactivatedDate();
        if (realmGet$deactivatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.deactivatedDateColKey, rowIndex, realmGet$deactivatedDate.getTime(), false);
        }
        String realmGet$speciesType = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$speciesType();
        if (realmGet$speciesType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speciesTypeColKey, rowIndex, realmGet$speciesType, false);
        }
        Double realmGet$percentAvailableForage = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$percentAvailableForage();
        if (realmGet$percentAvailableForage != null) {
            // The boxed value is unboxed only after the null test, so a null Double never reaches
            // nativeSetDouble.
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentAvailableForageColKey, rowIndex, realmGet$percentAvailableForage, false);
        }
        Double realmGet$forage = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$forage();
        if (realmGet$forage != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.forageColKey, rowIndex, realmGet$forage, false);
        }
        String realmGet$lastMoveOut = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$lastMoveOut();
        if (realmGet$lastMoveOut != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastMoveOutColKey, rowIndex, realmGet$lastMoveOut, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.areaColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$area(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.perimeterColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$perimeter(), false);
        java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        }
        java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        }

        // Links are appended in list order. Each Event is inserted on first sight through the
        // Event proxy and reused from the cache afterwards, so an Event listed twice yields two
        // links to one row.
        RealmList<Event> initialHistoryList = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$initialHistory();
        if (initialHistoryList != null) {
            OsList initialHistoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.initialHistoryColKey);
            for (Event initialHistoryItem : initialHistoryList) {
                Long cacheItemIndexinitialHistory = cache.get(initialHistoryItem);
                if (cacheItemIndexinitialHistory == null) {
                    cacheItemIndexinitialHistory = io.realm.com_obranor_pasturemap_models_EventRealmProxy.insert(realm, initialHistoryItem, cache);
                }
                initialHistoryOsList.addRow(cacheItemIndexinitialHistory);
            }
        }

        String realmGet$url = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: column keys and the native table pointer are looked up once and reused
     * for every object. Objects already in the cache are skipped, live proxies of the same file
     * just record their existing key, and the rest are written as new rows with the same per-field
     * rules as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PastureRealm.class);
        long tableNativePtr = table.getNativePtr();
        PastureRealmColumnInfo columnInfo = (PastureRealmColumnInfo) realm.getSchema().getColumnInfo(PastureRealm.class);
        long pkColumnKey = columnInfo.uuidColKey;
        PastureRealm object = null;
        while (objects.hasNext()) {
            object = (PastureRealm) objects.next();
            // Skips objects handled earlier in the batch or reached through another object's Event
            // list, so none is written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmProxy = (RealmObjectProxy) object;
                // A live proxy of this file records its own key in the cache and writes nothing.
                if (!RealmObject.isFrozen(object) && realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, realmProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single insert, a uuid already stored is not reused but reported
                // through the duplicate-key helper.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before any links are written, matching the single insert.
            cache.put(object, rowIndex);
            String realmGet$ranchUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$ranchUuid();
            if (realmGet$ranchUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
            }
            String realmGet$seasonUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$seasonUuid();
            if (realmGet$seasonUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, realmGet$seasonUuid, false);
            }
            String realmGet$parentPaddockUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$parentPaddockUuid();
            if (realmGet$parentPaddockUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentPaddockUuidColKey, rowIndex, realmGet$parentPaddockUuid, false);
            }
            String realmGet$subdivisionLinesUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$subdivisionLinesUuid();
            if (realmGet$subdivisionLinesUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subdivisionLinesUuidColKey, rowIndex, realmGet$subdivisionLinesUuid, false);
            }
            String realmGet$copiedFromUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$copiedFromUuid();
            if (realmGet$copiedFromUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.copiedFromUuidColKey, rowIndex, realmGet$copiedFromUuid, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$deleted(), false);
            String realmGet$coordinates = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$coordinates();
            if (realmGet$coordinates != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coordinatesColKey, rowIndex, realmGet$coordinates, false);
            }
            String realmGet$identification = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$identification();
            if (realmGet$identification != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$isActive(), false);
            java.util.Date realmGet$activatedDate = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$activatedDate();
            if (realmGet$activatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.activatedDateColKey, rowIndex, realmGet$activatedDate.getTime(), false);
            }
            java.util.Date realmGet$deactivatedDate = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$deactivatedDate();
            if (realmGet$deactivatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.deactivatedDateColKey, rowIndex, realmGet$deactivatedDate.getTime(), false);
            }
            String realmGet$speciesType = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$speciesType();
            if (realmGet$speciesType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.speciesTypeColKey, rowIndex, realmGet$speciesType, false);
            }
            Double realmGet$percentAvailableForage = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$percentAvailableForage();
            if (realmGet$percentAvailableForage != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentAvailableForageColKey, rowIndex, realmGet$percentAvailableForage, false);
            }
            Double realmGet$forage = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$forage();
            if (realmGet$forage != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.forageColKey, rowIndex, realmGet$forage, false);
            }
            String realmGet$lastMoveOut = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$lastMoveOut();
            if (realmGet$lastMoveOut != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastMoveOutColKey, rowIndex, realmGet$lastMoveOut, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.areaColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$area(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.perimeterColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$perimeter(), false);
            java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            }
            java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$datetimeCreated();
            if (realmGet$datetimeCreated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
            }

            // Same list handling as the single insert: Events are inserted once and linked by
            // their cached key.
            RealmList<Event> initialHistoryList = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$initialHistory();
            if (initialHistoryList != null) {
                OsList initialHistoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.initialHistoryColKey);
                for (Event initialHistoryItem : initialHistoryList) {
                    Long cacheItemIndexinitialHistory = cache.get(initialHistoryItem);
                    if (cacheItemIndexinitialHistory == null) {
                        cacheItemIndexinitialHistory = io.realm.com_obranor_pasturemap_models_EventRealmProxy.insert(realm, initialHistoryItem, cache);
                    }
                    initialHistoryOsList.addRow(cacheItemIndexinitialHistory);
                }
            }

            String realmGet$url = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            }
            String realmGet$method = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$method();
            if (realmGet$method != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$needsSync(), false);
        }
    }

    /**
     * Like insert, but a row with the same uuid is overwritten instead of reported. Every column
     * is written, nulls included, so after the call the row reflects the object exactly, and the
     * row's object key is returned.
     */
    public static long insertOrUpdate(Realm realm, PastureRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PastureRealm.class);
        long tableNativePtr = table.getNativePtr();
        PastureRealmColumnInfo columnInfo = (PastureRealmColumnInfo) realm.getSchema().getColumnInfo(PastureRealm.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Reuses the matched row; a new row is created only when no row has this uuid or the uuid
        // is null.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$ranchUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$ranchUuid();
        if (realmGet$ranchUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
        } else {
            // Explicit null write: the row may be an existing one that still holds an older value,
            // which would otherwise survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, false);
        }
        String realmGet$seasonUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$seasonUuid();
        if (realmGet$seasonUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, realmGet$seasonUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, false);
        }
        String realmGet$parentPaddockUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$parentPaddockUuid();
        if (realmGet$parentPaddockUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentPaddockUuidColKey, rowIndex, realmGet$parentPaddockUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentPaddockUuidColKey, rowIndex, false);
        }
        String realmGet$subdivisionLinesUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$subdivisionLinesUuid();
        if (realmGet$subdivisionLinesUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subdivisionLinesUuidColKey, rowIndex, realmGet$subdivisionLinesUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subdivisionLinesUuidColKey, rowIndex, false);
        }
        String realmGet$copiedFromUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$copiedFromUuid();
        if (realmGet$copiedFromUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.copiedFromUuidColKey, rowIndex, realmGet$copiedFromUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.copiedFromUuidColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$deleted(), false);
        String realmGet$coordinates = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$coordinates();
        if (realmGet$coordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coordinatesColKey, rowIndex, realmGet$coordinates, false);
        } else {
            // The schema marks this column required, yet this path writes null when the source
            // holds none rather than raising here.
            Table.nativeSetNull(tableNativePtr, columnInfo.coordinatesColKey, rowIndex, false);
        }
        String realmGet$identification = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$identification();
        if (realmGet$identification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identificationColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$isActive(), false);
        java.util.Date realmGet$activatedDate = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$activatedDate();
        if (realmGet$activatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.activatedDateColKey, rowIndex, realmGet$activatedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activatedDateColKey, rowIndex, false);
        }
        java.util.Date realmGet$deactivatedDate = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$deactivatedDate();
        if (realmGet$deactivatedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.deactivatedDateColKey, rowIndex, realmGet$deactivatedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deactivatedDateColKey, rowIndex, false);
        }
        String realmGet$speciesType = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$speciesType();
        if (realmGet$speciesType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speciesTypeColKey, rowIndex, realmGet$speciesType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speciesTypeColKey, rowIndex, false);
        }
        Double realmGet$percentAvailableForage = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$percentAvailableForage();
        if (realmGet$percentAvailableForage != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.percentAvailableForageColKey, rowIndex, realmGet$percentAvailableForage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentAvailableForageColKey, rowIndex, false);
        }
        Double realmGet$forage = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$forage();
        if (realmGet$forage != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.forageColKey, rowIndex, realmGet$forage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.forageColKey, rowIndex, false);
        }
        String realmGet$lastMoveOut = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$lastMoveOut();
        if (realmGet$lastMoveOut != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastMoveOutColKey, rowIndex, realmGet$lastMoveOut, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastMoveOutColKey, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.areaColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$area(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.perimeterColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$perimeter(), false);
        java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
        }
        java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
        }

        // The list is wrapped before deciding how to rewrite it, since its current size chooses
        // between in-place and rebuild.
        OsList initialHistoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.initialHistoryColKey);
        RealmList<Event> initialHistoryList = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$initialHistory();
        // Equal sizes overwrite slot by slot with setRow; otherwise the list is cleared and
        // rebuilt. Example: 3 stored and 3 given rewrite slots 0 to 2; a null list clears all
        // stored links and adds none.
        if (initialHistoryList != null && initialHistoryList.size() == initialHistoryOsList.size()) {
            // Same length: overwrite each element in place
            int objects = initialHistoryList.size();
            for (int i = 0; i < objects; i++) {
                Event initialHistoryItem = initialHistoryList.get(i);
                Long cacheItemIndexinitialHistory = cache.get(initialHistoryItem);
                if (cacheItemIndexinitialHistory == null) {
                    // Events not yet seen are written with insertOrUpdate, so an Event whose uuid
                    // already exists updates that row instead of failing.
                    cacheItemIndexinitialHistory = io.realm.com_obranor_pasturemap_models_EventRealmProxy.insertOrUpdate(realm, initialHistoryItem, cache);
                }
                initialHistoryOsList.setRow(i, cacheItemIndexinitialHistory);
            }
        } else {
            initialHistoryOsList.removeAll();
            if (initialHistoryList != null) {
                for (Event initialHistoryItem : initialHistoryList) {
                    Long cacheItemIndexinitialHistory = cache.get(initialHistoryItem);
                    if (cacheItemIndexinitialHistory == null) {
                        cacheItemIndexinitialHistory = io.realm.com_obranor_pasturemap_models_EventRealmProxy.insertOrUpdate(realm, initialHistoryItem, cache);
                    }
                    initialHistoryOsList.addRow(cacheItemIndexinitialHistory);
                }
            }
        }

        String realmGet$url = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the table pointer and column keys looked up once. Per
     * object: cached ones are skipped, live proxies of the same file record their key, and the
     * rest update the matching row or create one, writing every column including nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(PastureRealm.class);
        long tableNativePtr = table.getNativePtr();
        PastureRealmColumnInfo columnInfo = (PastureRealmColumnInfo) realm.getSchema().getColumnInfo(PastureRealm.class);
        long pkColumnKey = columnInfo.uuidColKey;
        PastureRealm object = null;
        while (objects.hasNext()) {
            object = (PastureRealm) objects.next();
            // Skips objects already written in this batch, whether listed directly or reached
            // through another object's Event list.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmProxy = (RealmObjectProxy) object;
                if (!RealmObject.isFrozen(object) && realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, realmProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row with this uuid: a new one is created and then filled like an existing
                // one.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$ranchUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$ranchUuid();
            if (realmGet$ranchUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
            } else {
                // Nulls are written explicitly, because the target may be an existing row holding
                // older values.
                Table.nativeSetNull(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, false);
            }
            String realmGet$seasonUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$seasonUuid();
            if (realmGet$seasonUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, realmGet$seasonUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.seasonUuidColKey, rowIndex, false);
            }
            String realmGet$parentPaddockUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$parentPaddockUuid();
            if (realmGet$parentPaddockUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentPaddockUuidColKey, rowIndex, realmGet$parentPaddockUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parentPaddockUuidColKey, rowIndex, false);
            }
            String realmGet$subdivisionLinesUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$subdivisionLinesUuid();
            if (realmGet$subdivisionLinesUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subdivisionLinesUuidColKey, rowIndex, realmGet$subdivisionLinesUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subdivisionLinesUuidColKey, rowIndex, false);
            }
            String realmGet$copiedFromUuid = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$copiedFromUuid();
            if (realmGet$copiedFromUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.copiedFromUuidColKey, rowIndex, realmGet$copiedFromUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.copiedFromUuidColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$deleted(), false);
            String realmGet$coordinates = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$coordinates();
            if (realmGet$coordinates != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.coordinatesColKey, rowIndex, realmGet$coordinates, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.coordinatesColKey, rowIndex, false);
            }
            String realmGet$identification = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$identification();
            if (realmGet$identification != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.identificationColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$isActive(), false);
            java.util.Date realmGet$activatedDate = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$activatedDate();
            if (realmGet$activatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.activatedDateColKey, rowIndex, realmGet$activatedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.activatedDateColKey, rowIndex, false);
            }
            java.util.Date realmGet$deactivatedDate = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$deactivatedDate();
            if (realmGet$deactivatedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.deactivatedDateColKey, rowIndex, realmGet$deactivatedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deactivatedDateColKey, rowIndex, false);
            }
            String realmGet$speciesType = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$speciesType();
            if (realmGet$speciesType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.speciesTypeColKey, rowIndex, realmGet$speciesType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.speciesTypeColKey, rowIndex, false);
            }
            Double realmGet$percentAvailableForage = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$percentAvailableForage();
            if (realmGet$percentAvailableForage != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.percentAvailableForageColKey, rowIndex, realmGet$percentAvailableForage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.percentAvailableForageColKey, rowIndex, false);
            }
            Double realmGet$forage = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$forage();
            if (realmGet$forage != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.forageColKey, rowIndex, realmGet$forage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.forageColKey, rowIndex, false);
            }
            String realmGet$lastMoveOut = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$lastMoveOut();
            if (realmGet$lastMoveOut != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastMoveOutColKey, rowIndex, realmGet$lastMoveOut, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastMoveOutColKey, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.areaColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$area(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.perimeterColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$perimeter(), false);
            java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
            }
            java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$datetimeCreated();
            if (realmGet$datetimeCreated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
            }

            OsList initialHistoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.initialHistoryColKey);
            RealmList<Event> initialHistoryList = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$initialHistory();
            // Same rule as the single insertOrUpdate: equal sizes rewrite in place, any other
            // size, including a null source list, clears and rebuilds.
            if (initialHistoryList != null && initialHistoryList.size() == initialHistoryOsList.size()) {
                // Same length: overwrite each element in place
                int objects2 = initialHistoryList.size();
                for (int i = 0; i < objects2; i++) {
                    Event initialHistoryItem = initialHistoryList.get(i);
                    Long cacheItemIndexinitialHistory = cache.get(initialHistoryItem);
                    if (cacheItemIndexinitialHistory == null) {
                        cacheItemIndexinitialHistory = io.realm.com_obranor_pasturemap_models_EventRealmProxy.insertOrUpdate(realm, initialHistoryItem, cache);
                    }
                    initialHistoryOsList.setRow(i, cacheItemIndexinitialHistory);
                }
            } else {
                initialHistoryOsList.removeAll();
                if (initialHistoryList != null) {
                    for (Event initialHistoryItem : initialHistoryList) {
                        Long cacheItemIndexinitialHistory = cache.get(initialHistoryItem);
                        if (cacheItemIndexinitialHistory == null) {
                            cacheItemIndexinitialHistory = io.realm.com_obranor_pasturemap_models_EventRealmProxy.insertOrUpdate(realm, initialHistoryItem, cache);
                        }
                        initialHistoryOsList.addRow(cacheItemIndexinitialHistory);
                    }
                }
            }

            String realmGet$url = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
            }
            String realmGet$method = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$method();
            if (realmGet$method != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) object).realmGet$needsSync(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth, where the object itself is at
     * currentDepth. The cache maps each managed object to its copy and the shallowest depth it was
     * copied at, so shared Events become shared copies and cycles end. Returns null for a null
     * object or when currentDepth exceeds maxDepth.
     */
    public static PastureRealm createDetachedCopy(PastureRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PastureRealm unmanagedObject;
        // First visit: the empty copy is cached before its fields are filled, so a cycle back to
        // this object finds it.
        if (cachedObject == null) {
            unmanagedObject = new PastureRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at this depth or shallower is returned as is, since that
            // copy went at least as deep. Reached shallower than before, it is refilled and
            // minDepth is lowered. Example: cached at depth 2 and reached now at 1, it is recopied
            // with one more level of Events.
            if (currentDepth >= cachedObject.minDepth){
               return (PastureRealm) cachedObject.object;
            }
            unmanagedObject = (PastureRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_obranor_pasturemap_models_PastureRealmRealmProxyInterface unmanagedCopy = (com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) unmanagedObject;
        com_obranor_pasturemap_models_PastureRealmRealmProxyInterface realmSource = (com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) realmObject;
        // Scalar fields are copied through the setters of the unmanaged model object.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$ranchUuid(realmSource.realmGet$ranchUuid());
        unmanagedCopy.realmSet$seasonUuid(realmSource.realmGet$seasonUuid());
        unmanagedCopy.realmSet$parentPaddockUuid(realmSource.realmGet$parentPaddockUuid());
        unmanagedCopy.realmSet$subdivisionLinesUuid(realmSource.realmGet$subdivisionLinesUuid());
        unmanagedCopy.realmSet$copiedFromUuid(realmSource.realmGet$copiedFromUuid());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$coordinates(realmSource.realmGet$coordinates());
        unmanagedCopy.realmSet$identification(realmSource.realmGet$identification());
        unmanagedCopy.realmSet$isActive(realmSource.realmGet$isActive());
        unmanagedCopy.realmSet$activatedDate(realmSource.realmGet$activatedDate());
        unmanagedCopy.realmSet$deactivatedDate(realmSource.realmGet$deactivatedDate());
        unmanagedCopy.realmSet$speciesType(realmSource.realmGet$speciesType());
        unmanagedCopy.realmSet$percentAvailableForage(realmSource.realmGet$percentAvailableForage());
        unmanagedCopy.realmSet$forage(realmSource.realmGet$forage());
        unmanagedCopy.realmSet$lastMoveOut(realmSource.realmGet$lastMoveOut());
        unmanagedCopy.realmSet$area(realmSource.realmGet$area());
        unmanagedCopy.realmSet$perimeter(realmSource.realmGet$perimeter());
        unmanagedCopy.realmSet$datetimeModified(realmSource.realmGet$datetimeModified());
        unmanagedCopy.realmSet$datetimeCreated(realmSource.realmGet$datetimeCreated());

        // Deep copy of initialHistory
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null instead of being copied, so copies at
            // maxDepth have no Event links.
            unmanagedCopy.realmSet$initialHistory(null);
        } else {
            RealmList<Event> managedinitialHistoryList = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) realmObject).realmGet$initialHistory();
            RealmList<Event> unmanagedinitialHistoryList = new RealmList<Event>();
            // The new list is attached before filling, and each item is added as
            // createDetachedCopy returns it, in source order.
            unmanagedCopy.realmSet$initialHistory(unmanagedinitialHistoryList);
            // Events sit one level below their owner. Example: currentDepth 0 and maxDepth 1 copy
            // the Events at depth 1, and their own links stop there.
            int nextDepth = currentDepth + 1;
            int size = managedinitialHistoryList.size();
            for (int i = 0; i < size; i++) {
                Event item = com_obranor_pasturemap_models_EventRealmProxy.createDetachedCopy(managedinitialHistoryList.get(i), nextDepth, maxDepth, cache);
                unmanagedinitialHistoryList.add(item);
            }
        }

        // The remaining scalar fields are copied after the list, completing the copy.
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$method(realmSource.realmGet$method());
        unmanagedCopy.realmSet$needsSync(realmSource.realmGet$needsSync());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row behind realmObject with newObject's values, including
     * uuid and the Event list, through a single updateExistingObject call, and returns
     * realmObject.
     */
    static PastureRealm update(Realm realm, PastureRealmColumnInfo columnInfo, PastureRealm realmObject, PastureRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_PastureRealmRealmProxyInterface realmObjectTarget = (com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_PastureRealmRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) newObject;
        Table table = realm.getTable(PastureRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // uuid is written as well; callers reach this only after matching the row by this same
        // uuid, so the key stays the same.
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.ranchUuidColKey, realmObjectSource.realmGet$ranchUuid());
        builder.addString(columnInfo.seasonUuidColKey, realmObjectSource.realmGet$seasonUuid());
        builder.addString(columnInfo.parentPaddockUuidColKey, realmObjectSource.realmGet$parentPaddockUuid());
        builder.addString(columnInfo.subdivisionLinesUuidColKey, realmObjectSource.realmGet$subdivisionLinesUuid());
        builder.addString(columnInfo.copiedFromUuidColKey, realmObjectSource.realmGet$copiedFromUuid());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addString(columnInfo.coordinatesColKey, realmObjectSource.realmGet$coordinates());
        builder.addString(columnInfo.identificationColKey, realmObjectSource.realmGet$identification());
        builder.addBoolean(columnInfo.isActiveColKey, realmObjectSource.realmGet$isActive());
        builder.addDate(columnInfo.activatedDateColKey, realmObjectSource.realmGet$activatedDate());
        builder.addDate(columnInfo.deactivatedDateColKey, realmObjectSource.realmGet$deactivatedDate());
        builder.addString(columnInfo.speciesTypeColKey, realmObjectSource.realmGet$speciesType());
        builder.addDouble(columnInfo.percentAvailableForageColKey, realmObjectSource.realmGet$percentAvailableForage());
        builder.addDouble(columnInfo.forageColKey, realmObjectSource.realmGet$forage());
        builder.addString(columnInfo.lastMoveOutColKey, realmObjectSource.realmGet$lastMoveOut());
        builder.addDouble(columnInfo.areaColKey, realmObjectSource.realmGet$area());
        builder.addDouble(columnInfo.perimeterColKey, realmObjectSource.realmGet$perimeter());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());

        // A non-null source list is converted item by item: cached Events are reused and the rest
        // go through the Event proxy's copyOrUpdate with update forced to true, so existing Events
        // are updated instead of duplicated.
        RealmList<Event> initialHistoryList = ((com_obranor_pasturemap_models_PastureRealmRealmProxyInterface) newObject).realmGet$initialHistory();
        if (initialHistoryList != null) {
            RealmList<Event> initialHistoryManagedCopy = new RealmList<Event>();
            for (int i = 0; i < initialHistoryList.size(); i++) {
                Event initialHistoryItem = initialHistoryList.get(i);
                Event cacheinitialHistory = (Event) cache.get(initialHistoryItem);
                if (cacheinitialHistory != null) {
                    initialHistoryManagedCopy.add(cacheinitialHistory);
                } else {
                    initialHistoryManagedCopy.add(com_obranor_pasturemap_models_EventRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_EventRealmProxy.EventColumnInfo) realm.getSchema().getColumnInfo(Event.class), initialHistoryItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.initialHistoryColKey, initialHistoryManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears the row's previous
            // links.
            builder.addObjectList(columnInfo.initialHistoryColKey, new RealmList<Event>());
        }

        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());

        // Nothing reaches the row until here; all collected values, list included, are applied to
        // the existing row in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Gives "Invalid object" for a proxy that fails RealmObject.isValid; otherwise lists each
     * column as {name:value} inside "PastureRealm = proxy[...]", writing "null" for empty optional
     * columns.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PastureRealm = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ranchUuid:");
        stringBuilder.append(realmGet$ranchUuid() != null ? realmGet$ranchUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seasonUuid:");
        stringBuilder.append(realmGet$seasonUuid() != null ? realmGet$seasonUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentPaddockUuid:");
        stringBuilder.append(realmGet$parentPaddockUuid() != null ? realmGet$parentPaddockUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subdivisionLinesUuid:");
        stringBuilder.append(realmGet$subdivisionLinesUuid() != null ? realmGet$subdivisionLinesUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{copiedFromUuid:");
        stringBuilder.append(realmGet$copiedFromUuid() != null ? realmGet$copiedFromUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coordinates:");
        stringBuilder.append(realmGet$coordinates());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identification:");
        stringBuilder.append(realmGet$identification());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActive:");
        stringBuilder.append(realmGet$isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activatedDate:");
        stringBuilder.append(realmGet$activatedDate() != null ? realmGet$activatedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deactivatedDate:");
        stringBuilder.append(realmGet$deactivatedDate() != null ? realmGet$deactivatedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speciesType:");
        stringBuilder.append(realmGet$speciesType() != null ? realmGet$speciesType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{percentAvailableForage:");
        stringBuilder.append(realmGet$percentAvailableForage() != null ? realmGet$percentAvailableForage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forage:");
        stringBuilder.append(realmGet$forage() != null ? realmGet$forage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMoveOut:");
        stringBuilder.append(realmGet$lastMoveOut() != null ? realmGet$lastMoveOut() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{area:");
        stringBuilder.append(realmGet$area());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{perimeter:");
        stringBuilder.append(realmGet$perimeter());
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
        stringBuilder.append("{initialHistory:");
        // The list is shown by size only. Example: three linked Events print as
        // RealmList<Event>[3].
        stringBuilder.append("RealmList<Event>[").append(realmGet$initialHistory().size()).append("]");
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
     * Gives realm internals access to this proxy's realm and row; it is null before
     * realm$injectObjectContext runs.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its column values: realm path, table name and object key. Two
     * proxies of the same row therefore hash alike even when their stored values change between
     * calls.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // 17 and the factors of 31 combine the three parts. Example: path and table hashes both 0
        // with key 5 give 31 * (31 * 17) + 5 = 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its high half into its low half. Example: key
        // 4294967297 (high 1, low 1) gives 1 XOR 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity of the underlying row: true only when both proxies are of this class, point at the
     * same realm path, share frozen state and version, and address the same table and object key.
     * Column values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        com_obranor_pasturemap_models_PastureRealmRealmProxy aPastureRealm = (com_obranor_pasturemap_models_PastureRealmRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aPastureRealm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-aware path comparison: two null paths count as equal, one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different realm versions are unequal, which can make a
        // frozen copy differ from a live one even with identical data.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPastureRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last test: the object key within the table, after path, frozen state, version and table
        // name have matched.
        if (proxyState.getRow$realm().getObjectKey() != aPastureRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
