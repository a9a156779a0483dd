/*
 * Maps the TaskDetails model onto a Realm table row: the proxy subclass overrides every field
 * accessor so reads and writes go through the row held in its ProxyState, while the static helpers
 * build, copy, insert, update and detach TaskDetails objects. Column keys are looked up once per
 * schema into TaskDetailsColumnInfo and shared by the accessors and all import paths. A proxy is
 * created by filling the thread-local BaseRealm.objectContext with realm, row and column info,
 * calling the constructor, then clearing the context, because the constructor body needs
 * proxyState already set. The string column uuid is the primary key: it cannot change after
 * creation, the JSON paths reject input that lacks it, insert throws on a duplicate, and
 * insertOrUpdate overwrites the matching row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obranor.pasturemap.models.TaskDetails;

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
 * Managed view of one TaskDetails row; inherited fields of the model class are bypassed because
 * every realmGet$/realmSet$ accessor here reads or writes the row held in proxyState.
 */
public class com_obranor_pasturemap_models_TaskDetailsRealmProxy extends com.obranor.pasturemap.models.TaskDetails
    implements RealmObjectProxy, com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface {

    /**
     * Holds the native column key of each of the seven TaskDetails columns, so accessors pass a
     * stored long instead of resolving a column name on every read or write.
     */
    static final class TaskDetailsColumnInfo extends ColumnInfo {
        /**
         * Column keys, one per persisted property, each filled from the schema by name in the
         * schema constructor and duplicated field by field by copy.
         */
        long uuidColKey;
        long creatorUuidColKey;
        long assigneeUuidColKey;
        long datetimeModifiedColKey;
        long datetimeCreatedColKey;
        long datetimeCompletedColKey;
        long deletedColKey;

        /**
         * super(7) sizes the base for exactly the seven columns registered below; adding a
         * property to the model means adding both a key field here and an addColumnDetails call,
         * or the key stays zero.
         */
        TaskDetailsColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            // The lookup uses the table name TaskDetails, which must match the name given to the
            // expected schema and to getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TaskDetails");
            this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.creatorUuidColKey = addColumnDetails("creatorUuid", "creatorUuid", objectSchemaInfo);
            this.assigneeUuidColKey = addColumnDetails("assigneeUuid", "assigneeUuid", objectSchemaInfo);
            this.datetimeModifiedColKey = addColumnDetails("datetimeModified", "datetimeModified", objectSchemaInfo);
            this.datetimeCreatedColKey = addColumnDetails("datetimeCreated", "datetimeCreated", objectSchemaInfo);
            this.datetimeCompletedColKey = addColumnDetails("datetimeCompleted", "datetimeCompleted", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
        }

        /**
         * Builds a copy with the requested mutability; the base constructor handles shared state
         * and copy then duplicates the seven keys.
         */
        TaskDetailsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TaskDetailsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TaskDetailsColumnInfo src = (TaskDetailsColumnInfo) rawSrc;
            final TaskDetailsColumnInfo dst = (TaskDetailsColumnInfo) rawDst;
            dst.uuidColKey = src.uuidColKey;
            dst.creatorUuidColKey = src.creatorUuidColKey;
            dst.assigneeUuidColKey = src.assigneeUuidColKey;
            dst.datetimeModifiedColKey = src.datetimeModifiedColKey;
            dst.datetimeCreatedColKey = src.datetimeCreatedColKey;
            dst.datetimeCompletedColKey = src.datetimeCompletedColKey;
            dst.deletedColKey = src.deletedColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context; accessors use it to find
     * their column keys.
     */
    private TaskDetailsColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the owning realm, the wrapped row, whether
     * default values may be written, and the excluded fields.
     */
    private ProxyState<TaskDetails> proxyState;

    /**
     * Dereferences proxyState, so the object context must already have been injected when this
     * body runs; ending construction here switches the setters from their construction branch to
     * the normal write branch.
     */
    com_obranor_pasturemap_models_TaskDetailsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads whatever the creating code stored in BaseRealm.objectContext; if the context was
        // not set before construction, the realm, row and column info taken here are whatever it
        // currently holds.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TaskDetailsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TaskDetails>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default-value flag decides whether setters called during construction write
        // to the row; the wrap-existing-row paths in this class pass false so stored values are
        // not overwritten.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * During construction the value is dropped because the primary key was already set when the
     * row was created; after construction any call, even with the current value, throws once the
     * realm check passes.
     */
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is ignored while the proxy is being built
            return;
        }

        // The validity check runs before the exception, so a call on an unusable realm fails with
        // the realm's own error rather than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$creatorUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatorUuidColKey);
    }

    /**
     * Follows the same two-branch pattern as the other optional setters: table-level write flagged
     * as a default while under construction, row-level write afterwards.
     */
    public void realmSet$creatorUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, values set by the model's field initialisers during
            // construction are discarded, leaving the row as it already was.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes go through the table with the object key and a trailing true, which marks
                // the value as a default written during construction rather than an ordinary row
                // write.
                row.getTable().setNull(columnInfo.creatorUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.creatorUuidColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside construction, writes go straight to the row; null clears the optional column
        // instead of storing a string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatorUuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creatorUuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$assigneeUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.assigneeUuidColKey);
    }

    /**
     * Same construction and post-construction handling as realmSet$creatorUuid, applied to the
     * assigneeUuid column.
     */
    public void realmSet$assigneeUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.assigneeUuidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.assigneeUuidColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.assigneeUuidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.assigneeUuidColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$datetimeModified() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeModifiedColKey);
    }

    /**
     * datetimeModified is required, so null is rejected with IllegalArgumentException in both
     * branches; during construction this happens only when defaults are accepted, since the
     * earlier return skips the check.
     */
    public void realmSet$datetimeModified(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
            }
            // A non-null date is stored through the table as a default value, keyed by the row's
            // object key.
            row.getTable().setDate(columnInfo.datetimeModifiedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
        }
        // After construction the date is written directly to the live row once the realm check and
        // the null check pass.
        proxyState.getRow$realm().setDate(columnInfo.datetimeModifiedColKey, value);
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$datetimeCreated() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeCreatedColKey);
    }

    /**
     * Mirrors realmSet$datetimeModified: null is refused because datetimeCreated is a required
     * column.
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
            row.getTable().setDate(columnInfo.datetimeCreatedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
        }
        proxyState.getRow$realm().setDate(columnInfo.datetimeCreatedColKey, value);
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$datetimeCompleted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.datetimeCompletedColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.datetimeCompletedColKey);
    }

    /**
     * Unlike the other two dates, null is accepted here and clears the column, matching the
     * optional flag this property has in the expected schema.
     */
    public void realmSet$datetimeCompleted(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.datetimeCompletedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.datetimeCompletedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.datetimeCompletedColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.datetimeCompletedColKey, value);
        }
    }

    public boolean realmGet$deleted() {
        // Reads the required boolean column; there is no null state to handle.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    /**
     * A primitive boolean cannot be null, so both branches write the value directly, as a default
     * during construction and to the live row after.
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
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
    }

    /**
     * Describes the table this proxy expects; the 7 passed to the builder matches the seven
     * addPersistedProperty calls below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TaskDetails", 7, 0);
        // arguments: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, false, true);
        // Optional string column: not a primary key, not indexed, not required.
        builder.addPersistedProperty("creatorUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("assigneeUuid", RealmFieldType.STRING, false, false, false);
        // Both dates below are required, which is why their setters reject null.
        builder.addPersistedProperty("datetimeModified", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("datetimeCreated", RealmFieldType.DATE, false, false, true);
        // The only optional date column.
        builder.addPersistedProperty("datetimeCompleted", RealmFieldType.DATE, false, false, false);
        // Required boolean column; JSON null for it is rejected by both JSON readers.
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info by resolving the seven column keys against the given schema.
     */
    public static TaskDetailsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TaskDetailsColumnInfo(schemaInfo);
    }

    /**
     * With update true, an existing row with the JSON uuid is wrapped and its fields overwritten;
     * otherwise, or when no row matches, a new object is created with that uuid. Only keys present
     * in the JSON are written, so absent keys keep the row's current or default values. Dates
     * accept a string, parsed by JsonUtils.stringToDate, or a number of epoch milliseconds: 1000
     * becomes one second after the epoch.
     */
    public static com.obranor.pasturemap.models.TaskDetails createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_obranor_pasturemap_models_TaskDetailsRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(com.obranor.pasturemap.models.TaskDetails.class);
            TaskDetailsColumnInfo columnInfo = (TaskDetailsColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.TaskDetails.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long colKey = Table.NO_MATCH;
            // org.json isNull is true both for an explicit null and for a missing key, so a JSON
            // object without uuid skips the lookup and later reaches the missing-key exception.
            if (!json.isNull("uuid")) {
                colKey = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The existing row is wrapped with acceptDefaultValue false so construction
                    // cannot overwrite stored values; the finally block clears the thread-local
                    // even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.TaskDetails.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_obranor_pasturemap_models_TaskDetailsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update was false, no uuid was given, or no row matched; the object is
        // created with its primary key in one step.
        if (obj == null) {
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    // An explicit JSON null uuid is passed through to createObjectInternal as a
                    // null primary key.
                    obj = (io.realm.com_obranor_pasturemap_models_TaskDetailsRealmProxy) realm.createObjectInternal(com.obranor.pasturemap.models.TaskDetails.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_obranor_pasturemap_models_TaskDetailsRealmProxy) realm.createObjectInternal(com.obranor.pasturemap.models.TaskDetails.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                // A JSON object without the uuid key cannot be created because the primary key is
                // needed to make the row.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }
        com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface objProxy = (com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) obj;
        // From here on the setters run after construction, so they write straight to the row and
        // follow the row-level null rules.
        if (json.has("creatorUuid")) {
            if (json.isNull("creatorUuid")) {
                objProxy.realmSet$creatorUuid(null);
            } else {
                objProxy.realmSet$creatorUuid((String) json.getString("creatorUuid"));
            }
        }
        if (json.has("assigneeUuid")) {
            if (json.isNull("assigneeUuid")) {
                objProxy.realmSet$assigneeUuid(null);
            } else {
                objProxy.realmSet$assigneeUuid((String) json.getString("assigneeUuid"));
            }
        }
        if (json.has("datetimeModified")) {
            if (json.isNull("datetimeModified")) {
                // Passing null here makes the setter throw IllegalArgumentException, because
                // datetimeModified is required.
                objProxy.realmSet$datetimeModified(null);
            } else {
                Object timestamp = json.get("datetimeModified");
                // A string timestamp is parsed; anything else is read as a long, so a non-numeric,
                // non-string value makes getLong throw JSONException.
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeModified(new Date(json.getLong("datetimeModified")));
                }
            }
        }
        if (json.has("datetimeCreated")) {
            if (json.isNull("datetimeCreated")) {
                // As with datetimeModified, null is refused by the setter since datetimeCreated is
                // required.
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
        if (json.has("datetimeCompleted")) {
            if (json.isNull("datetimeCompleted")) {
                // datetimeCompleted is optional, so JSON null clears it.
                objProxy.realmSet$datetimeCompleted(null);
            } else {
                Object timestamp = json.get("datetimeCompleted");
                if (timestamp instanceof String) {
                    objProxy.realmSet$datetimeCompleted(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$datetimeCompleted(new Date(json.getLong("datetimeCompleted")));
                }
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                // deleted is a required primitive boolean, so JSON null is rejected before any
                // setter call.
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.obranor.pasturemap.models.TaskDetails createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        com.obranor.pasturemap.models.TaskDetails obj = new com.obranor.pasturemap.models.TaskDetails();
        com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface objProxy = (com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) obj;
        boolean foundPrimaryKey = false;
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // For a null token the value must still be consumed with skipValue, or the next
                // nextName call would find the null instead of a name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                // Set for a null uuid as well, so only a missing key triggers the exception after
                // the loop.
                foundPrimaryKey = true;
            } else if (name.equals("creatorUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$creatorUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$creatorUuid(null);
                }
            } else if (name.equals("assigneeUuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$assigneeUuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$assigneeUuid(null);
                }
            } else if (name.equals("datetimeModified")) {
                // Three token kinds are handled: null, a number of epoch milliseconds, or a string
                // given to JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeModified(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are ignored: for example -5 is consumed but the field keeps
                    // the value it had on the new TaskDetails; 0 is kept and becomes the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeModified(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string, so a
                    // boolean or nested value here makes nextString throw.
                    objProxy.realmSet$datetimeModified(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("datetimeCreated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeCreated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as datetimeModified: a timestamp of -1 or below leaves
                    // datetimeCreated untouched.
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeCreated(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("datetimeCompleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datetimeCompleted(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule again: a timestamp of -1 or below leaves datetimeCompleted
                    // untouched.
                    if (timestamp > -1) {
                        objProxy.realmSet$datetimeCompleted(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$datetimeCompleted(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                } else {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are consumed whole with skipValue, including nested objects or
                // arrays, so parsing continues at the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the primary key check happens only after the whole object
        // has been read.
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // copyToRealm does the actual write; the object built above only holds the parsed values.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy: sets the thread-local context, constructs, then clears it
     * so the next proxy on this thread does not pick up this row.
     */
    private static com_obranor_pasturemap_models_TaskDetailsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not applied to the wrapped row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.TaskDetails.class), false, Collections.<String> emptyList());
        io.realm.com_obranor_pasturemap_models_TaskDetailsRealmProxy obj = new io.realm.com_obranor_pasturemap_models_TaskDetailsRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.obranor.pasturemap.models.TaskDetails copyOrUpdate(Realm realm, TaskDetailsColumnInfo columnInfo, com.obranor.pasturemap.models.TaskDetails object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A live object from a realm opened on another thread cannot be copied here, so
                // this throws instead of reading the other thread's row.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm at the same path is returned as is, with no
                // copy and no update.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one copy operation, so the
        // same source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.obranor.pasturemap.models.TaskDetails) cachedRealmObject;
        }

        com.obranor.pasturemap.models.TaskDetails realmObject = null;
        boolean canUpdate = update;
        // With update, the source's uuid is looked up; a match is wrapped and later overwritten by
        // update, no match falls back to copy.
        if (canUpdate) {
            Table table = realm.getTable(com.obranor.pasturemap.models.TaskDetails.class);
            long pkColumnKey = columnInfo.uuidColKey;
            long rowIndex = table.findFirstString(pkColumnKey, ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$uuid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with defaults off so construction leaves stored
                    // values alone; the cache entry is added before update runs.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_obranor_pasturemap_models_TaskDetailsRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when update was requested and a row with the same uuid exists.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's seven values and returns a proxy for it; a source
     * already in the cache returns its earlier copy instead.
     */
    public static com.obranor.pasturemap.models.TaskDetails copy(Realm realm, TaskDetailsColumnInfo columnInfo, com.obranor.pasturemap.models.TaskDetails newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.obranor.pasturemap.models.TaskDetails) cachedRealmObject;
        }

        com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface unmanagedSource = (com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) newObject;

        Table table = realm.getTable(com.obranor.pasturemap.models.TaskDetails.class);
        // The builder collects every value first and createNewObject makes the row with all of
        // them in one step; flags decide how the builder treats the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.uuidColKey, unmanagedSource.realmGet$uuid());
        builder.addString(columnInfo.creatorUuidColKey, unmanagedSource.realmGet$creatorUuid());
        builder.addString(columnInfo.assigneeUuidColKey, unmanagedSource.realmGet$assigneeUuid());
        builder.addDate(columnInfo.datetimeModifiedColKey, unmanagedSource.realmGet$datetimeModified());
        builder.addDate(columnInfo.datetimeCreatedColKey, unmanagedSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.datetimeCompletedColKey, unmanagedSource.realmGet$datetimeCompleted());
        builder.addBoolean(columnInfo.deletedColKey, unmanagedSource.realmGet$deleted());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        io.realm.com_obranor_pasturemap_models_TaskDetailsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the table and returns the row's object key without creating a
     * proxy. An object already managed by a realm at this path is left as is and its key returned.
     * A uuid that already exists makes the insert throw.
     */
    public static long insert(Realm realm, com.obranor.pasturemap.models.TaskDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.obranor.pasturemap.models.TaskDetails.class);
        long tableNativePtr = table.getNativePtr();
        TaskDetailsColumnInfo columnInfo = (TaskDetailsColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.TaskDetails.class);
        long pkColumnKey = columnInfo.uuidColKey;
        String primaryKeyValue = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        // A null uuid skips the search, so a row is always created for it here.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // Finding an existing row means the primary key is taken, and the duplicate-key
            // exception is thrown instead of overwriting.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the fields are written, so callers inserting related objects
        // can find this row by its source.
        cache.put(object, rowIndex);
        String realmGet$creatorUuid = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$creatorUuid();
        // Null values are skipped, leaving the new row's column as it was created rather than
        // writing null explicitly.
        if (realmGet$creatorUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorUuidColKey, rowIndex, realmGet$creatorUuid, false);
        }
        String realmGet$assigneeUuid = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$assigneeUuid();
        if (realmGet$assigneeUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assigneeUuidColKey, rowIndex, realmGet$assigneeUuid, false);
        }
        java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeModified();
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        }
        java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        }
        java.util.Date realmGet$datetimeCompleted = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeCompleted();
        if (realmGet$datetimeCompleted != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCompletedColKey, rowIndex, realmGet$datetimeCompleted.getTime(), false);
        }
        // The primitive boolean is always written since it cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$deleted(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are resolved once before the
     * loop and reused for every object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.obranor.pasturemap.models.TaskDetails.class);
        long tableNativePtr = table.getNativePtr();
        TaskDetailsColumnInfo columnInfo = (TaskDetailsColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.TaskDetails.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com.obranor.pasturemap.models.TaskDetails object = null;
        while (objects.hasNext()) {
            object = (com.obranor.pasturemap.models.TaskDetails) objects.next();
            // Objects already in the cache, including repeats within this iterator, are written
            // once and skipped afterwards.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // Managed objects from a realm at this path are recorded with their existing key
                // and not written again.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$uuid();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // As in the single-object insert, a uuid already present in the table throws.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$creatorUuid = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$creatorUuid();
            if (realmGet$creatorUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.creatorUuidColKey, rowIndex, realmGet$creatorUuid, false);
            }
            String realmGet$assigneeUuid = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$assigneeUuid();
            if (realmGet$assigneeUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.assigneeUuidColKey, rowIndex, realmGet$assigneeUuid, false);
            }
            java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            }
            java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeCreated();
            if (realmGet$datetimeCreated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
            }
            java.util.Date realmGet$datetimeCompleted = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeCompleted();
            if (realmGet$datetimeCompleted != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCompletedColKey, rowIndex, realmGet$datetimeCompleted.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$deleted(), false);
        }
    }

    /**
     * Like insert, but a matching uuid reuses the existing row instead of throwing, and every
     * column is written; nulls are written explicitly so a value stored earlier is cleared.
     */
    public static long insertOrUpdate(Realm realm, com.obranor.pasturemap.models.TaskDetails object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.obranor.pasturemap.models.TaskDetails.class);
        long tableNativePtr = table.getNativePtr();
        TaskDetailsColumnInfo columnInfo = (TaskDetailsColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.TaskDetails.class);
        long pkColumnKey = columnInfo.uuidColKey;
        String primaryKeyValue = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing row triggers creation; an existing one is overwritten field by field
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$creatorUuid = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$creatorUuid();
        if (realmGet$creatorUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorUuidColKey, rowIndex, realmGet$creatorUuid, false);
        } else {
            // Writing null explicitly matters here because the row may be an existing one that
            // still holds an old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorUuidColKey, rowIndex, false);
        }
        String realmGet$assigneeUuid = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$assigneeUuid();
        if (realmGet$assigneeUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.assigneeUuidColKey, rowIndex, realmGet$assigneeUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.assigneeUuidColKey, rowIndex, false);
        }
        java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeModified();
        // Null dates are written as null for all three date columns, including the two the schema
        // marks as required.
        if (realmGet$datetimeModified != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
        }
        java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeCreated();
        if (realmGet$datetimeCreated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
        }
        java.util.Date realmGet$datetimeCompleted = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeCompleted();
        if (realmGet$datetimeCompleted != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCompletedColKey, rowIndex, realmGet$datetimeCompleted.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCompletedColKey, rowIndex, false);
        }
        // The boolean is written unconditionally, replacing any stored value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$deleted(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with table and column lookups done once and the same skip rules
     * for cached and same-realm managed objects as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.obranor.pasturemap.models.TaskDetails.class);
        long tableNativePtr = table.getNativePtr();
        TaskDetailsColumnInfo columnInfo = (TaskDetailsColumnInfo) realm.getSchema().getColumnInfo(com.obranor.pasturemap.models.TaskDetails.class);
        long pkColumnKey = columnInfo.uuidColKey;
        com.obranor.pasturemap.models.TaskDetails object = null;
        while (objects.hasNext()) {
            object = (com.obranor.pasturemap.models.TaskDetails) objects.next();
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
            String primaryKeyValue = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$uuid();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // A uuid that matches keeps that row; otherwise a new row is created with it.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$creatorUuid = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$creatorUuid();
            // Every optional and date column is either set or nulled, so the stored row ends up
            // matching the source object exactly.
            if (realmGet$creatorUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.creatorUuidColKey, rowIndex, realmGet$creatorUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.creatorUuidColKey, rowIndex, false);
            }
            String realmGet$assigneeUuid = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$assigneeUuid();
            if (realmGet$assigneeUuid != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.assigneeUuidColKey, rowIndex, realmGet$assigneeUuid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.assigneeUuidColKey, rowIndex, false);
            }
            java.util.Date realmGet$datetimeModified = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeModified();
            if (realmGet$datetimeModified != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, realmGet$datetimeModified.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
            }
            java.util.Date realmGet$datetimeCreated = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeCreated();
            if (realmGet$datetimeCreated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, realmGet$datetimeCreated.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
            }
            java.util.Date realmGet$datetimeCompleted = ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$datetimeCompleted();
            if (realmGet$datetimeCompleted != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCompletedColKey, rowIndex, realmGet$datetimeCompleted.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCompletedColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) object).realmGet$deleted(), false);
        }
    }

    /**
     * Copies a managed object into a plain TaskDetails that is no longer tied to the realm.
     * Objects deeper than maxDepth or null yield null: with currentDepth 2 and maxDepth 1 the
     * result is null. The cache records the shallowest depth at which each source was copied.
     */
    public static com.obranor.pasturemap.models.TaskDetails createDetachedCopy(com.obranor.pasturemap.models.TaskDetails realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.obranor.pasturemap.models.TaskDetails unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.obranor.pasturemap.models.TaskDetails();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.obranor.pasturemap.models.TaskDetails) cachedObject.object;
            }
            unmanagedObject = (com.obranor.pasturemap.models.TaskDetails) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface unmanagedCopy = (com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) unmanagedObject;
        com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface realmSource = (com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) realmObject;
        // These setters act on the plain copy, so uuid can be set here without the primary-key
        // check that managed proxies apply.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$creatorUuid(realmSource.realmGet$creatorUuid());
        unmanagedCopy.realmSet$assigneeUuid(realmSource.realmGet$assigneeUuid());
        unmanagedCopy.realmSet$datetimeModified(realmSource.realmGet$datetimeModified());
        unmanagedCopy.realmSet$datetimeCreated(realmSource.realmGet$datetimeCreated());
        unmanagedCopy.realmSet$datetimeCompleted(realmSource.realmGet$datetimeCompleted());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row with all seven values from newObject, uuid included, and returns
     * the same managed object that was passed in.
     */
    static com.obranor.pasturemap.models.TaskDetails update(Realm realm, TaskDetailsColumnInfo columnInfo, com.obranor.pasturemap.models.TaskDetails realmObject, com.obranor.pasturemap.models.TaskDetails newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface realmObjectTarget = (com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface) newObject;
        Table table = realm.getTable(com.obranor.pasturemap.models.TaskDetails.class);
        // Values are staged in the builder and applied together by updateExistingObject; flags
        // control how the builder applies them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addString(columnInfo.creatorUuidColKey, realmObjectSource.realmGet$creatorUuid());
        builder.addString(columnInfo.assigneeUuidColKey, realmObjectSource.realmGet$assigneeUuid());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.datetimeCompletedColKey, realmObjectSource.realmGet$datetimeCompleted());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like TaskDetails = proxy[{uuid:a},{creatorUuid:null},...,{deleted:false}]
        // with one brace group per field, in schema order.
        StringBuilder stringBuilder = new StringBuilder("TaskDetails = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorUuid:");
        // Optional fields print the word null when empty; required fields are appended directly.
        stringBuilder.append(realmGet$creatorUuid() != null ? realmGet$creatorUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assigneeUuid:");
        stringBuilder.append(realmGet$assigneeUuid() != null ? realmGet$assigneeUuid() : "null");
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
        stringBuilder.append("{datetimeCompleted:");
        stringBuilder.append(realmGet$datetimeCompleted() != null ? realmGet$datetimeCompleted() : "null");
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its high and low halves; for a key of 5 the
        // high half is zero, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison means an unmanaged TaskDetails never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_obranor_pasturemap_models_TaskDetailsRealmProxy aTaskDetails = (com_obranor_pasturemap_models_TaskDetailsRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aTaskDetails.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects from different versions of the same realm, such as frozen snapshots taken at
        // different times, count as different.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTaskDetails.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // With path, state, version and table equal, the object key alone decides identity.
        if (proxyState.getRow$realm().getObjectKey() != aTaskDetails.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the table name used for this model in the schema and column info.
     */
    public static String getSimpleClassName() {
        return "TaskDetails";
    }

    /**
     * Holds the table name as a constant for code that needs it without calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TaskDetails";
    }
}
