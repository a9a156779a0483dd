/*
 * Binds the AnimalRecord model to a Realm table of fifteen persisted columns keyed by the string
 * uuid. Proxy instances read and write one database Row through column keys held in
 * AnimalRecordColumnInfo, and ProxyState carries the realm, the row and whether construction is
 * still under way. Static helpers bring data in from JSON objects and streams, through
 * copyOrUpdate with copy or update built on OsObjectBuilder, and through insert or insertOrUpdate
 * using native table calls. createDetachedCopy takes data out into plain objects. A proxy gets its
 * row from the thread-local BaseRealm.objectContext, which callers set just before constructing it
 * and clear right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obranor.pasturemap.models.AnimalRecord;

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
 * Managed form of AnimalRecord: every realmGet$/realmSet$ override below goes to the bound row, so
 * values live in the database and not in this Java object. It also implements the proxy interface,
 * so the static helpers can call the same accessors on managed proxies and on plain AnimalRecord
 * instances.
 */
public class com_obranor_pasturemap_models_AnimalRecordRealmProxy extends AnimalRecord
        implements RealmObjectProxy, com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface {

    /**
     * Caches the column key of each persisted property, resolved by name once per schema, so
     * accessors can address cells by key. Each field here must also be registered in the schema
     * constructor and listed in copy(ColumnInfo, ColumnInfo), or the path that misses it leaves
     * that key unset.
     */
    static final class AnimalRecordColumnInfo extends ColumnInfo {
        long uuidColKey;
        long animalUuidColKey;
        long herdUuidColKey;
        long datetimeModifiedColKey;
        long deletedColKey;
        long recordDateColKey;
        long weightColKey;
        long notesColKey;
        long localPhotoUriColKey;
        long photoUrlColKey;
        long shouldUploadColKey;
        long deletedPhotoUrlColKey;
        long urlColKey;
        long methodColKey;
        long needsSyncColKey;

        AnimalRecordColumnInfo(OsSchemaInfo schemaInfo) {
            // 15 equals the number of addColumnDetails calls below and the persisted count given
            // to the schema builder in createExpectedObjectSchemaInfo; adding or removing a
            // property means changing all three.
            super(15);
            // Looks the table up by its internal name, which must match
            // ClassNameHelper.INTERNAL_CLASS_NAME and the name given to the schema builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AnimalRecord");
            // The first argument is the Java field name and the second the column name in the
            // file; they are identical for every property here, and the returned key is what the
            // Row and Table accessors take.
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.animalUuidColKey = addColumnDetails("animalUuid", "animalUuid", objectSchemaInfo);
            this.herdUuidColKey = addColumnDetails("herdUuid", "herdUuid", objectSchemaInfo);
            this.datetimeModifiedColKey = addColumnDetails("datetimeModified", "datetimeModified", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.recordDateColKey = addColumnDetails("recordDate", "recordDate", objectSchemaInfo);
            this.weightColKey = addColumnDetails("weight", "weight", objectSchemaInfo);
            this.notesColKey = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.localPhotoUriColKey = addColumnDetails("localPhotoUri", "localPhotoUri", objectSchemaInfo);
            this.photoUrlColKey = addColumnDetails("photoUrl", "photoUrl", objectSchemaInfo);
            this.shouldUploadColKey = addColumnDetails("shouldUpload", "shouldUpload", objectSchemaInfo);
            this.deletedPhotoUrlColKey = addColumnDetails("deletedPhotoUrl", "deletedPhotoUrl", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.methodColKey = addColumnDetails("method", "method", objectSchemaInfo);
            this.needsSyncColKey = addColumnDetails("needsSync", "needsSync", objectSchemaInfo);
        }

        /**
         * Snapshot constructor: the base class copies its own state along with the mutable flag,
         * then copy(src, this) fills in the fifteen key fields, which the base constructor does
         * not know about.
         */
        AnimalRecordColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AnimalRecordColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AnimalRecordColumnInfo src = (AnimalRecordColumnInfo) rawSrc;
            final AnimalRecordColumnInfo dst = (AnimalRecordColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.animalUuidColKey = src.animalUuidColKey;
            dst.herdUuidColKey = src.herdUuidColKey;
            dst.datetimeModifiedColKey = src.datetimeModifiedColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.recordDateColKey = src.recordDateColKey;
            dst.weightColKey = src.weightColKey;
            dst.notesColKey = src.notesColKey;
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
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both stay null until realm$injectObjectContext runs; an accessor called before that fails
     * with a NullPointerException on proxyState.
     */
    private AnimalRecordColumnInfo columnInfo;
    private ProxyState<AnimalRecord> proxyState;

    /**
     * The internal table name returned by getSimpleClassName; it has to match the name used in
     * createExpectedObjectSchemaInfo and in the column info lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AnimalRecord";
    }

    /**
     * Dereferences proxyState without assigning it, so the proxy must already have its context
     * before this body runs; realm$injectObjectContext is the only method here that assigns
     * proxyState. Marking construction finished switches the setters from their default-value path
     * to their checked path, after which setting uuid throws.
     */
    com_obranor_pasturemap_models_AnimalRecordRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info and flags that a caller placed in the thread-local
     * context into this proxy's own fields, so the proxy keeps them after the context is cleared.
     */
    @Override
    public void realm$injectObjectContext() {
        // A proxy that already has state keeps it, so a second call does not rebind it to whatever
        // row the context holds by then.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this model's column info, as
        // newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do.
        this.columnInfo = (AnimalRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AnimalRecord>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The setters read acceptDefaultValue only while construction is under way, to decide
        // whether assignments made during construction reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$uuid() {
        // checkIfValid runs before each read and write in this class, so a realm that can no
        // longer be used raises its own error before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // uuid is required, so the value is read without an isNull check.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * The primary key is fixed when the row is created, so during construction this setter ignores
     * its argument, and afterwards it refuses any change.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        // The validity check comes first, so on an unusable realm that error is raised instead of
        // the RealmException below.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$animalUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.animalUuidColKey);
    }

    /**
     * The setters share one pattern. While the proxy is under construction they write through the
     * table with the default flag set. Afterwards they check validity and write through the row.
     * For optional columns a null goes to setNull.
     */
    @Override
    public void realmSet$animalUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            // During construction the write goes through the Table, using the object key and a
            // true default flag, not through the Row setters used later.
            final Row obj = proxyState.getRow$realm();
            // animalUuid is optional, so null empties the cell instead of raising an error.
            if (value == null) {
                obj.getTable().setNull(columnInfo.animalUuidColKey, obj.getObjectKey(), true);
            } else {
                obj.getTable().setString(columnInfo.animalUuidColKey, obj.getObjectKey(), value, true);
            }
            return;
        }
        // Construction is over at this point: validate the realm, then write through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.animalUuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.animalUuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$herdUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.herdUuidColKey);
    }

    @Override
    public void realmSet$herdUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                obj.getTable().setNull(columnInfo.herdUuidColKey, obj.getObjectKey(), true);
            } else {
                obj.getTable().setString(columnInfo.herdUuidColKey, obj.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.herdUuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.herdUuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$datetimeModified() {
        proxyState.getRealm$realm().checkIfValid();
        // datetimeModified is required, so unlike recordDate its date is read without checking for
        // null.
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeModifiedColKey);
    }

    /**
     * Rejects null in both phases because the column is required; the exception is raised before
     * anything is written, so the cell keeps its value.
     */
    @Override
    public void realmSet$datetimeModified(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                // A null is refused even as a default assignment, before anything reaches the
                // table.
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
            }
            obj.getTable().setDate(columnInfo.datetimeModifiedColKey, obj.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.datetimeModifiedColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        // Booleans are primitive, so neither the getter nor the setter has a null branch.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    @Override
    public void realmSet$deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            obj.getTable().setBoolean(columnInfo.deletedColKey, obj.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$recordDate() {
        proxyState.getRealm$realm().checkIfValid();
        // recordDate is optional: an empty cell is reported as null before getDate is asked for a
        // value.
        if (proxyState.getRow$realm().isNull(columnInfo.recordDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.recordDateColKey);
    }

    @Override
    public void realmSet$recordDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                obj.getTable().setNull(columnInfo.recordDateColKey, obj.getObjectKey(), true);
            } else {
                obj.getTable().setDate(columnInfo.recordDateColKey, obj.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recordDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.recordDateColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Double realmGet$weight() {
        proxyState.getRealm$realm().checkIfValid();
        // weight is an optional double, so the getter checks isNull and returns a boxed Double;
        // this keeps a stored 0.0 distinct from an empty cell.
        if (proxyState.getRow$realm().isNull(columnInfo.weightColKey)) {
            return null;
        }
        // The primitive from getDouble is boxed into the Double that the signature returns.
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.weightColKey);
    }

    @Override
    public void realmSet$weight(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                obj.getTable().setNull(columnInfo.weightColKey, obj.getObjectKey(), true);
            } else {
                // The Double is unboxed for setDouble only on this branch, after the null case has
                // been taken above.
                obj.getTable().setDouble(columnInfo.weightColKey, obj.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weightColKey);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.weightColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesColKey);
    }

    /**
     * Optional string handled like animalUuid: in either phase a null empties the cell and any
     * other value is stored as given.
     */
    @Override
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                obj.getTable().setNull(columnInfo.notesColKey, obj.getObjectKey(), true);
            } else {
                obj.getTable().setString(columnInfo.notesColKey, obj.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.notesColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$localPhotoUri() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localPhotoUriColKey);
    }

    /**
     * Same optional-string pattern as notes; photoUrl and deletedPhotoUrl below work the same way.
     */
    @Override
    public void realmSet$localPhotoUri(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                obj.getTable().setNull(columnInfo.localPhotoUriColKey, obj.getObjectKey(), true);
            } else {
                obj.getTable().setString(columnInfo.localPhotoUriColKey, obj.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localPhotoUriColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.localPhotoUriColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$photoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photoUrlColKey);
    }

    @Override
    public void realmSet$photoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                obj.getTable().setNull(columnInfo.photoUrlColKey, obj.getObjectKey(), true);
            } else {
                obj.getTable().setString(columnInfo.photoUrlColKey, obj.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photoUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.photoUrlColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$shouldUpload() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shouldUploadColKey);
    }

    /**
     * Same primitive-boolean pattern as deleted: there is no null case, and when defaults are
     * accepted the construction path writes the value unconditionally.
     */
    @Override
    public void realmSet$shouldUpload(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            obj.getTable().setBoolean(columnInfo.shouldUploadColKey, obj.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.shouldUploadColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$deletedPhotoUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deletedPhotoUrlColKey);
    }

    @Override
    public void realmSet$deletedPhotoUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                obj.getTable().setNull(columnInfo.deletedPhotoUrlColKey, obj.getObjectKey(), true);
            } else {
                obj.getTable().setString(columnInfo.deletedPhotoUrlColKey, obj.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedPhotoUrlColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.deletedPhotoUrlColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * url is required: null is refused in both phases, which among the string columns is true only
     * of url and method.
     */
    @Override
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                // The null test comes after the acceptDefaultValue test, so when defaults are not
                // accepted a null default is dropped silently, and only when they are accepted
                // does it raise.
                throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            }
            obj.getTable().setString(columnInfo.urlColKey, obj.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$method() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.methodColKey);
    }

    /**
     * Required like url, with the same null rejection in both phases.
     */
    @Override
    public void realmSet$method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
            }
            obj.getTable().setString(columnInfo.methodColKey, obj.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.methodColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$needsSync() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.needsSyncColKey);
    }

    /**
     * Third required boolean, handled exactly like deleted and shouldUpload.
     */
    @Override
    public void realmSet$needsSync(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Don't change the field if default values are not allowed
                return;
            }
            final Row obj = proxyState.getRow$realm();
            obj.getTable().setBoolean(columnInfo.needsSyncColKey, obj.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.needsSyncColKey, value);
    }

    /**
     * Describes the table this proxy expects. There is one persisted property per column key
     * above, in the same order, and the flags match how the setters handle null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts are 15 persisted properties and 0 computed ones; the persisted count must
        // match the properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AnimalRecord", 15, 0);
        // Flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, false, true);
        // Optional columns, whose last flag is false, are exactly the ones whose setters accept
        // null: animalUuid, herdUuid, recordDate, weight, notes, localPhotoUri, photoUrl and
        // deletedPhotoUrl.
        builder.addPersistedProperty("animalUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("herdUuid", RealmFieldType.STRING, false, false, false);
        // Required columns, whose last flag is true, match the setters that throw on null or take
        // primitives: datetimeModified, deleted, shouldUpload, url, method and needsSync, plus
        // uuid.
        builder.addPersistedProperty("datetimeModified", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("recordDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("weight", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("localPhotoUri", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("photoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shouldUpload", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("deletedPhotoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("method", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("needsSync", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from a live schema, which must already describe the AnimalRecord
     * table for the lookups in the constructor to succeed.
     */
    public static AnimalRecordColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AnimalRecordColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Applies a JSON object to the realm. With update set, an existing row whose uuid matches is
     * reused; otherwise a new row is created with the JSON uuid. Every other key present in the
     * JSON is then written through the proxy setters. Keys absent from the JSON leave the row as
     * it is, so an update only changes the fields it names.
     */
    public static AnimalRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        AnimalRecord obj = null;
        if (update) {
            Table table = realm.getTable(AnimalRecord.class);
            AnimalRecordColumnInfo columnInfo = (AnimalRecordColumnInfo) realm.getSchema().getColumnInfo(AnimalRecord.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for a missing key and for a JSON null alike, so either
            // case skips the lookup and leads to creating a row.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy takes its row from the thread-local context. Passing false means
                    // default values are not accepted, so the setters cannot overwrite the
                    // existing row while the proxy is being built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AnimalRecord.class), false, Collections.<String> emptyList());
                    obj = new com_obranor_pasturemap_models_AnimalRecordRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. A uuid key is then mandatory, but
            // its value may be JSON null: {"uuid": null} creates a row with a null key, while {}
            // raises IllegalArgumentException.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    obj = (com_obranor_pasturemap_models_AnimalRecordRealmProxy) realm.createObjectInternal(AnimalRecord.class, null, true, excludeFields);
                } else {
                    obj = (com_obranor_pasturemap_models_AnimalRecordRealmProxy) realm.createObjectInternal(AnimalRecord.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }
        // obj is now a managed proxy whose construction has finished, so each setter below writes
        // straight into the row and applies the required-field checks.
        final com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface objProxy = (com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) obj;
        if (json.has("animalUuid")) {
            if (json.isNull("animalUuid")) {
                objProxy.realmSet$animalUuid(null);
            } else {
                objProxy.realmSet$animalUuid((String) json.getString("animalUuid"));
            }
        }
        if (json.has("herdUuid")) {
            if (json.isNull("herdUuid")) {
                objProxy.realmSet$herdUuid(null);
            } else {
                objProxy.realmSet$herdUuid((String) json.getString("herdUuid"));
            }
        }
        if (json.has("datetimeModified")) {
            if (json.isNull("datetimeModified")) {
                // A JSON null is passed on to the setter, which throws because datetimeModified is
                // required.
                objProxy.realmSet$datetimeModified(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number
                // taken as milliseconds since the epoch; for example 1000 becomes a Date one
                // second after the epoch.
                Object timestamp = json.get("datetimeModified");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeModified(new Date(json.getLong("datetimeModified")));
                }
            }
        }
        // Required booleans reject JSON null here, before the setter is reached; otherwise
        // getBoolean reads the value.
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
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
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                objProxy.realmSet$weight(null);
            } else {
                // getDouble also accepts integer JSON numbers, so 350 is stored as 350.0.
                objProxy.realmSet$weight((double) json.getDouble("weight"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmSet$notes((String) json.getString("notes"));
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
                // url is required, so a JSON null for it makes the setter throw; method below
                // behaves the same way.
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
        // Returns the proxy, whether it was bound to an existing row or to a row created above.
        return obj;
    }

    /**
     * Streams one JSON object into a plain AnimalRecord, then copies it into the realm in one
     * step, so nothing is written until the whole object has been read and the uuid check has
     * passed.
     */
    @SuppressWarnings("cast")
    public static AnimalRecord createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The object is not yet in a realm, so the setter calls below act on the plain instance
        // and not on a row.
        final AnimalRecord obj = new AnimalRecord();
        final com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface objProxy = (com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched one at a time, and each branch must consume exactly one value so
            // that the reader stays aligned for the next nextName call.
            if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    // skipValue consumes the JSON null so that the next name read lines up.
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                // Set even when the uuid is JSON null; only a missing uuid key fails the check
                // after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("animalUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$animalUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$animalUuid(null);
                }
            } else if (name.equals("herdUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$herdUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$herdUuid(null);
                }
            } else if (name.equals("datetimeModified")) {
                // Three shapes are accepted for a date: null, a number read as epoch milliseconds,
                // or a string parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeModified(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are read but then dropped, leaving the field as it was: -1
                    // is ignored, while 0 becomes the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeModified(new Date(timestamp));
                    }
                } else {
                    // Any other token goes to stringToDate; a boolean or an object here makes
                    // nextString throw IllegalStateException.
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("deleted")) {
                // Required booleans refuse JSON null, consuming it before throwing; shouldUpload
                // and needsSync use the same branch shape.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                } else {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("recordDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$recordDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as for datetimeModified: negative timestamps are skipped.
                    if (timestamp > -1) {
                        objProxy.realmSet$recordDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$recordDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("weight")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble also parses a numeric string, and the result is boxed for the
                    // Double setter.
                    objProxy.realmSet$weight((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$weight(null);
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$notes(null);
                }
            } else if (name.equals("localPhotoUri")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$localPhotoUri((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$localPhotoUri(null);
                }
            } else if (name.equals("photoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$photoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$photoUrl(null);
                }
            } else if (name.equals("shouldUpload")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shouldUpload' to null.");
                } else {
                    objProxy.realmSet$shouldUpload((boolean) reader.nextBoolean());
                }
            } else if (name.equals("deletedPhotoUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deletedPhotoUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deletedPhotoUrl(null);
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
                    throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
                } else {
                    objProxy.realmSet$needsSync((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            // Checked only after the whole object has been read, so a missing uuid is reported
            // once the stream is consumed but before anything reaches the realm.
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // copyToRealm creates the row from the plain object; the value returned is the managed
        // result of that call, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy for a row that already exists. The context is filled with realm, row and
     * column info, the proxy takes them from there during construction, and the context is cleared
     * at once so that no later construction on this thread reuses them.
     */
    private static com_obranor_pasturemap_models_AnimalRecordRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AnimalRecord.class), false, Collections.<String> emptyList());
        com_obranor_pasturemap_models_AnimalRecordRealmProxy obj = new com_obranor_pasturemap_models_AnimalRecordRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed AnimalRecord for object. An unfrozen proxy already in this realm file is
     * returned unchanged, and one from a realm on another thread is refused. Anything else is
     * copied in, or, with update set, merged into the row that has the same uuid.
     */
    public static AnimalRecord copyOrUpdate(Realm realm, AnimalRecordColumnInfo columnInfo, AnimalRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are treated as data to copy, even when they come
        // from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so a proxy of the same file used from
                // another thread is also refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already stored, so no copy is
                // made; a proxy of a different file falls through and is copied like a plain
                // object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object handled in this import to its managed proxy, so a
        // source reached twice yields one row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AnimalRecord) cachedRealmObject;
        }

        AnimalRecord realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AnimalRecord.class);
            long pkColumnKey = columnInfo.uuidColKey;
            String value = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) object).realmGet$uuid();
            // Primary-key lookup; NO_MATCH turns the update into a plain copy into a new row.
            long objKey = table.findFirstString(pkColumnKey, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_obranor_pasturemap_models_AnimalRecordRealmProxy();
                    // Cached before update runs, so for the rest of the import this source maps to
                    // the existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the matched row and copy creates a new one; copy still receives the
        // caller's update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's fifteen values. The values are gathered into an
     * OsObjectBuilder, so the row is created with all of them at once. The new row is then wrapped
     * in a proxy and recorded in the cache.
     */
    public static AnimalRecord copy(Realm realm, AnimalRecordColumnInfo columnInfo, AnimalRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this import returns its earlier proxy instead of creating a
        // second row.
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AnimalRecord) cachedRealmObject;
        }

        com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) newObject;
        Table table = realm.getTable(AnimalRecord.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.animalUuidColKey, realmObjectSource.realmGet$animalUuid());
        builder.addString(columnInfo.herdUuidColKey, realmObjectSource.realmGet$herdUuid());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addDate(columnInfo.recordDateColKey, realmObjectSource.realmGet$recordDate());
        builder.addDouble(columnInfo.weightColKey, realmObjectSource.realmGet$weight());
        builder.addString(columnInfo.notesColKey, realmObjectSource.realmGet$notes());
        builder.addString(columnInfo.localPhotoUriColKey, realmObjectSource.realmGet$localPhotoUri());
        builder.addString(columnInfo.photoUrlColKey, realmObjectSource.realmGet$photoUrl());
        builder.addBoolean(columnInfo.shouldUploadColKey, realmObjectSource.realmGet$shouldUpload());
        builder.addString(columnInfo.deletedPhotoUrlColKey, realmObjectSource.realmGet$deletedPhotoUrl());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Binds a proxy to the new row through the thread-local context; caching it next makes a
        // repeat of newObject in the same import return this proxy.
        com_obranor_pasturemap_models_AnimalRecordRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row through native table calls, without creating a proxy, and returns
     * the row's object key. An unfrozen proxy of this realm file just returns its own key. A uuid
     * already present in the table is passed to throwDuplicatePrimaryKeyException instead of being
     * overwritten.
     */
    public static long insert(Realm realm, AnimalRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AnimalRecord.class);
        // The native pointer lets each field be written by static Table calls without building a
        // Row object.
        long tableNativePtr = table.getNativePtr();
        com_obranor_pasturemap_models_AnimalRecordRealmProxy.AnimalRecordColumnInfo columnInfo = (com_obranor_pasturemap_models_AnimalRecordRealmProxy.AnimalRecordColumnInfo) realm.getSchema().getColumnInfo(AnimalRecord.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) object).realmGet$uuid();
        // With a null uuid no lookup runs, so the row is created with a null primary key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row and sets uuid in one call, which is why uuid
            // is not written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written; the batch insert uses the cache to skip objects
        // it has already handled.
        cache.put(object, rowIndex);
        String realmGet$animalUuid = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$animalUuid();
        // Null optional values are skipped, since a freshly created row holds no earlier value to
        // clear; insertOrUpdate writes explicit nulls instead.
        if (realmGet$animalUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.animalUuidColKey, rowIndex, realmGet$animalUuid, false);
        }
        String realmGet$herdUuid = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$herdUuid();
        if (realmGet$herdUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
        }
        java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            // Dates are stored as their getTime() value in milliseconds.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        }
        // Primitive booleans have no null case and are written unconditionally; the trailing false
        // marks each write as not being a default value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$deleted(), false);
        java.util.Date realmGet$recordDate = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$recordDate();
        if (realmGet$recordDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.recordDateColKey, rowIndex, realmGet$recordDate.getTime(), false);
        }
        Double realmGet$weight = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$weight();
        if (realmGet$weight != null) {
            // The boxed weight is unboxed for nativeSetDouble only after the null check.
            Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, realmGet$weight, false);
        }
        String realmGet$notes = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
        }
        String realmGet$localPhotoUri = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$localPhotoUri();
        if (realmGet$localPhotoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
        }
        String realmGet$photoUrl = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$photoUrl();
        if (realmGet$photoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$shouldUpload(), false);
        String realmGet$deletedPhotoUrl = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$deletedPhotoUrl();
        if (realmGet$deletedPhotoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
        }
        String realmGet$url = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its pointer and the column info are fetched once, then each
     * object goes through the same checks and writes as in the single-object form.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AnimalRecord.class);
        long tableNativePtr = table.getNativePtr();
        AnimalRecordColumnInfo columnInfo = (AnimalRecordColumnInfo) realm.getSchema().getColumnInfo(AnimalRecord.class);
        long pkColumnKey = columnInfo.uuidColKey;
        AnimalRecord object = null;
        while (objects.hasNext()) {
            object = (AnimalRecord) objects.next();
            // An object already in the cache was written earlier in this batch or import, so it is
            // skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already stored in this file only needs its existing key recorded.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // If two different instances share a uuid, say "x", the second one ends here,
                // because the first has already created the row for "x".
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$animalUuid = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$animalUuid();
            if (realmGet$animalUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.animalUuidColKey, rowIndex, realmGet$animalUuid, false);
            }
            String realmGet$herdUuid = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$herdUuid();
            if (realmGet$herdUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
            }
            java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$deleted(), false);
            java.util.Date realmGet$recordDate = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$recordDate();
            if (realmGet$recordDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.recordDateColKey, rowIndex, realmGet$recordDate.getTime(), false);
            }
            Double realmGet$weight = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, realmGet$weight, false);
            }
            String realmGet$notes = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
            }
            String realmGet$localPhotoUri = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$localPhotoUri();
            if (realmGet$localPhotoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
            }
            String realmGet$photoUrl = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$photoUrl();
            if (realmGet$photoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$shouldUpload(), false);
            String realmGet$deletedPhotoUrl = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$deletedPhotoUrl();
            if (realmGet$deletedPhotoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
            }
            String realmGet$url = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            }
            String realmGet$method = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$method();
            if (realmGet$method != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$needsSync(), false);
        }
    }

    /**
     * Works like insert, with two differences. A matching uuid reuses the existing row. Each
     * optional value that is null is written as an explicit null, so the row ends up holding
     * exactly the object's values.
     */
    public static long insertOrUpdate(Realm realm, AnimalRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AnimalRecord.class);
        long tableNativePtr = table.getNativePtr();
        com_obranor_pasturemap_models_AnimalRecordRealmProxy.AnimalRecordColumnInfo columnInfo = (com_obranor_pasturemap_models_AnimalRecordRealmProxy.AnimalRecordColumnInfo) realm.getSchema().getColumnInfo(AnimalRecord.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Only an unknown uuid creates a row; a known one is overwritten instead of raising a
        // duplicate-key error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$animalUuid = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$animalUuid();
        if (realmGet$animalUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.animalUuidColKey, rowIndex, realmGet$animalUuid, false);
        }
        else {
            // The explicit null clears any value left by an earlier write; for example, a stored
            // notes value is removed when the incoming object's notes is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.animalUuidColKey, rowIndex, false);
        }
        String realmGet$herdUuid = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$herdUuid();
        if (realmGet$herdUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, false);
        }
        java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$deleted(), false);
        java.util.Date realmGet$recordDate = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$recordDate();
        if (realmGet$recordDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.recordDateColKey, rowIndex, realmGet$recordDate.getTime(), false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recordDateColKey, rowIndex, false);
        }
        Double realmGet$weight = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, realmGet$weight, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightColKey, rowIndex, false);
        }
        String realmGet$notes = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesColKey, rowIndex, false);
        }
        String realmGet$localPhotoUri = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$localPhotoUri();
        if (realmGet$localPhotoUri != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, false);
        }
        String realmGet$photoUrl = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$photoUrl();
        if (realmGet$photoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$shouldUpload(), false);
        String realmGet$deletedPhotoUrl = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$deletedPhotoUrl();
        if (realmGet$deletedPhotoUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, false);
        }
        String realmGet$url = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        }
        else {
            Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table and column lookups hoisted out of the loop.
     * When two instances share a uuid, both resolve to the same row, so the later one's values
     * win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AnimalRecord.class);
        long tableNativePtr = table.getNativePtr();
        AnimalRecordColumnInfo columnInfo = (AnimalRecordColumnInfo) realm.getSchema().getColumnInfo(AnimalRecord.class);
        long pkColumnKey = columnInfo.uuidColKey;
        AnimalRecord object = null;
        while (objects.hasNext()) {
            object = (AnimalRecord) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$animalUuid = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$animalUuid();
            if (realmGet$animalUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.animalUuidColKey, rowIndex, realmGet$animalUuid, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.animalUuidColKey, rowIndex, false);
            }
            String realmGet$herdUuid = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$herdUuid();
            if (realmGet$herdUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, false);
            }
            java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$deleted(), false);
            java.util.Date realmGet$recordDate = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$recordDate();
            if (realmGet$recordDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.recordDateColKey, rowIndex, realmGet$recordDate.getTime(), false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.recordDateColKey, rowIndex, false);
            }
            Double realmGet$weight = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$weight();
            if (realmGet$weight != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.weightColKey, rowIndex, realmGet$weight, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.weightColKey, rowIndex, false);
            }
            String realmGet$notes = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notesColKey, rowIndex, false);
            }
            String realmGet$localPhotoUri = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$localPhotoUri();
            if (realmGet$localPhotoUri != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, realmGet$localPhotoUri, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localPhotoUriColKey, rowIndex, false);
            }
            String realmGet$photoUrl = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$photoUrl();
            if (realmGet$photoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, realmGet$photoUrl, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.photoUrlColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.shouldUploadColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$shouldUpload(), false);
            String realmGet$deletedPhotoUrl = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$deletedPhotoUrl();
            if (realmGet$deletedPhotoUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, realmGet$deletedPhotoUrl, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.deletedPhotoUrlColKey, rowIndex, false);
            }
            String realmGet$url = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$url();
            if (realmGet$url != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
            }
            String realmGet$method = ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$method();
            if (realmGet$method != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
            }
            else {
                Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface)object).realmGet$needsSync(), false);
        }
    }

    /**
     * Builds a plain AnimalRecord holding this row's values. It returns null past maxDepth or for
     * a null input. The cache maps each managed object to its plain copy and to the shallowest
     * depth at which it was met.
     */
    public static AnimalRecord createDetachedCopy(AnimalRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AnimalRecord unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AnimalRecord();
            // Cached before the fields are copied, so a later visit to the same object reuses this
            // instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object met again at the same or a deeper level returns the earlier copy as it
                // is. For example, first copied at depth 2, it is returned unchanged at depth 3,
                // while at depth 1 it is recopied below and minDepth becomes 1.
                return (AnimalRecord) cachedObject.object;
            }
            unmanagedObject = (AnimalRecord) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface unmanagedCopy = (com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) unmanagedObject;
        com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface realmSource = (com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) realmObject;
        // The copy is not a managed proxy, so the primary-key guard in this class's realmSet$uuid
        // does not apply to it.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$animalUuid(realmSource.realmGet$animalUuid());
        unmanagedCopy.realmSet$herdUuid(realmSource.realmGet$herdUuid());
        unmanagedCopy.realmSet$datetimeModified(realmSource.realmGet$datetimeModified());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$recordDate(realmSource.realmGet$recordDate());
        unmanagedCopy.realmSet$weight(realmSource.realmGet$weight());
        unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());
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
     * Overwrites an existing row with every value of newObject, null ones included. It returns
     * realmObject, the proxy that copyOrUpdate bound to that row by uuid.
     */
    static AnimalRecord update(Realm realm, AnimalRecordColumnInfo columnInfo, AnimalRecord realmObject, AnimalRecord newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface realmObjectCopy = (com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_AnimalRecordRealmProxyInterface) newObject;
        Table table = realm.getTable(AnimalRecord.class);
        // The builder collects all fifteen values, uuid included, and updateExistingObject writes
        // them as one operation.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.animalUuidColKey, realmObjectSource.realmGet$animalUuid());
        builder.addString(columnInfo.herdUuidColKey, realmObjectSource.realmGet$herdUuid());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addDate(columnInfo.recordDateColKey, realmObjectSource.realmGet$recordDate());
        builder.addDouble(columnInfo.weightColKey, realmObjectSource.realmGet$weight());
        builder.addString(columnInfo.notesColKey, realmObjectSource.realmGet$notes());
        builder.addString(columnInfo.localPhotoUriColKey, realmObjectSource.realmGet$localPhotoUri());
        builder.addString(columnInfo.photoUrlColKey, realmObjectSource.realmGet$photoUrl());
        builder.addBoolean(columnInfo.shouldUploadColKey, realmObjectSource.realmGet$shouldUpload());
        builder.addString(columnInfo.deletedPhotoUrlColKey, realmObjectSource.realmGet$deletedPhotoUrl());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());

        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Formats the row as AnimalRecord = proxy[{uuid:...},{animalUuid:...},...]. A proxy whose
     * object is no longer valid prints Invalid object instead of reading the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AnimalRecord = proxy[");
        stringBuilder.append("{uuid:");
        // Each realmGet$ call reads the row again; optional fields are read twice, once for the
        // null test and once for the value.
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{animalUuid:");
        // Nullable fields print the text null for an empty cell, while required ones are appended
        // directly.
        stringBuilder.append(realmGet$animalUuid() != null ? realmGet$animalUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{herdUuid:");
        stringBuilder.append(realmGet$herdUuid() != null ? realmGet$herdUuid() : "null");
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
        stringBuilder.append("{recordDate:");
        stringBuilder.append(realmGet$recordDate() != null ? realmGet$recordDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(realmGet$weight() != null ? realmGet$weight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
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
     * Exposes the proxy's state to the static helpers, which use it to compare a proxy's realm
     * path and read its row key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key, starting from 17 with a multiplier of 31.
     * Frozen state and version are left out, so objects that equals treats as different may share
     * a hash, but equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into an int by xoring its high half into its low half; a key
        // of 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table in the same
     * file, with the same frozen state and version. An object of a different class, including a
     * plain AnimalRecord, is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_obranor_pasturemap_models_AnimalRecordRealmProxy aAnimalRecord = (com_obranor_pasturemap_models_AnimalRecordRealmProxy)o;

        // otherRealm is read from this proxy and ourRealm from the argument.
        BaseRealm otherRealm = proxyState.getRealm$realm();
        BaseRealm ourRealm = aAnimalRecord.proxyState.getRealm$realm();
        String path1 = otherRealm.getPath();
        String path2 = ourRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (otherRealm.isFrozen() != ourRealm.isFrozen()) return false;
        // Different version IDs mean different snapshots, so the same row seen at two versions is
        // not equal.
        if (!otherRealm.sharedRealm.getVersionID().equals(ourRealm.sharedRealm.getVersionID()))
            return false;

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aAnimalRecord.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aAnimalRecord.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
