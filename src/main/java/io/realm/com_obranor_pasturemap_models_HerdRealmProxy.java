/*
 * Maps the Herd model onto a Realm table named "Herd" with sixteen columns, keyed by the string
 * field uuid. HerdColumnInfo turns each field name into a column key taken from the schema. The
 * proxy's realmGet$/realmSet$ methods use those keys to read and write the row held in proxyState.
 * Static helpers do four jobs: build rows from a JSONObject or a streamed JsonReader; copy plain
 * Herd objects in through copyOrUpdate, which goes to copy or update; write rows straight through
 * native Table calls (insert, insertOrUpdate); and copy managed rows back out
 * (createDetachedCopy). Code that wraps a row fills the thread-local BaseRealm.objectContext just
 * before constructing a proxy and clears it right after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obranor.pasturemap.models.Herd;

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

@SuppressWarnings("all")
public class com_obranor_pasturemap_models_HerdRealmProxy extends Herd
    implements RealmObjectProxy, com_obranor_pasturemap_models_HerdRealmProxyInterface {

    /**
     * Holds one column key per persisted Herd field. Every accessor and helper in the outer class
     * uses these keys instead of field names. The keys are read once from the schema, or copied
     * from another instance.
     */
    static final class HerdColumnInfo extends ColumnInfo {

        /**
         * Column key of the primary-key column uuid. Each field below is the key of the column
         * with the matching name. All sixteen are filled by the schema constructor and carried
         * over by copy(src, dst).
         */
        long uuidColKey;
        long ranchUuidColKey;
        long datetimeModifiedColKey;
        long deletedColKey;
        long identificationColKey;
        long speciesColKey;
        long ageGroupColKey;
        long isActiveColKey;
        long isTerminalHerdColKey;
        long iconStringColKey;
        long colorStringColKey;
        long numAnimalsColKey;
        long datetimeCreatedColKey;
        long urlColKey;
        long methodColKey;
        long needsSyncColKey;

        HerdColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 16 matches the sixteen addColumnDetails calls below; keep both in
            // step when a field is added or removed.
            super(16);
            // All lookups go through the "Herd" object schema. The Java field name and the stored
            // column name are passed as the same string for every column.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Herd");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.ranchUuidColKey = addColumnDetails("ranchUuid", "ranchUuid", objectSchemaInfo);
            this.datetimeModifiedColKey = addColumnDetails("datetimeModified", "datetimeModified", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.identificationColKey = addColumnDetails("identification", "identification", objectSchemaInfo);
            this.speciesColKey = addColumnDetails("species", "species", objectSchemaInfo);
            this.ageGroupColKey = addColumnDetails("ageGroup", "ageGroup", objectSchemaInfo);
            this.isActiveColKey = addColumnDetails("isActive", "isActive", objectSchemaInfo);
            this.isTerminalHerdColKey = addColumnDetails("isTerminalHerd", "isTerminalHerd", objectSchemaInfo);
            this.iconStringColKey = addColumnDetails("iconString", "iconString", objectSchemaInfo);
            this.colorStringColKey = addColumnDetails("colorString", "colorString", objectSchemaInfo);
            this.numAnimalsColKey = addColumnDetails("numAnimals", "numAnimals", objectSchemaInfo);
            this.datetimeCreatedColKey = addColumnDetails("datetimeCreated", "datetimeCreated", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.methodColKey = addColumnDetails("method", "method", objectSchemaInfo);
            this.needsSyncColKey = addColumnDetails("needsSync", "needsSync", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info. The super call carries the base mapping and the
         * mutable flag, and copy(src, this) then fills the sixteen typed key fields.
         */
        HerdColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HerdColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HerdColumnInfo src = (HerdColumnInfo) rawSrc;
            final HerdColumnInfo dst = (HerdColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.ranchUuidColKey = src.ranchUuidColKey;
            dst.datetimeModifiedColKey = src.datetimeModifiedColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.identificationColKey = src.identificationColKey;
            dst.speciesColKey = src.speciesColKey;
            dst.ageGroupColKey = src.ageGroupColKey;
            dst.isActiveColKey = src.isActiveColKey;
            dst.isTerminalHerdColKey = src.isTerminalHerdColKey;
            dst.iconStringColKey = src.iconStringColKey;
            dst.colorStringColKey = src.colorStringColKey;
            dst.numAnimalsColKey = src.numAnimalsColKey;
            dst.datetimeCreatedColKey = src.datetimeCreatedColKey;
            dst.urlColKey = src.urlColKey;
            dst.methodColKey = src.methodColKey;
            dst.needsSyncColKey = src.needsSyncColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller shares one schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's realm, set only by realm$injectObjectContext. They must come
     * from the same schema as the row in proxyState, or accessors would read the wrong columns.
     */
    private HerdColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this proxy. Every accessor
     * dereferences it, so it must be set before any field is read or written.
     */
    private ProxyState<Herd> proxyState;

    /**
     * The constructor body calls proxyState, so proxyState must already have been set by
     * realm$injectObjectContext from the context that callers fill before using new.
     */
    com_obranor_pasturemap_models_HerdRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with Herd column info, as every caller in this
        // class does through getColumnInfo(Herd.class).
        this.columnInfo = (HerdColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Herd>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write their values into the
        // row or return without writing; see the construction branch of each setter.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$ranchUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ranchUuidColKey);
    }

    @Override
    public void realmSet$ranchUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ranchUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ranchUuidColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ranchUuidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ranchUuidColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$datetimeModified() {
        // No isNull check is made here, unlike realmGet$datetimeCreated, because datetimeModified
        // is declared required in the schema.
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeModifiedColKey);
    }

    @Override
    public void realmSet$datetimeModified(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$deleted() {
        // The column is required, so the stored boolean is returned directly with no null
        // handling.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    @Override
    public void realmSet$deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    @SuppressWarnings("cast")
    @Override
    public String realmGet$identification() {
        // Reads a required string column, so a stored null is not expected here.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identificationColKey);
    }

    @Override
    public void realmSet$identification(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    @SuppressWarnings("cast")
    @Override
    public String realmGet$species() {
        // Reads the required species column straight from the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.speciesColKey);
    }

    @Override
    public void realmSet$species(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'species' to null.");
            }
            row.getTable().setString(columnInfo.speciesColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'species' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.speciesColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$ageGroup() {
        // ageGroup is a nullable string column, so this may return null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ageGroupColKey);
    }

    @Override
    public void realmSet$ageGroup(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ageGroupColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ageGroupColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ageGroupColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ageGroupColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isActive() {
        // Reads a required boolean column.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isActiveColKey);
    }

    @Override
    public void realmSet$isActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isTerminalHerd() {
        // Reads a required boolean column.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTerminalHerdColKey);
    }

    @Override
    public void realmSet$isTerminalHerd(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTerminalHerdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTerminalHerdColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$iconString() {
        // iconString is nullable and may come back as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.iconStringColKey);
    }

    @Override
    public void realmSet$iconString(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconStringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.iconStringColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconStringColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.iconStringColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$colorString() {
        // colorString is nullable and may come back as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.colorStringColKey);
    }

    @Override
    public void realmSet$colorString(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorStringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.colorStringColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorStringColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.colorStringColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$numAnimals() {
        // The column is stored as a long and narrowed to int. The setters below only ever store an
        // int, so a value written through them, for example 250, comes back as 250 unchanged.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numAnimalsColKey);
    }

    @Override
    public void realmSet$numAnimals(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.numAnimalsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.numAnimalsColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$datetimeCreated() {
        // datetimeCreated is nullable, so isNull is checked first and null is returned instead of
        // calling getDate on an empty cell.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.datetimeCreatedColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeCreatedColKey);
    }

    @Override
    public void realmSet$datetimeCreated(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    @SuppressWarnings("cast")
    @Override
    public String realmGet$url() {
        // Reads the required url column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    @Override
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    @SuppressWarnings("cast")
    @Override
    public String realmGet$method() {
        // Reads the required method column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.methodColKey);
    }

    @Override
    public void realmSet$method(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$needsSync() {
        // Reads the required needsSync flag.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.needsSyncColKey);
    }

    @Override
    public void realmSet$needsSync(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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
     * Describes the table this class expects: sixteen persisted properties in the same order as
     * the column info, with uuid as the only primary key. No property is marked indexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Herd", 16, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, false, true);
        // required=false marks the five nullable columns: ranchUuid, ageGroup, iconString,
        // colorString and datetimeCreated. These are the only fields whose setters store null; the
        // others throw or take a primitive.
        builder.addPersistedProperty("ranchUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("datetimeModified", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("identification", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("species", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("ageGroup", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isActive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isTerminalHerd", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("iconString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("colorString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("numAnimals", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("datetimeCreated", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("method", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("needsSync", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; callers get the same object each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from the given schema through the schema-reading constructor.
     */
    public static HerdColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HerdColumnInfo(schemaInfo);
    }

    /**
     * Turns a JSONObject into a managed Herd. With update, an existing row whose uuid matches the
     * JSON is reused. Otherwise a new row is created with the JSON uuid as its key. If the JSON
     * has no "uuid" entry and no row was reused, IllegalArgumentException is thrown. Keys missing
     * from the JSON leave the matching fields untouched.
     */
    public static Herd createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_obranor_pasturemap_models_HerdRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Herd.class);
            HerdColumnInfo columnInfo = (HerdColumnInfo) realm.getSchema().getColumnInfo(Herd.class);
            long pkColumnKey = columnInfo.uuidColKey;
            // NO_MATCH stays in place when the JSON uuid is null, so a null key never reuses a row
            // and always goes on to creation.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing false for default values keeps the proxy's construction from writing
                    // field defaults over the existing row's data.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Herd.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_obranor_pasturemap_models_HerdRealmProxy();
                } finally {
                    // Clearing in finally keeps this row binding from leaking into the next proxy
                    // built on the same thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("uuid")) {
                // A JSON null uuid becomes a null primary key for the new object; a present value
                // is read as a string.
                if (json.isNull("uuid")) {
                    obj = (io.realm.com_obranor_pasturemap_models_HerdRealmProxy) realm.createObjectInternal(Herd.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_obranor_pasturemap_models_HerdRealmProxy) realm.createObjectInternal(Herd.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }

        // The remaining fields go through the proxy setters. A JSON null on a nullable column
        // stores null. A JSON null on a required string reaches a setter that throws. For the
        // booleans and numAnimals, a JSON null throws here before any setter runs.
        final com_obranor_pasturemap_models_HerdRealmProxyInterface objProxy = (com_obranor_pasturemap_models_HerdRealmProxyInterface) obj;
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
                // A string timestamp is parsed by JsonUtils.stringToDate. Any other value is read
                // with getLong as milliseconds since the epoch, so 0 gives 1970-01-01T00:00:00Z.
                Object timestamp = json.get("datetimeModified");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeModified(new Date(json.getLong("datetimeModified")));
                }
            }
        }
        // deleted is a primitive column, so a JSON null cannot be stored and is refused here.
        if (json.has("deleted")) {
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
        if (json.has("species")) {
            if (json.isNull("species")) {
                objProxy.realmSet$species(null);
            } else {
                objProxy.realmSet$species((String) json.getString("species"));
            }
        }
        if (json.has("ageGroup")) {
            if (json.isNull("ageGroup")) {
                objProxy.realmSet$ageGroup(null);
            } else {
                objProxy.realmSet$ageGroup((String) json.getString("ageGroup"));
            }
        }
        if (json.has("isActive")) {
            if (json.isNull("isActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
            } else {
                objProxy.realmSet$isActive((boolean) json.getBoolean("isActive"));
            }
        }
        if (json.has("isTerminalHerd")) {
            if (json.isNull("isTerminalHerd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTerminalHerd' to null.");
            } else {
                objProxy.realmSet$isTerminalHerd((boolean) json.getBoolean("isTerminalHerd"));
            }
        }
        if (json.has("iconString")) {
            if (json.isNull("iconString")) {
                objProxy.realmSet$iconString(null);
            } else {
                objProxy.realmSet$iconString((String) json.getString("iconString"));
            }
        }
        if (json.has("colorString")) {
            if (json.isNull("colorString")) {
                objProxy.realmSet$colorString(null);
            } else {
                objProxy.realmSet$colorString((String) json.getString("colorString"));
            }
        }
        if (json.has("numAnimals")) {
            if (json.isNull("numAnimals")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'numAnimals' to null.");
            } else {
                // getInt reads the number as an int, which the setter then stores as a long.
                objProxy.realmSet$numAnimals((int) json.getInt("numAnimals"));
            }
        }
        if (json.has("datetimeCreated")) {
            if (json.isNull("datetimeCreated")) {
                objProxy.realmSet$datetimeCreated(null);
            } else {
                // Same string-or-number handling as datetimeModified. datetimeCreated is nullable,
                // so a JSON null is stored as null instead of being refused.
                Object timestamp = json.get("datetimeCreated");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeCreated(new Date(json.getLong("datetimeCreated")));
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
                throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null.");
            } else {
                objProxy.realmSet$needsSync((boolean) json.getBoolean("needsSync"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Herd createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final Herd obj = new Herd();
        final com_obranor_pasturemap_models_HerdRealmProxyInterface objProxy = (com_obranor_pasturemap_models_HerdRealmProxyInterface) obj;
        reader.beginObject();
        // Set for any "uuid" name, including a JSON null value, so an explicit null key passes the
        // presence check at the end.
        boolean hasUuid = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader stays aligned before the
                    // setter receives null.
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                hasUuid = true;
            } else if (name.equals("ranchUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ranchUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ranchUuid(null);
                }
            } else if (name.equals("datetimeModified")) {
                // A date may arrive as null, as a number of epoch milliseconds, or as any other
                // token read as a string and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeModified(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are stored. For example -1 or -5000 is read and
                    // dropped, and the field keeps whatever value the plain Herd already had,
                    // while 0 stores the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeModified(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the throw, although the exception still ends the
                    // read of the whole object.
                    reader.skipValue();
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
            } else if (name.equals("species")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$species((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$species(null);
                }
            } else if (name.equals("ageGroup")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$ageGroup((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$ageGroup(null);
                }
            } else if (name.equals("isActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
                } else {
                    objProxy.realmSet$isActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isTerminalHerd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTerminalHerd' to null.");
                } else {
                    objProxy.realmSet$isTerminalHerd((boolean) reader.nextBoolean());
                }
            } else if (name.equals("iconString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$iconString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$iconString(null);
                }
            } else if (name.equals("colorString")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$colorString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$colorString(null);
                }
            } else if (name.equals("numAnimals")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'numAnimals' to null.");
                } else {
                    // nextInt reads the numeric token as an int.
                    objProxy.realmSet$numAnimals((int) reader.nextInt());
                }
            } else if (name.equals("datetimeCreated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeCreated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as datetimeModified: a negative number is consumed and not stored.
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeCreated(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate(reader.nextString()));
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
                // Unrecognised names still need their values consumed, or the next nextName call
                // would land on a value token.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasUuid) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // copyToRealm turns the plain Herd into a managed row, and its result is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread-local context, constructing, and
     * clearing the context again. copy uses it to wrap the row it has just created.
     */
    private static com_obranor_pasturemap_models_HerdRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Herd.class), false, Collections.<String> emptyList());
        io.realm.com_obranor_pasturemap_models_HerdRealmProxy obj = new io.realm.com_obranor_pasturemap_models_HerdRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Herd for object. A live proxy already in this realm is returned as it is.
     * A source already present in cache returns its earlier copy. With update, a row whose uuid
     * matches is overwritten through update; otherwise a new row is built through copy. A live
     * proxy owned by a realm on another thread is refused with IllegalArgumentException.
     */
    public static Herd copyOrUpdate(Realm realm, HerdColumnInfo columnInfo, Herd object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path on the same thread means the object already lives in this realm,
                // so no copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results, so one source reached twice during an
        // import yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Herd) cachedRealmObject;
        }

        Herd realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Herd.class);
            long pkColumnKey = columnInfo.uuidColKey;
            // The lookup uses the source's uuid. When nothing matches, canUpdate turns false and
            // the call falls through to copy, which creates a new row.
            long rowIndex = table.findFirstString(pkColumnKey, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$uuid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_obranor_pasturemap_models_HerdRealmProxy();
                    // The source is cached before update runs, so later lookups within the same
                    // import find this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Existing rows are overwritten in place, and anything else is inserted as new.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every field of newObject and returns a proxy for it. A source
     * already in cache returns the earlier result, so the same object is never inserted twice in
     * one import.
     */
    public static Herd copy(Realm realm, HerdColumnInfo columnInfo, Herd newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Herd) cachedRealmObject;
        }

        com_obranor_pasturemap_models_HerdRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_HerdRealmProxyInterface) newObject;

        Table table = realm.getTable(Herd.class);
        // The builder collects every value and writes them together. The import flags passed here
        // go to the builder as given.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.ranchUuidColKey, realmObjectSource.realmGet$ranchUuid());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addString(columnInfo.identificationColKey, realmObjectSource.realmGet$identification());
        builder.addString(columnInfo.speciesColKey, realmObjectSource.realmGet$species());
        builder.addString(columnInfo.ageGroupColKey, realmObjectSource.realmGet$ageGroup());
        builder.addBoolean(columnInfo.isActiveColKey, realmObjectSource.realmGet$isActive());
        builder.addBoolean(columnInfo.isTerminalHerdColKey, realmObjectSource.realmGet$isTerminalHerd());
        builder.addString(columnInfo.iconStringColKey, realmObjectSource.realmGet$iconString());
        builder.addString(columnInfo.colorStringColKey, realmObjectSource.realmGet$colorString());
        builder.addInteger(columnInfo.numAnimalsColKey, realmObjectSource.realmGet$numAnimals());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        io.realm.com_obranor_pasturemap_models_HerdRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The source is cached only after the row exists, mapping it to its new managed proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object straight through native table calls and returns the object key of its row,
     * without building a proxy. A live proxy already in this realm returns its own key and writes
     * nothing. A uuid that already exists ends in throwDuplicatePrimaryKeyException; a null uuid
     * skips the lookup and goes straight to creation.
     */
    public static long insert(Realm realm, Herd object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Herd.class);
        long tableNativePtr = table.getNativePtr();
        HerdColumnInfo columnInfo = (HerdColumnInfo) realm.getSchema().getColumnInfo(Herd.class);
        long pkColumnKey = columnInfo.uuidColKey;
        String primaryKeyValue = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey returns the new row's key. That key is used for every field
            // write below and is also the return value.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching happens before the fields are written, keyed by the source object, so callers
        // can map it to its row.
        cache.put(object, rowIndex);
        String realmGet$ranchUuid = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$ranchUuid();
        // Null values are skipped instead of being written as null; the row was created just
        // above, so it has no older value to clear.
        if (realmGet$ranchUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
        }
        Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            // Dates are stored as epoch milliseconds from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$deleted(), false);
        String realmGet$identification = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$identification();
        if (realmGet$identification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
        }
        String realmGet$species = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$species();
        if (realmGet$species != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speciesColKey, rowIndex, realmGet$species, false);
        }
        String realmGet$ageGroup = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$ageGroup();
        if (realmGet$ageGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, realmGet$ageGroup, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTerminalHerdColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$isTerminalHerd(), false);
        String realmGet$iconString = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$iconString();
        if (realmGet$iconString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconStringColKey, rowIndex, realmGet$iconString, false);
        }
        String realmGet$colorString = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$colorString();
        if (realmGet$colorString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorStringColKey, rowIndex, realmGet$colorString, false);
        }
        // numAnimals is widened from int to long for the native write.
        Table.nativeSetLong(tableNativePtr, columnInfo.numAnimalsColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$numAnimals(), false);
        Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        }
        String realmGet$url = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, column info and key column are looked up once, and each object
     * gets the same per-field writes as the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Herd.class);
        long tableNativePtr = table.getNativePtr();
        HerdColumnInfo columnInfo = (HerdColumnInfo) realm.getSchema().getColumnInfo(Herd.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Herd object = null;
        while (objects.hasNext()) {
            object = (Herd) objects.next();
            // Objects already in cache are skipped, so an object repeated in the iterator is
            // inserted once and does not hit the duplicate-key check against itself.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        // A live proxy from this realm only records its existing key; continue
                        // skips every write for it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A uuid already present in the table stops the whole batch. Earlier objects
                    // in the batch have already been written at that point.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$ranchUuid = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$ranchUuid();
                if (realmGet$ranchUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
                }
                Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$datetimeModified();
                if (realmGet$datetimeModified != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$deleted(), false);
                String realmGet$identification = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$identification();
                if (realmGet$identification != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
                }
                String realmGet$species = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$species();
                if (realmGet$species != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speciesColKey, rowIndex, realmGet$species, false);
                }
                String realmGet$ageGroup = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$ageGroup();
                if (realmGet$ageGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, realmGet$ageGroup, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$isActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTerminalHerdColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$isTerminalHerd(), false);
                String realmGet$iconString = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$iconString();
                if (realmGet$iconString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconStringColKey, rowIndex, realmGet$iconString, false);
                }
                String realmGet$colorString = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$colorString();
                if (realmGet$colorString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorStringColKey, rowIndex, realmGet$colorString, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numAnimalsColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$numAnimals(), false);
                Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$datetimeCreated();
                if (realmGet$datetimeCreated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
                }
                String realmGet$url = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                }
                String realmGet$method = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$method();
                if (realmGet$method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$needsSync(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same uuid is overwritten instead of
     * refused. Each nullable field is written or cleared, so values from the earlier row never
     * survive when the source holds null.
     */
    public static long insertOrUpdate(Realm realm, Herd object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Herd.class);
        long tableNativePtr = table.getNativePtr();
        HerdColumnInfo columnInfo = (HerdColumnInfo) realm.getSchema().getColumnInfo(Herd.class);
        long pkColumnKey = columnInfo.uuidColKey;
        String primaryKeyValue = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // When the uuid is already present, the existing row key is reused and no duplicate check
        // is made.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$ranchUuid = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$ranchUuid();
        if (realmGet$ranchUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
        } else {
            // The explicit null write is needed here because a reused row may still hold an older
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, false);
        }
        Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$deleted(), false);
        String realmGet$identification = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$identification();
        if (realmGet$identification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identificationColKey, rowIndex, false);
        }
        String realmGet$species = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$species();
        if (realmGet$species != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.speciesColKey, rowIndex, realmGet$species, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.speciesColKey, rowIndex, false);
        }
        String realmGet$ageGroup = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$ageGroup();
        if (realmGet$ageGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, realmGet$ageGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTerminalHerdColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$isTerminalHerd(), false);
        String realmGet$iconString = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$iconString();
        if (realmGet$iconString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconStringColKey, rowIndex, realmGet$iconString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconStringColKey, rowIndex, false);
        }
        String realmGet$colorString = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$colorString();
        if (realmGet$colorString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorStringColKey, rowIndex, realmGet$colorString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorStringColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.numAnimalsColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$numAnimals(), false);
        Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
        }
        String realmGet$url = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        }
        String realmGet$method = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$needsSync(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the lookups are shared across objects, and objects already in
     * cache are skipped as in the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Herd.class);
        long tableNativePtr = table.getNativePtr();
        HerdColumnInfo columnInfo = (HerdColumnInfo) realm.getSchema().getColumnInfo(Herd.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Herd object = null;
        while (objects.hasNext()) {
            object = (Herd) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing uuid gets a new row; a matching one is reused and overwritten
                    // field by field below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$ranchUuid = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$ranchUuid();
                if (realmGet$ranchUuid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, realmGet$ranchUuid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ranchUuidColKey, rowIndex, false);
                }
                Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$datetimeModified();
                if (realmGet$datetimeModified != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$deleted(), false);
                String realmGet$identification = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$identification();
                if (realmGet$identification != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.identificationColKey, rowIndex, false);
                }
                String realmGet$species = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$species();
                if (realmGet$species != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.speciesColKey, rowIndex, realmGet$species, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.speciesColKey, rowIndex, false);
                }
                String realmGet$ageGroup = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$ageGroup();
                if (realmGet$ageGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, realmGet$ageGroup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ageGroupColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$isActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTerminalHerdColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$isTerminalHerd(), false);
                String realmGet$iconString = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$iconString();
                if (realmGet$iconString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.iconStringColKey, rowIndex, realmGet$iconString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.iconStringColKey, rowIndex, false);
                }
                String realmGet$colorString = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$colorString();
                if (realmGet$colorString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorStringColKey, rowIndex, realmGet$colorString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorStringColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.numAnimalsColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$numAnimals(), false);
                Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$datetimeCreated();
                if (realmGet$datetimeCreated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
                }
                String realmGet$url = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
                }
                String realmGet$method = ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$method();
                if (realmGet$method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, realmGet$method, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_HerdRealmProxyInterface) object).realmGet$needsSync(), false);
            }
        }
    }

    /**
     * Copies a managed Herd into a plain Herd. It returns null past maxDepth or for a null source.
     * For example, with maxDepth 0 a call at depth 0 copies and a call at depth 1 returns null.
     * The cache keeps one plain copy per source, together with the lowest depth at which it was
     * reached.
     */
    public static Herd createDetachedCopy(Herd realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        Herd unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Herd();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Herd)cachedObject.object;
            }
            unmanagedObject = (Herd)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_obranor_pasturemap_models_HerdRealmProxyInterface unmanagedCopy = (com_obranor_pasturemap_models_HerdRealmProxyInterface) unmanagedObject;
        com_obranor_pasturemap_models_HerdRealmProxyInterface realmSource = (com_obranor_pasturemap_models_HerdRealmProxyInterface) realmObject;
        // unmanagedObject is a plain Herd, so these calls go to Herd's own setters, not to this
        // proxy's uuid setter, which would throw.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$ranchUuid(realmSource.realmGet$ranchUuid());
        unmanagedCopy.realmSet$datetimeModified(realmSource.realmGet$datetimeModified());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$identification(realmSource.realmGet$identification());
        unmanagedCopy.realmSet$species(realmSource.realmGet$species());
        unmanagedCopy.realmSet$ageGroup(realmSource.realmGet$ageGroup());
        unmanagedCopy.realmSet$isActive(realmSource.realmGet$isActive());
        unmanagedCopy.realmSet$isTerminalHerd(realmSource.realmGet$isTerminalHerd());
        unmanagedCopy.realmSet$iconString(realmSource.realmGet$iconString());
        unmanagedCopy.realmSet$colorString(realmSource.realmGet$colorString());
        unmanagedCopy.realmSet$numAnimals(realmSource.realmGet$numAnimals());
        unmanagedCopy.realmSet$datetimeCreated(realmSource.realmGet$datetimeCreated());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$method(realmSource.realmGet$method());
        unmanagedCopy.realmSet$needsSync(realmSource.realmGet$needsSync());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row behind realmObject with the values from
     * newObject, uuid included, in one builder pass. It returns realmObject itself, which now
     * reads the new values.
     */
    static Herd update(Realm realm, HerdColumnInfo columnInfo, Herd realmObject, Herd newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_HerdRealmProxyInterface realmObjectTarget = (com_obranor_pasturemap_models_HerdRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_HerdRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_HerdRealmProxyInterface) newObject;
        Table table = realm.getTable(Herd.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.ranchUuidColKey, realmObjectSource.realmGet$ranchUuid());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addString(columnInfo.identificationColKey, realmObjectSource.realmGet$identification());
        builder.addString(columnInfo.speciesColKey, realmObjectSource.realmGet$species());
        builder.addString(columnInfo.ageGroupColKey, realmObjectSource.realmGet$ageGroup());
        builder.addBoolean(columnInfo.isActiveColKey, realmObjectSource.realmGet$isActive());
        builder.addBoolean(columnInfo.isTerminalHerdColKey, realmObjectSource.realmGet$isTerminalHerd());
        builder.addString(columnInfo.iconStringColKey, realmObjectSource.realmGet$iconString());
        builder.addString(columnInfo.colorStringColKey, realmObjectSource.realmGet$colorString());
        builder.addInteger(columnInfo.numAnimalsColKey, realmObjectSource.realmGet$numAnimals());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());
        // updateExistingObject writes the collected values onto the row that has the same primary
        // key, instead of creating a row.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_obranor_pasturemap_models_HerdRealmProxy aHerd = (com_obranor_pasturemap_models_HerdRealmProxy)o;

        BaseRealm otherRealm = aHerd.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        // A null path on both sides counts as a match, and a null on only one side counts as a
        // mismatch.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs keeps proxies from different snapshots of the same file from
        // comparing equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHerd.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aHerd.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the class name used for this table, the same string as the schema name and
     * INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "Herd";
    }

    /**
     * Holds the internal class name as a compile-time constant; it matches the name passed to the
     * schema builder and to getObjectSchemaInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Herd";
    }
}
