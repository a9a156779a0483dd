/*
 * Binds the HerdSnapshot model to a row of a Realm table with four columns: a string primary key
 * uuid, a nullable string herdUuid, a required string identification and a boolean deleted. Each
 * proxy reads and writes its row through proxyState, using column keys from columnInfo. Both are
 * filled from the thread's object context, which the static helpers set just before constructing a
 * proxy and clear right after. The static methods bring data in from JSON objects and streams,
 * from copyOrUpdate (which picks copy or update), and from insert and insertOrUpdate, which write
 * straight to the native table and cache results by source object. createDetachedCopy takes data
 * out into a plain model, while equals and hashCode identify a proxy by realm path, table and
 * object key.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Getters and setters work on the bound row rather than on fields inherited from the model, so a
 * proxy keeps no copy of the values it shows.
 */
@SuppressWarnings("all")
public class com_obranor_pasturemap_models_HerdSnapshotRealmProxy extends com.obranor.pasturemap.models.HerdSnapshot
    implements RealmObjectProxy, com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface {

    /**
     * Maps the four property names to their column keys in the open schema; every row access in
     * this class passes one of these keys to Row or Table.
     */
    static final class HerdSnapshotColumnInfo extends ColumnInfo {
        long uuidColKey;
        long herdUuidColKey;
        long identificationColKey;
        long deletedColKey;

        /**
         * Looks up each property in the schema's HerdSnapshot entry; this name must match the one
         * in createExpectedObjectSchemaInfo and ClassNameHelper, or the lookup targets another
         * table.
         */
        HerdSnapshotColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HerdSnapshot");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.herdUuidColKey = addColumnDetails("herdUuid", "herdUuid", objectSchemaInfo);
            this.identificationColKey = addColumnDetails("identification", "identification", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the given mutability, then moves the four keys across through
         * copy(src, this).
         */
        HerdSnapshotColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HerdSnapshotColumnInfo(this, mutable);
        }

        /**
         * Overwrites each of dst's keys with src's; a column added to this class must also be
         * copied here, or a copy leaves that key unset.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HerdSnapshotColumnInfo src = (HerdSnapshotColumnInfo) rawSrc;
            final HerdSnapshotColumnInfo dst = (HerdSnapshotColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.herdUuidColKey = src.herdUuidColKey;
            dst.identificationColKey = src.identificationColKey;
            dst.deletedColKey = src.deletedColKey;
        }
    }

    /**
     * Built once when the class loads, then shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, together with proxyState, so both describe the
     * same realm and row.
     */
    private HerdSnapshotColumnInfo columnInfo;
    private ProxyState<com.obranor.pasturemap.models.HerdSnapshot> proxyState;

    /**
     * Requires proxyState to be set before this body runs, otherwise this call throws
     * NullPointerException; after it, the setters take their post-construction path.
     */
    com_obranor_pasturemap_models_HerdSnapshotRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HerdSnapshotColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.obranor.pasturemap.models.HerdSnapshot>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$uuid() {
        // The realm is validated before each read, and the value comes from the row every time
        // rather than from a cached field.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created
            return;
        }

        // Outside construction every call fails, even one passing the current value, because the
        // key is fixed once the row exists; the validity check runs first, so an invalid realm
        // fails there instead.
        proxyState.getRealm$realm().checkIfValid();
        // This is primary key.
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$herdUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.herdUuidColKey);
    }

    @Override
    public void realmSet$herdUuid(String value) {
        // While the proxy is being built, a value is kept only if the context accepted default
        // values; it is then written with the trailing true flag marking it as a default, and null
        // goes through setNull because herdUuid is nullable.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            } else {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.herdUuidColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.herdUuidColKey, row.getObjectKey(), value, true);
                }
                return;
            }
        }

        // After construction, null clears the column through setNull, and any other string
        // replaces the stored one.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.herdUuidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.herdUuidColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$identification() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identificationColKey);
    }

    @Override
    public void realmSet$identification(String value) {
        // Same construction rule as herdUuid, but identification is required, so null is rejected
        // with IllegalArgumentException on both paths instead of being written.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            } else {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'identification' to null.");
                }
                row.getTable().setString(columnInfo.identificationColKey, row.getObjectKey(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'identification' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.identificationColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    @Override
    public void realmSet$deleted(boolean value) {
        // The primitive boolean cannot be null, so both paths write it directly; during
        // construction it is still dropped unless default values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            } else {
                Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares four persisted properties and no computed ones. Only uuid is the primary key
        // and only herdUuid is left nullable, which is why its setter alone accepts null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HerdSnapshot", 4, 0);
        // Flags: primary key, indexed, required
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("herdUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("identification", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema, so keys from one schema are not reused
     * for another.
     */
    public static HerdSnapshotColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HerdSnapshotColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "HerdSnapshot";
    }

    /**
     * Exposes the table name as a constant matching the name used in the schema builder and the
     * column lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "HerdSnapshot";
    }

    /**
     * With update set, the existing row is looked up by the JSON uuid; a hit is wrapped in a proxy
     * with default values refused, and a miss falls through to creating a new object. Because
     * org.json's isNull is also true for an absent key, a JSON with no uuid finds nothing here and
     * then fails the has check below.
     */
    public static com.obranor.pasturemap.models.HerdSnapshot createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com.obranor.pasturemap.models.HerdSnapshot obj = null;
        if (update) {
            Table table = realm.getTable(com.obranor.pasturemap.models.HerdSnapshot.class);
            HerdSnapshotColumnInfo columnInfo = (HerdSnapshotColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.HerdSnapshot.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.HerdSnapshot.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_obranor_pasturemap_models_HerdSnapshotRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // A new object gets its primary key at creation, either the JSON string or null when the
        // key is present but null, because realmSet$uuid cannot change it afterwards.
        if (obj == null) {
            if (!json.has("uuid")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
            if (json.isNull("uuid")) {
                obj = (io.realm.com_obranor_pasturemap_models_HerdSnapshotRealmProxy) realm.createObjectInternal(com.obranor.pasturemap.models.HerdSnapshot.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_obranor_pasturemap_models_HerdSnapshotRealmProxy) realm.createObjectInternal(com.obranor.pasturemap.models.HerdSnapshot.class, json.getString("uuid"), true, excludeFields);
            }
        }
        // Only keys present in the JSON are applied, so on an update any column the JSON omits
        // keeps its stored value. For example, {"uuid":"a","deleted":true} against an existing row
        // changes only deleted. A null identification reaches its setter, which throws, and a null
        // deleted throws here.
        final com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface objProxy = (com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) obj;
        if (json.has("herdUuid")) {
            if (json.isNull("herdUuid")) {
                objProxy.realmSet$herdUuid(null);
            } else {
                objProxy.realmSet$herdUuid((String) json.getString("herdUuid"));
            }
        }
        if (json.has("identification")) {
            if (json.isNull("identification")) {
                objProxy.realmSet$identification(null);
            } else {
                objProxy.realmSet$identification((String) json.getString("identification"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.obranor.pasturemap.models.HerdSnapshot createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.obranor.pasturemap.models.HerdSnapshot obj = new com.obranor.pasturemap.models.HerdSnapshot();
        final com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface objProxy = (com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) obj;
        boolean hasUuid = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    // The null token is consumed with skipValue so that the reader's next token is
                    // the following name.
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
            } else if (name.equals("identification")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$identification((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$identification(null);
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // deleted is a primitive boolean, so a JSON null cannot be stored and ends the
                    // read with an exception.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasUuid) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_obranor_pasturemap_models_HerdSnapshotRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context must be set before the constructor runs and cleared after it, so a later
        // proxy built on this thread cannot pick up this row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.HerdSnapshot.class), false, Collections.<String>emptyList());
        io.realm.com_obranor_pasturemap_models_HerdSnapshotRealmProxy obj = new io.realm.com_obranor_pasturemap_models_HerdSnapshotRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.obranor.pasturemap.models.HerdSnapshot copyOrUpdate(Realm realm, HerdSnapshotColumnInfo columnInfo, com.obranor.pasturemap.models.HerdSnapshot object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy from another thread's realm is rejected, and one already managed by a realm
        // at the same path is returned unchanged. Frozen objects and objects from a realm at
        // another path continue on to be copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so an
        // object reached twice yields one row.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (com.obranor.pasturemap.models.HerdSnapshot) realmObject;
        }

        com.obranor.pasturemap.models.HerdSnapshot realmObject1 = null;
        boolean canUpdate = update;
        // With update set, the uuid decides: a matching row is wrapped in a proxy and overwritten
        // by update, and no match turns the call into a plain copy. The proxy is cached before
        // update runs, so later references to the same source resolve to it.
        if (canUpdate) {
            Table table = realm.getTable(com.obranor.pasturemap.models.HerdSnapshot.class);
            long pkColumnKey = columnInfo.uuidColKey;
            String value = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$uuid();
            long rowIndex = table.findFirstString(pkColumnKey, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject1 = new io.realm.com_obranor_pasturemap_models_HerdSnapshotRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject1);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject1, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.obranor.pasturemap.models.HerdSnapshot copy(Realm realm, HerdSnapshotColumnInfo columnInfo, com.obranor.pasturemap.models.HerdSnapshot newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its earlier proxy instead of creating
        // a second row.
        RealmModel cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.obranor.pasturemap.models.HerdSnapshot) cachedRealmObject;
        }

        com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) newObject;

        Table table = realm.getTable(com.obranor.pasturemap.models.HerdSnapshot.class);
        // All four values go to one builder, so the row is created with its primary key and fields
        // in a single createNewObject call under the given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.herdUuidColKey, realmObjectSource.realmGet$herdUuid());
        builder.addString(columnInfo.identificationColKey, realmObjectSource.realmGet$identification());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row is wrapped in a proxy, and caching it under the source lets later references
        // in the same operation reuse it.
        io.realm.com_obranor_pasturemap_models_HerdSnapshotRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes straight through the native table pointer without building proxies, and returns the
     * object key. An object already managed at this realm's path only returns its existing key. A
     * uuid that already has a row is passed to throwDuplicatePrimaryKeyException instead of being
     * written over.
     */
    public static long insert(Realm realm, com.obranor.pasturemap.models.HerdSnapshot object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.obranor.pasturemap.models.HerdSnapshot.class);
        long tableNativePtr = table.getNativePtr();
        HerdSnapshotColumnInfo columnInfo = (HerdSnapshotColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.HerdSnapshot.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$uuid();
        // A null uuid skips the lookup and leaves NO_MATCH, so createRowWithPrimaryKey is called
        // with null as the key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is cached against its row key before the fields are written, so callers
        // holding the cache can resolve it to this row.
        cache.put(object, rowIndex);
        String realmGet$herdUuid = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$herdUuid();
        // Null strings are skipped rather than written, leaving those columns as the new row was
        // created; deleted, being primitive, is written unconditionally. The trailing false marks
        // these writes as ordinary values rather than defaults.
        if (realmGet$herdUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
        }
        String realmGet$identification = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$identification();
        if (realmGet$identification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$deleted(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, native pointer and column keys are resolved once for the whole batch rather
        // than per object.
        Table table = realm.getTable(com.obranor.pasturemap.models.HerdSnapshot.class);
        long tableNativePtr = table.getNativePtr();
        HerdSnapshotColumnInfo columnInfo = (HerdSnapshotColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.HerdSnapshot.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com.obranor.pasturemap.models.HerdSnapshot object = null;
        while (objects.hasNext()) {
            object = (com.obranor.pasturemap.models.HerdSnapshot) objects.next();
            // An object already in the cache is skipped, so one appearing twice in the iterator is
            // inserted once. A proxy managed at this realm's path only records its existing key.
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
            Object primaryKeyValue = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$herdUuid = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$herdUuid();
            if (realmGet$herdUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
            }
            String realmGet$identification = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$identification();
            if (realmGet$identification != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$deleted(), false);
        }
    }

    /**
     * Same lookup as insert, but a matching uuid reuses that row instead of failing, and every
     * column is written whether or not it is null.
     */
    public static long insertOrUpdate(Realm realm, com.obranor.pasturemap.models.HerdSnapshot object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.obranor.pasturemap.models.HerdSnapshot.class);
        long tableNativePtr = table.getNativePtr();
        HerdSnapshotColumnInfo columnInfo = (HerdSnapshotColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.HerdSnapshot.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // Only a missing uuid creates a row; a hit keeps the existing object key and overwrites
        // its columns below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$herdUuid = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$herdUuid();
        if (realmGet$herdUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
        } else {
            // Writing null explicitly means a source with herdUuid null clears any earlier value
            // on a reused row instead of leaving it in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, false);
        }
        String realmGet$identification = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$identification();
        if (realmGet$identification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identificationColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$deleted(), false);
        return rowIndex;
    }

    /**
     * Batch form of the method above. The cache both skips repeats within the iterator and records
     * the row key for each source object.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.obranor.pasturemap.models.HerdSnapshot.class);
        long tableNativePtr = table.getNativePtr();
        HerdSnapshotColumnInfo columnInfo = (HerdSnapshotColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.HerdSnapshot.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com.obranor.pasturemap.models.HerdSnapshot object = null;
        while (objects.hasNext()) {
            object = (com.obranor.pasturemap.models.HerdSnapshot) objects.next();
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
            Object primaryKeyValue = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$herdUuid = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$herdUuid();
            if (realmGet$herdUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, realmGet$herdUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.herdUuidColKey, rowIndex, false);
            }
            String realmGet$identification = ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$identification();
            if (realmGet$identification != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.identificationColKey, rowIndex, realmGet$identification, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.identificationColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) object).realmGet$deleted(), false);
        }
    }

    /**
     * Copies a managed object into a new plain HerdSnapshot that no longer reads from the realm.
     * The cache keeps one plain object per managed object together with the smallest depth at
     * which it was reached.
     */
    public static com.obranor.pasturemap.models.HerdSnapshot createDetachedCopy(com.obranor.pasturemap.models.HerdSnapshot realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past the limit returns null; for example, currentDepth 1 with maxDepth 0
        // produces no copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.obranor.pasturemap.models.HerdSnapshot standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new com.obranor.pasturemap.models.HerdSnapshot();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.obranor.pasturemap.models.HerdSnapshot) cachedObject.object;
            }
            standaloneObject = (com.obranor.pasturemap.models.HerdSnapshot) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface standaloneObjectProxy = (com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) standaloneObject;
        com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) realmObject;
        // The four values are copied through the plain object's accessors; none of the properties
        // is a link, so there is nothing deeper to follow.
        standaloneObjectProxy.realmSet$uuid(realmObjectSource.realmGet$uuid());
        standaloneObjectProxy.realmSet$herdUuid(realmObjectSource.realmGet$herdUuid());
        standaloneObjectProxy.realmSet$identification(realmObjectSource.realmGet$identification());
        standaloneObjectProxy.realmSet$deleted(realmObjectSource.realmGet$deleted());
        return standaloneObject;
    }

    /**
     * Writes all four source values, uuid included, through updateExistingObject and returns the
     * target proxy. Its getters read the row on each call, so it shows the new values.
     */
    static com.obranor.pasturemap.models.HerdSnapshot update(Realm realm, HerdSnapshotColumnInfo columnInfo, com.obranor.pasturemap.models.HerdSnapshot realmObject, com.obranor.pasturemap.models.HerdSnapshot newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface realmObjectTarget = (com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_HerdSnapshotRealmProxyInterface) newObject;
        Table table = realm.getTable(com.obranor.pasturemap.models.HerdSnapshot.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.herdUuidColKey, realmObjectSource.realmGet$herdUuid());
        builder.addString(columnInfo.identificationColKey, realmObjectSource.realmGet$identification());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text rather than touching the row, since every getter
        // first checks the realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds, for example, HerdSnapshot =
        // proxy[{uuid:a},{herdUuid:null},{identification:x},{deleted:false}]; a null herdUuid is
        // printed as the text null.
        StringBuilder stringBuilder = new StringBuilder("HerdSnapshot = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{herdUuid:");
        stringBuilder.append(realmGet$herdUuid() != null ? realmGet$herdUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identification:");
        stringBuilder.append(realmGet$identification());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and object key with the usual 17 and 31 multipliers, so
        // proxies on the same row of the same realm file hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by xoring its halves: key 0x100000003 gives
        // 0x100000003 ^ 0x1 = 0x100000002, whose int cast is 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they share realm path, frozen state, realm version,
        // table name and object key, so the same row seen through realms at different versions is
        // unequal. hashCode leaves out version and frozen state, so equal proxies still hash
        // alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_obranor_pasturemap_models_HerdSnapshotRealmProxy aHerdSnapshot = (com_obranor_pasturemap_models_HerdSnapshotRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aHerdSnapshot.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs come from each realm's shared realm, so a frozen proxy and a live one on the
        // same row differ once either side moves to another version.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHerdSnapshot.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aHerdSnapshot.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
