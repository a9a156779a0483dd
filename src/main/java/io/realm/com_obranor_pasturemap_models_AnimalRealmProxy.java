/*
 * Binds the Animal model to a Realm table. Each proxy instance wraps one stored row and sends
 * every field read and write through ProxyState to that row, while the static methods build schema
 * metadata and move data between rows, unmanaged Animal objects and JSON. A proxy is constructed
 * only after BaseRealm.objectContext has been filled with the realm, row, column info,
 * default-value flag and excluded fields; realm$injectObjectContext reads them, and callers clear
 * the context afterwards. copyOrUpdate, copy and update bring object graphs into the realm through
 * OsObjectBuilder, insert and insertOrUpdate write through native table calls, and
 * createDetachedCopy goes the other way. Those methods all pass an identity cache, so shared or
 * circular AnimalRecord links are handled once per call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obranor.pasturemap.models.Animal;
import com.obranor.pasturemap.models.AnimalRecord;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Subclasses Animal so a managed object can stand wherever an Animal is expected. Every
 * realmGet$/realmSet$ accessor is overridden to read or write the backing row through proxyState,
 * and setters behave differently while the proxy is still under construction than after it.
 */
@SuppressWarnings("all")
public class com_obranor_pasturemap_models_AnimalRealmProxy extends Animal
    implements RealmObjectProxy, com_obranor_pasturemap_models_AnimalRealmProxyInterface {

    /**
     * Holds the column key of each Animal property, resolved from the live schema, so accessors
     * address columns by key rather than by name. Its 17 key fields match the 17 passed to super
     * and the 17 properties declared in createExpectedObjectSchemaInfo; adding a property means
     * touching all three places and the copy method as well.
     */
    static final class AnimalColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column; the JSON, copy and insert paths also use it to look up an
         * existing row by uuid before deciding whether to create one.
         */
        long uuidColKey;
        long herdUuidColKey;
        long ranchUuidColKey;
        long datetimeModifiedColKey;
        long deletedColKey;
        long identificationColKey;
        long birthDateColKey;
        long dailyFeedIntakePercentColKey;
        long avgDailyWeightGainColKey;
        long datetimeCreatedColKey;
        long herdMembershipDateColKey;
        long initialWeightColKey;
        long initialWeighDateColKey;
        /**
         * Key of the list column that links to AnimalRecord rows. It is read through getModelList
         * or wrapped in an OsList, never as a scalar value.
         */
        long animalRecordsColKey;
        long urlColKey;
        long methodColKey;
        long needsSyncColKey;

        /**
         * Resolves every key from the "Animal" object schema; the same string is passed as both
         * name arguments for every property here.
         */
        AnimalColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the 17 columns registered below; the count must follow any change to the
            // number of addColumnDetails calls.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Animal");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.herdUuidColKey = addColumnDetails("herdUuid", "herdUuid", objectSchemaInfo);
            this.ranchUuidColKey = addColumnDetails("ranchUuid", "ranchUuid", objectSchemaInfo);
            this.datetimeModifiedColKey = addColumnDetails("datetimeModified", "datetimeModified", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.identificationColKey = addColumnDetails("identification", "identification", objectSchemaInfo);
            this.birthDateColKey = addColumnDetails("birthDate", "birthDate", objectSchemaInfo);
            this.dailyFeedIntakePercentColKey = addColumnDetails("dailyFeedIntakePercent", "dailyFeedIntakePercent", objectSchemaInfo);
            this.avgDailyWeightGainColKey = addColumnDetails("avgDailyWeightGain", "avgDailyWeightGain", objectSchemaInfo);
            this.datetimeCreatedColKey = addColumnDetails("datetimeCreated", "datetimeCreated", objectSchemaInfo);
            this.herdMembershipDateColKey = addColumnDetails("herdMembershipDate", "herdMembershipDate", objectSchemaInfo);
            this.initialWeightColKey = addColumnDetails("initialWeight", "initialWeight", objectSchemaInfo);
            this.initialWeighDateColKey = addColumnDetails("initialWeighDate", "initialWeighDate", objectSchemaInfo);
            this.animalRecordsColKey = addColumnDetails("animalRecords", "animalRecords", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.methodColKey = addColumnDetails("method", "method", objectSchemaInfo);
            this.needsSyncColKey = addColumnDetails("needsSync", "needsSync", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): super records the mutability flag, then copy(src,
         * this) transfers every key, so the new instance starts as an exact snapshot of src.
         */
        AnimalColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AnimalColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AnimalColumnInfo src = (AnimalColumnInfo) rawSrc;
            final AnimalColumnInfo dst = (AnimalColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.herdUuidColKey = src.herdUuidColKey;
            dst.ranchUuidColKey = src.ranchUuidColKey;
            dst.datetimeModifiedColKey = src.datetimeModifiedColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.identificationColKey = src.identificationColKey;
            dst.birthDateColKey = src.birthDateColKey;
            dst.dailyFeedIntakePercentColKey = src.dailyFeedIntakePercentColKey;
            dst.avgDailyWeightGainColKey = src.avgDailyWeightGainColKey;
            dst.datetimeCreatedColKey = src.datetimeCreatedColKey;
            dst.herdMembershipDateColKey = src.herdMembershipDateColKey;
            dst.initialWeightColKey = src.initialWeightColKey;
            dst.initialWeighDateColKey = src.initialWeighDateColKey;
            dst.animalRecordsColKey = src.animalRecordsColKey;
            dst.urlColKey = src.urlColKey;
            dst.methodColKey = src.methodColKey;
            dst.needsSyncColKey = src.needsSyncColKey;
        }
    }

    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo, so every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the realm this proxy belongs to; assigned only in realm$injectObjectContext
     * from the object context.
     */
    private AnimalColumnInfo columnInfo;
    /**
     * Links the proxy to its realm and row and tracks construction state. It is null until
     * realm$injectObjectContext runs, and every accessor, hashCode and equals dereference it.
     */
    private ProxyState<Animal> proxyState;
    /**
     * Lazily created wrapper around the animalRecords link column, kept so repeated
     * realmGet$animalRecords calls return the same RealmList instance.
     */
    private RealmList<AnimalRecord> animalRecordsRealmList;

    /**
     * Package-private, and only invoked after BaseRealm.objectContext has been set. proxyState
     * must already be assigned by realm$injectObjectContext when this body runs, otherwise this
     * line throws NullPointerException. Marking construction finished switches every setter from
     * the default-value path to the checked write path.
     */
    com_obranor_pasturemap_models_AnimalRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Moves realm, row, column info, default-value flag and excluded fields out of the current
     * object context into a new ProxyState. The early return when proxyState is already set makes
     * repeat calls harmless and stops a second call from rebinding the proxy to a different row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Relies on the caller having filled the context just before construction, as
        // newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AnimalColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Animal>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Getters first check that the realm is still valid, then read the column by key. Unlike the
     * Date and Double getters below, the String getters read directly without an isNull test.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * The primary key is fixed once the row exists. During construction any assignment is ignored,
     * since the row was created with its uuid already, and after construction every assignment
     * throws RealmException, even one that repeats the current value.
     */
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field
            return;
        } else {
            // Validity is checked first, so a closed or invalid realm reports that problem rather
            // than the primary-key error.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$herdUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.herdUuidColKey);
    }

    /**
     * Setters take one of two paths. While under construction, a write is applied only if the
     * context accepted default values, and it goes through the Table with the trailing flag true;
     * otherwise it is dropped without error. After construction the realm is validity-checked and
     * the Row setter is used. herdUuid is nullable, so null clears the cell on both paths.
     */
    public void realmSet$herdUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance, the update branch of copyOrUpdate and the JSON update branch all
            // pass false for this flag, so a value assigned while their proxy is being built
            // cannot overwrite data already stored in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.herdUuidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.herdUuidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.herdUuidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.herdUuidColKey, value);
    }

    /**
     * Reads the nullable ranchUuid column; a null cell comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$ranchUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ranchUuidColKey);
    }

    /**
     * Same two-path pattern as herdUuid; nullable, so null is stored as an empty cell rather than
     * rejected.
     */
    public void realmSet$ranchUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ranchUuidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.ranchUuidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ranchUuidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ranchUuidColKey, value);
    }

    /**
     * Read without an isNull test; the schema declares this column REQUIRED.
     */
    @SuppressWarnings("cast")
    public Date realmGet$datetimeModified() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeModifiedColKey);
    }

    /**
     * Required column: null is rejected with IllegalArgumentException on both paths before
     * anything is written, which is how a JSON null for datetimeModified surfaces from
     * createOrUpdateUsingJsonObject.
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
     * Primitive boolean column, so there is no null case to handle on read.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    /**
     * No null check is possible or needed for a primitive; a JSON null for deleted is rejected by
     * the JSON readers before it could reach here.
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
     * Required String, read directly like the other String columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$identification() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identificationColKey);
    }

    /**
     * Required like url and method: null throws IllegalArgumentException on both paths instead of
     * being stored.
     */
    public void realmSet$identification(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'identification' to null.");
            }
            row.getTable().setString(columnInfo.identificationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'identification' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.identificationColKey, value);
    }

    /**
     * Nullable Date: isNull is tested first so an empty cell is returned as null instead of being
     * read through getDate.
     */
    @SuppressWarnings("cast")
    public Date realmGet$birthDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.birthDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.birthDateColKey);
    }

    /**
     * Optional date; null clears the cell on either path, while any other value is written as a
     * date.
     */
    public void realmSet$birthDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.birthDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.birthDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.birthDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.birthDateColKey, value);
    }

    /**
     * Returned boxed so an empty cell can be reported. The isNull test is needed because getDouble
     * yields a primitive that cannot express absence.
     */
    @SuppressWarnings("cast")
    public Double realmGet$dailyFeedIntakePercent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dailyFeedIntakePercentColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.dailyFeedIntakePercentColKey);
    }

    /**
     * Nullable double; the boxed value is unboxed only on the non-null branch, so null never
     * reaches setDouble.
     */
    public void realmSet$dailyFeedIntakePercent(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dailyFeedIntakePercentColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.dailyFeedIntakePercentColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dailyFeedIntakePercentColKey);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.dailyFeedIntakePercentColKey, value);
    }

    /**
     * Same boxed, null-aware read as dailyFeedIntakePercent.
     */
    @SuppressWarnings("cast")
    public Double realmGet$avgDailyWeightGain() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.avgDailyWeightGainColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.avgDailyWeightGainColKey);
    }

    /**
     * Nullable double following the same two-path rules; null clears the cell.
     */
    public void realmSet$avgDailyWeightGain(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avgDailyWeightGainColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.avgDailyWeightGainColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avgDailyWeightGainColKey);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.avgDailyWeightGainColKey, value);
    }

    /**
     * Optional date; the isNull test turns an empty cell into null.
     */
    @SuppressWarnings("cast")
    public Date realmGet$datetimeCreated() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.datetimeCreatedColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeCreatedColKey);
    }

    /**
     * Unlike datetimeModified this date is optional, so null is stored as an empty cell rather
     * than rejected.
     */
    public void realmSet$datetimeCreated(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.datetimeCreatedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.datetimeCreatedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.datetimeCreatedColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.datetimeCreatedColKey, value);
    }

    /**
     * Optional date read with the same isNull guard as the other nullable dates.
     */
    @SuppressWarnings("cast")
    public Date realmGet$herdMembershipDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.herdMembershipDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.herdMembershipDateColKey);
    }

    /**
     * Nullable date; null clears the cell on both construction and normal paths.
     */
    public void realmSet$herdMembershipDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.herdMembershipDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.herdMembershipDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.herdMembershipDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.herdMembershipDateColKey, value);
    }

    /**
     * Boxed, null-aware read; an empty cell yields null, not 0.0.
     */
    @SuppressWarnings("cast")
    public Double realmGet$initialWeight() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.initialWeightColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.initialWeightColKey);
    }

    /**
     * Nullable double; null clears the cell, any other value is unboxed and written.
     */
    public void realmSet$initialWeight(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.initialWeightColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.initialWeightColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.initialWeightColKey);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.initialWeightColKey, value);
    }

    /**
     * Optional date read with an isNull guard so absence is returned as null.
     */
    @SuppressWarnings("cast")
    public Date realmGet$initialWeighDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.initialWeighDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.initialWeighDateColKey);
    }

    /**
     * Nullable date following the shared two-path setter pattern.
     */
    public void realmSet$initialWeighDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.initialWeighDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.initialWeighDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.initialWeighDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.initialWeighDateColKey, value);
    }

    /**
     * Returns a live list view of the link column. The first call wraps the row's OsList in a
     * RealmList and caches it in animalRecordsRealmList, later calls return that same object, and
     * the validity check still runs on every call, cached or not.
     */
    @SuppressWarnings("cast")
    public RealmList<AnimalRecord> realmGet$animalRecords() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (animalRecordsRealmList != null) {
            return animalRecordsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.animalRecordsColKey);
            animalRecordsRealmList = new RealmList<AnimalRecord>(AnimalRecord.class, osList, proxyState.getRealm$realm());
            return animalRecordsRealmList;
        }
    }

    /**
     * Replaces the row's link list with the given elements. During construction it is skipped when
     * defaults are refused or when the context excludes animalRecords, as
     * createOrUpdateUsingJsonObject arranges when the JSON carries that key; otherwise execution
     * falls through to the same write used after construction.
     */
    public void realmSet$animalRecords(RealmList<AnimalRecord> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("animalRecords")) {
                return;
            }
            // An unmanaged list cannot be linked as is, so it is rebuilt: null and already managed
            // items are kept, and each unmanaged item is copied with copyToRealm and its managed
            // result stored instead. A managed list skips this step.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AnimalRecord> original = value;
                value = new RealmList<AnimalRecord>();
                for (AnimalRecord item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.animalRecordsColKey);
        // Lists of equal length are updated in place, element by element.
        if (value != null && value.size() == osList.size()) {
            // Each element must be a RealmObjectProxy for the cast, and is passed to
            // proxyState.checkValidObject before its object key is read. Example: stored [a, b, c]
            // and new [x, y, z] give setRow at positions 0, 1 and 2 with no change in size.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Any length mismatch or a null value empties the stored list first, so null leaves an
            // empty list rather than failing. Example: stored [a, b, c] with new [x, y] ends as
            // [x, y] after removeAll and two addRow calls.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Required String read directly from its column.
     */
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Required String: null throws IllegalArgumentException on both paths, so the column is never
     * cleared through this setter.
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
     * Required String read directly from its column.
     */
    @SuppressWarnings("cast")
    public String realmGet$method() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.methodColKey);
    }

    /**
     * Same required-String rules as url; null is rejected before any write.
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
     * Primitive flag read straight from its boolean column.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$needsSync() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.needsSyncColKey);
    }

    /**
     * Primitive flag written on whichever path applies; there is no null handling because none is
     * possible.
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
     * Describes the table layout this class expects: 16 scalar properties added with
     * addPersistedProperty plus one LIST link, which together match the 17 passed to the builder.
     * Only uuid is the primary key and nothing is indexed; the REQUIRED flags on uuid,
     * datetimeModified, deleted, identification, url, method and needsSync mirror which setters
     * reject null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Animal", 17, 0);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("herdUuid", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("ranchUuid", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("datetimeModified", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("identification", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("birthDate", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("dailyFeedIntakePercent", RealmFieldType.DOUBLE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("avgDailyWeightGain", RealmFieldType.DOUBLE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("datetimeCreated", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("herdMembershipDate", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("initialWeight", RealmFieldType.DOUBLE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("initialWeighDate", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        // The link column is declared with addPersistedLinkProperty and names its target class,
        // "AnimalRecord", which must therefore exist in the same schema.
        builder.addPersistedLinkProperty("animalRecords", RealmFieldType.LIST, "AnimalRecord");
        builder.addPersistedProperty("url", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("method", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("needsSync", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the description built once at class initialisation, the same instance on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Must stay equal to the "Animal" name used by createExpectedObjectSchemaInfo and by the
     * AnimalColumnInfo constructor when it looks up the object schema.
     */
    public static String getSimpleClassName() {
        return "Animal";
    }

    /**
     * Exposes the same "Animal" name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Animal";
    }

    /**
     * Builds column info from the given schema; the casts to AnimalColumnInfo elsewhere in this
     * class rely on the schema holding instances created this way for Animal.
     */
    public static AnimalColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AnimalColumnInfo(schemaInfo);
    }

    /**
     * Applies a JSONObject to a managed Animal and returns it. With update true an existing row
     * with the same uuid is reused; otherwise a new object is created with the JSON uuid. Only
     * keys present in the JSON are written, so absent keys leave the existing row's values, or the
     * new object's defaults, untouched, and nested animalRecords objects are handled recursively
     * with the same update flag.
     */
    public static Animal createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects fields the new object's construction must not fill; sized for the one
        // candidate, animalRecords.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_obranor_pasturemap_models_AnimalRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Animal.class);
            AnimalColumnInfo columnInfo = (AnimalColumnInfo) realm.getSchema().getColumnInfo(Animal.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a JSON null and for a missing key, so in either
            // case the lookup is skipped and rowIndex stays NO_MATCH.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy over the found row is built with defaults refused and no exclusions,
                // and the context is cleared in finally so a failed construction does not leave
                // this row in it.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Animal.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_obranor_pasturemap_models_AnimalRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // animalRecords is kept out of construction defaults because the JSON array below
            // replaces the list anyway.
            if (json.has("animalRecords")) {
                excludeFields.add("animalRecords");
            }
            // Creating an object needs the uuid key: a JSON null passes null as the primary key,
            // while a missing key throws. Example: {"uuid":"a1","identification":"x"} with update
            // false creates the a1 object and then sets identification; the same JSON without
            // "uuid" throws before any object is created.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    obj = (io.realm.com_obranor_pasturemap_models_AnimalRealmProxy) realm.createObjectInternal(Animal.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_obranor_pasturemap_models_AnimalRealmProxy) realm.createObjectInternal(Animal.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }

        // From here on every value goes through the proxy's own setters, so their null rules
        // apply; for example a JSON null for identification, url, method or datetimeModified
        // throws IllegalArgumentException from the setter, after earlier fields were already
        // written.
        final com_obranor_pasturemap_models_AnimalRealmProxyInterface objProxy = (com_obranor_pasturemap_models_AnimalRealmProxyInterface) obj;
        if (json.has("herdUuid")) {
            if (json.isNull("herdUuid")) {
                objProxy.realmSet$herdUuid(null);
            } else {
                objProxy.realmSet$herdUuid((String) json.getString("herdUuid"));
            }
        }
        if (json.has("ranchUuid")) {
            if (json.isNull("ranchUuid")) {
                objProxy.realmSet$ranchUuid(null);
            } else {
                objProxy.realmSet$ranchUuid((String) json.getString("ranchUuid"));
            }
        }
        if (json.has("datetimeModified")) {
            if (json.isNull("datetimeModified")) {
                objProxy.realmSet$datetimeModified(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number
                // read with getLong and used as milliseconds for new Date; for example 1000 gives
                // one second after the epoch.
                Object timestamp = json.get("datetimeModified");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeModified(new Date(json.getLong("datetimeModified")));
                }
            }
        }
        if (json.has("deleted")) {
            // deleted is a primitive boolean, so a JSON null cannot be passed on and is rejected
            // here directly.
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        if (json.has("identification")) {
            if (json.isNull("identification")) {
                objProxy.realmSet$identification(null);
            } else {
                objProxy.realmSet$identification((String) json.getString("identification"));
            }
        }
        if (json.has("birthDate")) {
            if (json.isNull("birthDate")) {
                objProxy.realmSet$birthDate(null);
            } else {
                // Same string-or-number date handling as datetimeModified, but this field is
                // nullable, so a JSON null above simply clears it.
                Object timestamp = json.get("birthDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$birthDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$birthDate(new Date(json.getLong("birthDate")));
                }
            }
        }
        if (json.has("dailyFeedIntakePercent")) {
            if (json.isNull("dailyFeedIntakePercent")) {
                objProxy.realmSet$dailyFeedIntakePercent(null);
            } else {
                // The JSON number is read with getDouble and autoboxed for the Double setter.
                objProxy.realmSet$dailyFeedIntakePercent((double) json.getDouble("dailyFeedIntakePercent"));
            }
        }
        if (json.has("avgDailyWeightGain")) {
            if (json.isNull("avgDailyWeightGain")) {
                objProxy.realmSet$avgDailyWeightGain(null);
            } else {
                objProxy.realmSet$avgDailyWeightGain((double) json.getDouble("avgDailyWeightGain"));
            }
        }
        if (json.has("datetimeCreated")) {
            if (json.isNull("datetimeCreated")) {
                objProxy.realmSet$datetimeCreated(null);
            } else {
                // Same string-or-number handling as the other dates; numbers are milliseconds
                // since the epoch.
                Object timestamp = json.get("datetimeCreated");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeCreated(new Date(json.getLong("datetimeCreated")));
                }
            }
        }
        if (json.has("herdMembershipDate")) {
            if (json.isNull("herdMembershipDate")) {
                objProxy.realmSet$herdMembershipDate(null);
            } else {
                Object timestamp = json.get("herdMembershipDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$herdMembershipDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$herdMembershipDate(new Date(json.getLong("herdMembershipDate")));
                }
            }
        }
        if (json.has("initialWeight")) {
            if (json.isNull("initialWeight")) {
                objProxy.realmSet$initialWeight(null);
            } else {
                objProxy.realmSet$initialWeight((double) json.getDouble("initialWeight"));
            }
        }
        if (json.has("initialWeighDate")) {
            if (json.isNull("initialWeighDate")) {
                objProxy.realmSet$initialWeighDate(null);
            } else {
                Object timestamp = json.get("initialWeighDate");
                if (timestamp instanceof String) {
                    objProxy.realmSet$initialWeighDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$initialWeighDate(new Date(json.getLong("initialWeighDate")));
                }
            }
        }
        if (json.has("animalRecords")) {
            if (json.isNull("animalRecords")) {
                // On this managed proxy a null list empties the stored links instead of being
                // rejected.
                objProxy.realmSet$animalRecords(null);
            } else {
                // An array replaces the whole list: the managed list is cleared and each element
                // is created or updated through the AnimalRecord proxy and appended, so an empty
                // array leaves no links. Every element must be a JSONObject, since getJSONObject
                // throws JSONException otherwise.
                objProxy.realmGet$animalRecords().clear();
                JSONArray array = json.getJSONArray("animalRecords");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AnimalRecord animalRecordsItem = com_obranor_pasturemap_models_AnimalRecordRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$animalRecords().add(animalRecordsItem);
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
        if (json.has("needsSync")) {
            if (json.isNull("needsSync")) {
                // needsSync is a primitive flag, so a JSON null is rejected here just as for
                // deleted.
                throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
            } else {
                objProxy.realmSet$needsSync((boolean) json.getBoolean("needsSync"));
            }
        }
        // The proxy is returned directly; it is already the managed Animal.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a fresh unmanaged Animal, then copies it into the
     * realm with copyToRealm and returns the managed result. Unlike createOrUpdateUsingJsonObject
     * it never reuses an existing row, and names it does not recognise are skipped so the reader
     * stays positioned on the next name.
     */
    @SuppressWarnings("cast")
    public static Animal createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final Animal obj = new Animal();
        final com_obranor_pasturemap_models_AnimalRealmProxyInterface objProxy = (com_obranor_pasturemap_models_AnimalRealmProxyInterface) obj;
        // Tracks whether a uuid name appeared at all; a JSON null still counts, so only a missing
        // name triggers the exception once the object ends.
        boolean hasUuid = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // Every branch must consume exactly one value: a null token is consumed with
                // skipValue before the setter runs, otherwise the reader would be out of step at
                // the next nextName call.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                hasUuid = true;
            } else if (name.equals("herdUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$herdUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$herdUuid(null);
                }
            } else if (name.equals("ranchUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ranchUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ranchUuid(null);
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
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // deleted is primitive, so a null cannot be stored; the token is consumed and
                    // the read is aborted with an exception.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                } else {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("identification")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$identification((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$identification(null);
                }
            } else if (name.equals("birthDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$birthDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as datetimeModified: a negative number is consumed but ignored,
                    // leaving birthDate unset.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$birthDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$birthDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("dailyFeedIntakePercent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dailyFeedIntakePercent((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dailyFeedIntakePercent(null);
                }
            } else if (name.equals("avgDailyWeightGain")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$avgDailyWeightGain((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$avgDailyWeightGain(null);
                }
            } else if (name.equals("datetimeCreated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeCreated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Negative numeric values are read and dropped here too, so they never become
                    // dates.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeCreated(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("herdMembershipDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$herdMembershipDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$herdMembershipDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$herdMembershipDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("initialWeight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$initialWeight((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$initialWeight(null);
                }
            } else if (name.equals("initialWeighDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$initialWeighDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$initialWeighDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$initialWeighDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("animalRecords")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$animalRecords(null);
                } else {
                    // A fresh unmanaged list is installed first, then each array element is parsed
                    // by the AnimalRecord proxy's stream reader and appended through the getter.
                    // beginArray and endArray must bracket the loop for the reader to stay in step
                    // with the stream.
                    objProxy.realmSet$animalRecords(new RealmList<AnimalRecord>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AnimalRecord item = com_obranor_pasturemap_models_AnimalRecordRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$animalRecords().add(item);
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
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // needsSync is primitive, so a null token ends the read with an exception.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
                } else {
                    objProxy.realmSet$needsSync((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are consumed whole, nested objects or arrays included, so extra
                // JSON properties are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the reader has moved past this object even when the
        // uuid is missing.
        if (!hasUuid) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // The value returned is the managed copy produced by copyToRealm, not the unmanaged obj
        // built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an already created row in a new proxy by filling the object context, constructing the
     * proxy and clearing the context again. With nothing excluded and defaults refused, the
     * constructor cannot write over values the row already holds, and clearing right after
     * construction keeps the next proxy from inheriting this row.
     */
    private static com_obranor_pasturemap_models_AnimalRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The new proxy does not accept default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Animal.class), false, Collections.<String> emptyList());
        io.realm.com_obranor_pasturemap_models_AnimalRealmProxy obj = new io.realm.com_obranor_pasturemap_models_AnimalRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Animal for object. A live proxy from the same realm file is returned
     * unchanged and one from a realm on another thread is rejected; frozen objects and proxies of
     * other files are treated like unmanaged ones and copied. The cache returns anything already
     * handled in this operation. With update true and a row already holding the same uuid, that
     * row is overwritten by update; otherwise copy creates a new row.
     */
    public static Animal copyOrUpdate(Realm realm, AnimalColumnInfo columnInfo, Animal object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes before the path check, so even an object from the same
                // file throws when its realm belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Keys are source objects; a hit means this object was already copied or matched earlier
        // in the same operation, which also stops cycles.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Animal) cachedRealmObject;
        }

        Animal realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Animal.class);
            long pkColumnKey = columnInfo.uuidColKey;
            com_obranor_pasturemap_models_AnimalRealmProxyInterface proxy = (com_obranor_pasturemap_models_AnimalRealmProxyInterface) object;
            long rowIndex = table.findFirstString(pkColumnKey, proxy.realmGet$uuid());
            if (rowIndex == Table.NO_MATCH) {
                // No row has this uuid, so the update request falls back to copy, which still
                // passes update on to nested records.
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped with defaults refused so constructing the proxy
                    // cannot change its stored values before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_obranor_pasturemap_models_AnimalRealmProxy();
                    // Caching the target before update runs lets nested records that lead back to
                    // this object resolve to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an Animal's values and returns its proxy. Scalars are gathered in an
     * OsObjectBuilder and written in one createNewObject call, and links are filled only after the
     * proxy is cached. Each AnimalRecord comes from the cache when present, otherwise from the
     * AnimalRecord proxy's copyOrUpdate with the same update flag and cache.
     */
    public static Animal copy(Realm realm, AnimalColumnInfo columnInfo, Animal newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Animal) cachedRealmObject;
        }

        com_obranor_pasturemap_models_AnimalRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_AnimalRealmProxyInterface) newObject;

        Table table = realm.getTable(Animal.class);
        // The ImportFlag set is handed to the builder, which applies it when the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.herdUuidColKey, realmObjectSource.realmGet$herdUuid());
        builder.addString(columnInfo.ranchUuidColKey, realmObjectSource.realmGet$ranchUuid());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addString(columnInfo.identificationColKey, realmObjectSource.realmGet$identification());
        builder.addDate(columnInfo.birthDateColKey, realmObjectSource.realmGet$birthDate());
        builder.addDouble(columnInfo.dailyFeedIntakePercentColKey, realmObjectSource.realmGet$dailyFeedIntakePercent());
        builder.addDouble(columnInfo.avgDailyWeightGainColKey, realmObjectSource.realmGet$avgDailyWeightGain());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.herdMembershipDateColKey, realmObjectSource.realmGet$herdMembershipDate());
        builder.addDouble(columnInfo.initialWeightColKey, realmObjectSource.realmGet$initialWeight());
        builder.addDate(columnInfo.initialWeighDateColKey, realmObjectSource.realmGet$initialWeighDate());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_obranor_pasturemap_models_AnimalRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<AnimalRecord> animalRecordsList = realmObjectSource.realmGet$animalRecords();
        // A null source list leaves the new object's list untouched; otherwise the list is cleared
        // and refilled in source order, so a record repeated in the source produces repeated
        // links.
        if (animalRecordsList != null) {
            RealmList<AnimalRecord> animalRecordsRealmList = realmObjectCopy.realmGet$animalRecords();
            animalRecordsRealmList.clear();
            for (int i = 0; i < animalRecordsList.size(); i++) {
                AnimalRecord item = animalRecordsList.get(i);
                AnimalRecord cacheitem = (AnimalRecord) cache.get(item);
                if (cacheitem != null) {
                    animalRecordsRealmList.add(cacheitem);
                } else {
                    animalRecordsRealmList.add(com_obranor_pasturemap_models_AnimalRecordRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_AnimalRecordRealmProxy.AnimalRecordColumnInfo) realm.getSchema().getColumnInfo(AnimalRecord.class), item, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one Animal straight into the table through native calls and returns the row's object
     * key, without creating proxies. A live proxy already in this realm file is not copied and its
     * existing key is returned. A uuid already present is passed to
     * throwDuplicatePrimaryKeyException rather than overwritten; insertOrUpdate is the variant
     * that reuses the row.
     */
    public static long insert(Realm realm, Animal object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Animal.class);
        long tableNativePtr = table.getNativePtr();
        AnimalColumnInfo columnInfo = (AnimalColumnInfo) realm.getSchema().getColumnInfo(Animal.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$uuid();
        // A null uuid skips the lookup, so rowIndex stays NO_MATCH and a row is created with a
        // null primary key value.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before nested records are inserted, so any nested insert that reaches this
        // object again finds its key in the cache instead of inserting it twice.
        cache.put(object, rowIndex);
        // Null values are skipped rather than written, leaving that column of the new row as
        // created; insertOrUpdate differs by writing explicit nulls.
        String realmGet$herdUuid = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$herdUuid();
        if (realmGet$herdUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
        }
        String realmGet$ranchUuid = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$ranchUuid();
        if (realmGet$ranchUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
        }
        Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        }
        // Booleans are written unconditionally since a primitive always has a value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$deleted(), false);
        String realmGet$identification = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$identification();
        if (realmGet$identification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
        }
        Date realmGet$birthDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$birthDate();
        if (realmGet$birthDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDateColKey, rowIndex, realmGet$birthDate.getTime(), false);
        }
        Double realmGet$dailyFeedIntakePercent = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$dailyFeedIntakePercent();
        if (realmGet$dailyFeedIntakePercent != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.dailyFeedIntakePercentColKey, rowIndex, realmGet$dailyFeedIntakePercent, false);
        }
        Double realmGet$avgDailyWeightGain = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$avgDailyWeightGain();
        if (realmGet$avgDailyWeightGain != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.avgDailyWeightGainColKey, rowIndex, realmGet$avgDailyWeightGain, false);
        }
        Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        }
        Date realmGet$herdMembershipDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$herdMembershipDate();
        if (realmGet$herdMembershipDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.herdMembershipDateColKey, rowIndex, realmGet$herdMembershipDate.getTime(), false);
        }
        Double realmGet$initialWeight = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$initialWeight();
        if (realmGet$initialWeight != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.initialWeightColKey, rowIndex, realmGet$initialWeight, false);
        }
        Date realmGet$initialWeighDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$initialWeighDate();
        if (realmGet$initialWeighDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.initialWeighDateColKey, rowIndex, realmGet$initialWeighDate.getTime(), false);
        }

        RealmList<AnimalRecord> animalRecordsList = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$animalRecords();
        if (animalRecordsList != null) {
            // Items are appended in source order to the new row's link list; each key comes from
            // the cache or from inserting the item through the AnimalRecord proxy, which receives
            // the same cache.
            OsList animalRecordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.animalRecordsColKey);
            for (AnimalRecord animalRecordsItem : animalRecordsList) {
                Long cacheItemIndexanimalRecords = cache.get(animalRecordsItem);
                if (cacheItemIndexanimalRecords == null) {
                    cacheItemIndexanimalRecords = com_obranor_pasturemap_models_AnimalRecordRealmProxy.insert(realm, animalRecordsItem, cache);
                }
                animalRecordsOsList.addRow(cacheItemIndexanimalRecords);
            }
        }

        String realmGet$url = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        }
        // The last scalar column; the object key of the row is then returned for callers such as
        // the list-linking loops of other proxies.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table, column info and primary-key column once and
     * applies the single-object logic to each element. Objects already in the cache are skipped
     * entirely, so a repeated element is written once, and a live proxy of this realm file only
     * has its existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Animal.class);
        long tableNativePtr = table.getNativePtr();
        AnimalColumnInfo columnInfo = (AnimalColumnInfo) realm.getSchema().getColumnInfo(Animal.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Animal object = null;
        while (objects.hasNext()) {
            object = (Animal) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // From here the loop body mirrors the single-object insert, so a uuid already in
                // the table is handed to throwDuplicatePrimaryKeyException just as there.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the link list is written so nested inserts that lead back to this
                // object reuse its key.
                cache.put(object, rowIndex);
                String realmGet$herdUuid = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$herdUuid();
                if (realmGet$herdUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
                }
                String realmGet$ranchUuid = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$ranchUuid();
                if (realmGet$ranchUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
                }
                Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$datetimeModified();
                if (realmGet$datetimeModified != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$deleted(), false);
                String realmGet$identification = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$identification();
                if (realmGet$identification != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
                }
                Date realmGet$birthDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$birthDate();
                if (realmGet$birthDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDateColKey, rowIndex, realmGet$birthDate.getTime(), false);
                }
                Double realmGet$dailyFeedIntakePercent = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$dailyFeedIntakePercent();
                if (realmGet$dailyFeedIntakePercent != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.dailyFeedIntakePercentColKey, rowIndex, realmGet$dailyFeedIntakePercent, false);
                }
                Double realmGet$avgDailyWeightGain = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$avgDailyWeightGain();
                if (realmGet$avgDailyWeightGain != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.avgDailyWeightGainColKey, rowIndex, realmGet$avgDailyWeightGain, false);
                }
                Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$datetimeCreated();
                if (realmGet$datetimeCreated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
                }
                Date realmGet$herdMembershipDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$herdMembershipDate();
                if (realmGet$herdMembershipDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.herdMembershipDateColKey, rowIndex, realmGet$herdMembershipDate.getTime(), false);
                }
                Double realmGet$initialWeight = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$initialWeight();
                if (realmGet$initialWeight != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.initialWeightColKey, rowIndex, realmGet$initialWeight, false);
                }
                Date realmGet$initialWeighDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$initialWeighDate();
                if (realmGet$initialWeighDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.initialWeighDateColKey, rowIndex, realmGet$initialWeighDate.getTime(), false);
                }

                RealmList<AnimalRecord> animalRecordsList = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$animalRecords();
                if (animalRecordsList != null) {
                    // Links are appended to the freshly created row; nested records not yet cached
                    // are inserted with the same cache.
                    OsList animalRecordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.animalRecordsColKey);
                    for (AnimalRecord animalRecordsItem : animalRecordsList) {
                        Long cacheItemIndexanimalRecords = cache.get(animalRecordsItem);
                        if (cacheItemIndexanimalRecords == null) {
                            cacheItemIndexanimalRecords = com_obranor_pasturemap_models_AnimalRecordRealmProxy.insert(realm, animalRecordsItem, cache);
                        }
                        animalRecordsOsList.addRow(cacheItemIndexanimalRecords);
                    }
                }

                String realmGet$url = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                }
                String realmGet$method = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$method();
                if (realmGet$method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$needsSync(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same uuid is reused instead of taking the duplicate-key
     * path, and every column is written: null values are stored with nativeSetNull so stale values
     * from the existing row do not survive. Returns the object key of the row written.
     */
    public static long insertOrUpdate(Realm realm, Animal object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Animal.class);
        long tableNativePtr = table.getNativePtr();
        AnimalColumnInfo columnInfo = (AnimalColumnInfo) realm.getSchema().getColumnInfo(Animal.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only a missing row is created; an existing one is overwritten field by field below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$herdUuid = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$herdUuid();
        if (realmGet$herdUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
        } else {
            // Explicitly clears the cell so an updated row does not keep its previous herdUuid
            // when the source has none.
            Table.nativeSetNull(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, false);
        }
        String realmGet$ranchUuid = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$ranchUuid();
        if (realmGet$ranchUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, false);
        }
        Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$deleted(), false);
        String realmGet$identification = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$identification();
        if (realmGet$identification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identificationColKey, rowIndex, false);
        }
        Date realmGet$birthDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$birthDate();
        if (realmGet$birthDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDateColKey, rowIndex, realmGet$birthDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.birthDateColKey, rowIndex, false);
        }
        Double realmGet$dailyFeedIntakePercent = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$dailyFeedIntakePercent();
        if (realmGet$dailyFeedIntakePercent != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.dailyFeedIntakePercentColKey, rowIndex, realmGet$dailyFeedIntakePercent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dailyFeedIntakePercentColKey, rowIndex, false);
        }
        Double realmGet$avgDailyWeightGain = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$avgDailyWeightGain();
        if (realmGet$avgDailyWeightGain != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.avgDailyWeightGainColKey, rowIndex, realmGet$avgDailyWeightGain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avgDailyWeightGainColKey, rowIndex, false);
        }
        Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
        }
        Date realmGet$herdMembershipDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$herdMembershipDate();
        if (realmGet$herdMembershipDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.herdMembershipDateColKey, rowIndex, realmGet$herdMembershipDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.herdMembershipDateColKey, rowIndex, false);
        }
        Double realmGet$initialWeight = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$initialWeight();
        if (realmGet$initialWeight != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.initialWeightColKey, rowIndex, realmGet$initialWeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.initialWeightColKey, rowIndex, false);
        }
        Date realmGet$initialWeighDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$initialWeighDate();
        if (realmGet$initialWeighDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.initialWeighDateColKey, rowIndex, realmGet$initialWeighDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.initialWeighDateColKey, rowIndex, false);
        }

        // The link list is reconciled as in realmSet$animalRecords: an equal-length source
        // overwrites positions with setRow, anything else clears the list and appends. Example:
        // two stored links and source [a, b] give setRow at 0 and 1; source [a] gives removeAll
        // then one addRow; a null source leaves the list empty.
        OsList animalRecordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.animalRecordsColKey);
        RealmList<AnimalRecord> animalRecordsList = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$animalRecords();
        if (animalRecordsList != null && animalRecordsList.size() == animalRecordsOsList.size()) {
            // Use the same list to update ref.
            int objectsCount = animalRecordsList.size();
            for (int i = 0; i < objectsCount; i++) {
                AnimalRecord animalRecordsItem = animalRecordsList.get(i);
                Long cacheItemIndexanimalRecords = cache.get(animalRecordsItem);
                if (cacheItemIndexanimalRecords == null) {
                    // Nested records go through the AnimalRecord proxy's insertOrUpdate, so they
                    // too are overwritten rather than rejected when their key already exists.
                    cacheItemIndexanimalRecords = com_obranor_pasturemap_models_AnimalRecordRealmProxy.insertOrUpdate(realm, animalRecordsItem, cache);
                }
                animalRecordsOsList.setRow(i, cacheItemIndexanimalRecords);
            }
        } else {
            animalRecordsOsList.removeAll();
            if (animalRecordsList != null) {
                for (AnimalRecord animalRecordsItem : animalRecordsList) {
                    Long cacheItemIndexanimalRecords = cache.get(animalRecordsItem);
                    if (cacheItemIndexanimalRecords == null) {
                        cacheItemIndexanimalRecords = com_obranor_pasturemap_models_AnimalRecordRealmProxy.insertOrUpdate(realm, animalRecordsItem, cache);
                    }
                    animalRecordsOsList.addRow(cacheItemIndexanimalRecords);
                }
            }
        }

        String realmGet$url = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
        }
        // Written unconditionally, like deleted, because a primitive always carries a value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the table, column info and key column are resolved once, and
     * each element not yet in the cache is either recorded by its existing key, if it is a live
     * proxy of this realm file, or written with the same overwrite-every-column logic as the
     * single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Animal.class);
        long tableNativePtr = table.getNativePtr();
        AnimalColumnInfo columnInfo = (AnimalColumnInfo) realm.getSchema().getColumnInfo(Animal.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Animal object = null;
        while (objects.hasNext()) {
            object = (Animal) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // An existing row with this uuid is reused, so no duplicate-key path exists in
                    // this loop.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$herdUuid = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$herdUuid();
                if (realmGet$herdUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, false);
                }
                String realmGet$ranchUuid = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$ranchUuid();
                if (realmGet$ranchUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, false);
                }
                Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$datetimeModified();
                if (realmGet$datetimeModified != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$deleted(), false);
                String realmGet$identification = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$identification();
                if (realmGet$identification != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.identificationColKey, rowIndex, false);
                }
                Date realmGet$birthDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$birthDate();
                if (realmGet$birthDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.birthDateColKey, rowIndex, realmGet$birthDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.birthDateColKey, rowIndex, false);
                }
                Double realmGet$dailyFeedIntakePercent = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$dailyFeedIntakePercent();
                if (realmGet$dailyFeedIntakePercent != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.dailyFeedIntakePercentColKey, rowIndex, realmGet$dailyFeedIntakePercent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dailyFeedIntakePercentColKey, rowIndex, false);
                }
                Double realmGet$avgDailyWeightGain = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$avgDailyWeightGain();
                if (realmGet$avgDailyWeightGain != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.avgDailyWeightGainColKey, rowIndex, realmGet$avgDailyWeightGain, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avgDailyWeightGainColKey, rowIndex, false);
                }
                Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$datetimeCreated();
                if (realmGet$datetimeCreated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
                }
                Date realmGet$herdMembershipDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$herdMembershipDate();
                if (realmGet$herdMembershipDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.herdMembershipDateColKey, rowIndex, realmGet$herdMembershipDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.herdMembershipDateColKey, rowIndex, false);
                }
                Double realmGet$initialWeight = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$initialWeight();
                if (realmGet$initialWeight != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.initialWeightColKey, rowIndex, realmGet$initialWeight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.initialWeightColKey, rowIndex, false);
                }
                Date realmGet$initialWeighDate = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$initialWeighDate();
                if (realmGet$initialWeighDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.initialWeighDateColKey, rowIndex, realmGet$initialWeighDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.initialWeighDateColKey, rowIndex, false);
                }

                // Same choice between in-place overwrite and full rebuild of the link list as in
                // the single-object method.
                OsList animalRecordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.animalRecordsColKey);
                RealmList<AnimalRecord> animalRecordsList = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$animalRecords();
                if (animalRecordsList != null && animalRecordsList.size() == animalRecordsOsList.size()) {
                    int objectsCount = animalRecordsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        AnimalRecord animalRecordsItem = animalRecordsList.get(i);
                        Long cacheItemIndexanimalRecords = cache.get(animalRecordsItem);
                        if (cacheItemIndexanimalRecords == null) {
                            cacheItemIndexanimalRecords = com_obranor_pasturemap_models_AnimalRecordRealmProxy.insertOrUpdate(realm, animalRecordsItem, cache);
                        }
                        animalRecordsOsList.setRow(i, cacheItemIndexanimalRecords);
                    }
                } else {
                    animalRecordsOsList.removeAll();
                    if (animalRecordsList != null) {
                        for (AnimalRecord animalRecordsItem : animalRecordsList) {
                            Long cacheItemIndexanimalRecords = cache.get(animalRecordsItem);
                            if (cacheItemIndexanimalRecords == null) {
                                cacheItemIndexanimalRecords = com_obranor_pasturemap_models_AnimalRecordRealmProxy.insertOrUpdate(realm, animalRecordsItem, cache);
                            }
                            animalRecordsOsList.addRow(cacheItemIndexanimalRecords);
                        }
                    }
                }

                String realmGet$url = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
                }
                String realmGet$method = ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$method();
                if (realmGet$method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRealmProxyInterface) object).realmGet$needsSync(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Animal from a managed one, following animalRecords links to at most
     * maxDepth levels. Returns null for a null source or when currentDepth already exceeds
     * maxDepth. The cache maps each managed object to its unmanaged copy and the shallowest depth
     * it was copied at, so shared records are copied once and cycles end.
     */
    public static Animal createDetachedCopy(Animal realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        Animal unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Animal();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth already reaches at least as far down,
            // so it is returned as is. When this object is now reached at a smaller depth, the
            // existing copy is reused but refilled with the lower minDepth so its links can go
            // deeper. Example: first reached at depth 2 with maxDepth 2, its list was null;
            // reached again at depth 1, the list is now copied.
            if (currentDepth >= cachedObject.minDepth) {
                return (Animal)cachedObject.object;
            }
            unmanagedObject = (Animal) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_obranor_pasturemap_models_AnimalRealmProxyInterface unmanagedCopy = (com_obranor_pasturemap_models_AnimalRealmProxyInterface) unmanagedObject;
        com_obranor_pasturemap_models_AnimalRealmProxyInterface realmSource = (com_obranor_pasturemap_models_AnimalRealmProxyInterface) realmObject;
        // unmanagedObject is a plain Animal, so this calls Animal's own realmSet$uuid rather than
        // the override above that throws on change.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$herdUuid(realmSource.realmGet$herdUuid());
        unmanagedCopy.realmSet$ranchUuid(realmSource.realmGet$ranchUuid());
        unmanagedCopy.realmSet$datetimeModified(realmSource.realmGet$datetimeModified());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$identification(realmSource.realmGet$identification());
        unmanagedCopy.realmSet$birthDate(realmSource.realmGet$birthDate());
        unmanagedCopy.realmSet$dailyFeedIntakePercent(realmSource.realmGet$dailyFeedIntakePercent());
        unmanagedCopy.realmSet$avgDailyWeightGain(realmSource.realmGet$avgDailyWeightGain());
        unmanagedCopy.realmSet$datetimeCreated(realmSource.realmGet$datetimeCreated());
        unmanagedCopy.realmSet$herdMembershipDate(realmSource.realmGet$herdMembershipDate());
        unmanagedCopy.realmSet$initialWeight(realmSource.realmGet$initialWeight());
        unmanagedCopy.realmSet$initialWeighDate(realmSource.realmGet$initialWeighDate());

        // Deep copy of animalRecords
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list, so a copy
            // at maxDepth carries no list at all.
            unmanagedCopy.realmSet$animalRecords(null);
        } else {
            RealmList<AnimalRecord> managedanimalRecordsList = realmSource.realmGet$animalRecords();
            // The new list is attached before it is filled, and each record is detached one level
            // deeper with the shared cache. Example: with maxDepth 1 from depth 0, records are
            // detached at depth 1, the limit.
            RealmList<AnimalRecord> unmanagedanimalRecordsList = new RealmList<AnimalRecord>();
            unmanagedCopy.realmSet$animalRecords(unmanagedanimalRecordsList);
            int nextDepth = currentDepth + 1;
            int size = managedanimalRecordsList.size();
            for (int i = 0; i < size; i++) {
                AnimalRecord item = managedanimalRecordsList.get(i);
                AnimalRecord unmanagedItem = com_obranor_pasturemap_models_AnimalRecordRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache);
                unmanagedanimalRecordsList.add(unmanagedItem);
            }
        }

        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$method(realmSource.realmGet$method());
        unmanagedCopy.realmSet$needsSync(realmSource.realmGet$needsSync());
        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row realmObject with every value from newObject in one
     * updateExistingObject call and returns realmObject. Nested records are resolved from the
     * cache or through the AnimalRecord proxy's copyOrUpdate with update forced to true, whatever
     * flag the outer call used.
     */
    static Animal update(Realm realm, AnimalColumnInfo columnInfo, Animal realmObject, Animal newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_AnimalRealmProxyInterface realmObjectTarget = (com_obranor_pasturemap_models_AnimalRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_AnimalRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_AnimalRealmProxyInterface) newObject;
        Table table = realm.getTable(Animal.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // uuid is included again; it equals the value copyOrUpdate used to find this row.
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.herdUuidColKey, realmObjectSource.realmGet$herdUuid());
        builder.addString(columnInfo.ranchUuidColKey, realmObjectSource.realmGet$ranchUuid());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addString(columnInfo.identificationColKey, realmObjectSource.realmGet$identification());
        builder.addDate(columnInfo.birthDateColKey, realmObjectSource.realmGet$birthDate());
        builder.addDouble(columnInfo.dailyFeedIntakePercentColKey, realmObjectSource.realmGet$dailyFeedIntakePercent());
        builder.addDouble(columnInfo.avgDailyWeightGainColKey, realmObjectSource.realmGet$avgDailyWeightGain());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.herdMembershipDateColKey, realmObjectSource.realmGet$herdMembershipDate());
        builder.addDouble(columnInfo.initialWeightColKey, realmObjectSource.realmGet$initialWeight());
        builder.addDate(columnInfo.initialWeighDateColKey, realmObjectSource.realmGet$initialWeighDate());

        RealmList<AnimalRecord> animalRecordsList = realmObjectSource.realmGet$animalRecords();
        if (animalRecordsList != null) {
            RealmList<AnimalRecord> animalRecordsManagedCopy = new RealmList<AnimalRecord>();
            for (int i = 0; i < animalRecordsList.size(); i++) {
                AnimalRecord animalRecordsItem = animalRecordsList.get(i);
                AnimalRecord cacheAnimalRecord = (AnimalRecord) cache.get(animalRecordsItem);
                if (cacheAnimalRecord != null) {
                    animalRecordsManagedCopy.add(cacheAnimalRecord);
                } else {
                    animalRecordsManagedCopy.add(com_obranor_pasturemap_models_AnimalRecordRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_AnimalRecordRealmProxy.AnimalRecordColumnInfo) realm.getSchema().getColumnInfo(AnimalRecord.class), animalRecordsItem, true, cache, flags));
                }
            }
            // The list is collected as managed objects first and handed to the builder whole, so
            // the link column is replaced in the same update as the scalars.
            builder.addObjectList(columnInfo.animalRecordsColKey, animalRecordsManagedCopy);
        } else {
            // A null source list is sent as an empty one, so updating with a null list removes all
            // existing links instead of leaving them.
            builder.addObjectList(columnInfo.animalRecordsColKey, new RealmList<AnimalRecord>());
        }

        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());
        // Applies all gathered values to the row that realmObject wraps; the source object itself
        // is not modified.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns "Invalid object" once the object is deleted or its realm closed, because the
        // getters below would otherwise fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Nullable fields print the text null; the link list prints only its size, for example
        // RealmList<AnimalRecord>[3], never its contents.
        StringBuilder stringBuilder = new StringBuilder("Animal = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{herdUuid:");
        stringBuilder.append(realmGet$herdUuid() != null ? realmGet$herdUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ranchUuid:");
        stringBuilder.append(realmGet$ranchUuid() != null ? realmGet$ranchUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datetimeModified:");
        stringBuilder.append(realmGet$datetimeModified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identification:");
        stringBuilder.append(realmGet$identification());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthDate:");
        stringBuilder.append(realmGet$birthDate() != null ? realmGet$birthDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dailyFeedIntakePercent:");
        stringBuilder.append(realmGet$dailyFeedIntakePercent() != null ? realmGet$dailyFeedIntakePercent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avgDailyWeightGain:");
        stringBuilder.append(realmGet$avgDailyWeightGain() != null ? realmGet$avgDailyWeightGain() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datetimeCreated:");
        stringBuilder.append(realmGet$datetimeCreated() != null ? realmGet$datetimeCreated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{herdMembershipDate:");
        stringBuilder.append(realmGet$herdMembershipDate() != null ? realmGet$herdMembershipDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initialWeight:");
        stringBuilder.append(realmGet$initialWeight() != null ? realmGet$initialWeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{initialWeighDate:");
        stringBuilder.append(realmGet$initialWeighDate() != null ? realmGet$initialWeighDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{animalRecords:");
        stringBuilder.append("RealmList<AnimalRecord>[").append(realmGet$animalRecords().size()).append("]");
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

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored object rather than field values, combining realm file
     * path, table name and object key with the 17/31 scheme, so two proxies for one row hash alike
     * and field changes do not alter the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int by XOR of its high and low halves; for example key
        // 0x100000002 contributes 1 XOR 2, which is 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Equal only for proxies of the same class on the same realm file, both frozen or both live,
     * at the same realm version, in the same table and with the same object key. hashCode leaves
     * the version out, which keeps equal objects hashing alike while letting snapshots at
     * different versions differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so a plain unmanaged Animal is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_obranor_pasturemap_models_AnimalRealmProxy aAnimal = (com_obranor_pasturemap_models_AnimalRealmProxy)o;

        final BaseRealm otherRealm = aAnimal.proxyState.getRealm$realm();
        final BaseRealm thisRealm = this.proxyState.getRealm$realm();
        final String otherRealmPath = otherRealm.getPath();
        final String realmPath = thisRealm.getPath();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Frozen snapshots at different versions, or a frozen and a live object pointing at one
        // row, fail here even though the row key may match.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAnimal.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Final identity test: after path, state, version and table agree, the object key alone
        // decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aAnimal.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
