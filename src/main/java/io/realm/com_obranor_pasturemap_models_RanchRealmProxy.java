/*
 * Maps the Ranch model onto a row of the Ranch table in a Realm database. The instance accessors
 * read and write that row through proxyState, using column keys held in a RanchColumnInfo. The
 * static methods create, copy, insert and detach Ranch data. A proxy works only after
 * realm$injectObjectContext has filled proxyState and columnInfo from the thread-local
 * BaseRealm.objectContext, so each constructor call in this class is preceded by setting that
 * context and followed by clearing it. Data arrives from JSON objects, JSON streams or unmanaged
 * Ranch instances, is keyed by the string uuid, and hands the single Configuration link to the
 * Configuration proxy's matching method, with caches that map each source object to its row or
 * proxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obranor.pasturemap.models.Configuration;
import com.obranor.pasturemap.models.Ranch;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of Ranch: every accessor reads or writes a database row instead of Java fields, and
 * the static helpers are the ways rows and unmanaged copies come into being.
 */
public class com_obranor_pasturemap_models_RanchRealmProxy extends com.obranor.pasturemap.models.Ranch
        implements RealmObjectProxy, com_obranor_pasturemap_models_RanchRealmProxyInterface {

    /**
     * Built once when the class loads and shared by all callers; it describes the columns, types
     * and flags this proxy expects the Ranch table to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys used by every accessor to address cells of the bound row; assigned only in
     * realm$injectObjectContext from the context's column info.
     */
    private RanchColumnInfo columnInfo;
    /**
     * Binds the proxy to its realm and row; it stays null until realm$injectObjectContext runs,
     * and every accessor and equals or hashCode dereferences it.
     */
    private ProxyState<com.obranor.pasturemap.models.Ranch> proxyState;

    /**
     * Calls setConstructionFinished on proxyState, which must already be non-null here;
     * realm$injectObjectContext is the method in this class that assigns it, and the callers below
     * fill BaseRealm.objectContext before constructing so that method has something to read.
     */
    com_obranor_pasturemap_models_RanchRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to a realm row from the per-thread context; its fields are assigned at most
     * once, and the constructor and all accessors depend on what it sets.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early when already bound, so a second call cannot swap the realm or row the
        // proxy points at.
        if (this.proxyState != null) return;
        // Reads the per-thread context that callers fill with objectContext.set just before
        // constructing a proxy; the realm, row, column info, default-value flag and exclude list
        // are all taken from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RanchColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<com.obranor.pasturemap.models.Ranch>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the owning realm before each read, so a failure there throws before any row
     * access; the uuid string comes straight from its column.
     */
    @Override
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidColKey);
    }

    /**
     * uuid is the primary key and cannot be rewritten: outside construction, any call, even one
     * passing the unchanged value, validates the realm and then throws RealmException.
     */
    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            return; // primary key is set when the row is created
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    /**
     * No null check on read because datetimeCreated is a required column and its setters reject
     * null.
     */
    @Override
    public java.util.Date realmGet$datetimeCreated() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDate(columnInfo.datetimeCreatedColKey);
    }

    /**
     * Two-branch shape shared by the scalar setters below: during construction the write goes
     * through the Table with a trailing true that marks it as a default value, and afterwards the
     * realm is validated and the value goes straight to the row.
     */
    @Override
    public void realmSet$datetimeCreated(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            // When the context refused default values, construction-time writes are dropped and
            // the row keeps the value it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            // datetimeCreated is required, so null is rejected before any write, in this branch
            // and the one below.
            if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
            // Writes through the table by object key because the row wrapper is still being set
            // up; the final true flags the value as a default.
            row.getTable().setDate(columnInfo.datetimeCreatedColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction the realm is validated first, so a write on an invalid realm fails
        // before the null check runs.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeCreated' to null.");
        proxyState.getRow$realm().setDate(columnInfo.datetimeCreatedColKey, value);
    }

    /**
     * Same read as datetimeCreated: required, so no null check.
     */
    @Override
    public java.util.Date realmGet$datetimeModified() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDate(columnInfo.datetimeModifiedColKey);
    }

    /**
     * Required date: null throws IllegalArgumentException in both branches, mirroring
     * realmSet$datetimeCreated.
     */
    @Override
    public void realmSet$datetimeModified(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
            row.getTable().setDate(columnInfo.datetimeModifiedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'datetimeModified' to null.");
        proxyState.getRow$realm().setDate(columnInfo.datetimeModifiedColKey, value);
    }

    /**
     * Booleans have no null case, so the stored value is returned directly.
     */
    @Override
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    /**
     * Primitive argument, so there is no null check; otherwise the same default-value and
     * validation rules as the other setters.
     */
    @Override
    public void realmSet$deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
    }

    /**
     * Optional column: returns null when the cell holds null.
     */
    @Override
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.addressColKey);
    }

    /**
     * address is nullable: null clears the cell with setNull instead of throwing, and any other
     * string is stored as given.
     */
    @Override
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            // During construction a null still counts as a default write, so the cleared cell is
            // flagged the same way a string would be.
            if (value == null) { row.getTable().setNull(columnInfo.addressColKey, row.getObjectKey(), true); return; }
            row.getTable().setString(columnInfo.addressColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction a null clears the column on the row and returns before setString.
        if (value == null) { proxyState.getRow$realm().setNull(columnInfo.addressColKey); return; }
        proxyState.getRow$realm().setString(columnInfo.addressColKey, value);
    }

    /**
     * Optional string; may return null.
     */
    @Override
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.countryColKey);
    }

    /**
     * Nullable like address: null clears the column, anything else is stored.
     */
    @Override
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) { row.getTable().setNull(columnInfo.countryColKey, row.getObjectKey(), true); return; }
            row.getTable().setString(columnInfo.countryColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { proxyState.getRow$realm().setNull(columnInfo.countryColKey); return; }
        proxyState.getRow$realm().setString(columnInfo.countryColKey, value);
    }

    /**
     * Optional string; may return null.
     */
    @Override
    public String realmGet$state() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stateColKey);
    }

    /**
     * Nullable like address: null clears the column, anything else is stored.
     */
    @Override
    public void realmSet$state(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) { row.getTable().setNull(columnInfo.stateColKey, row.getObjectKey(), true); return; }
            row.getTable().setString(columnInfo.stateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { proxyState.getRow$realm().setNull(columnInfo.stateColKey); return; }
        proxyState.getRow$realm().setString(columnInfo.stateColKey, value);
    }

    /**
     * Optional string; may return null.
     */
    @Override
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.cityColKey);
    }

    /**
     * Nullable like address: null clears the column, anything else is stored.
     */
    @Override
    public void realmSet$city(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) { row.getTable().setNull(columnInfo.cityColKey, row.getObjectKey(), true); return; }
            row.getTable().setString(columnInfo.cityColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { proxyState.getRow$realm().setNull(columnInfo.cityColKey); return; }
        proxyState.getRow$realm().setString(columnInfo.cityColKey, value);
    }

    /**
     * Optional string; may return null.
     */
    @Override
    public String realmGet$zipcode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.zipcodeColKey);
    }

    /**
     * Nullable like address: null clears the column, anything else is stored.
     */
    @Override
    public void realmSet$zipcode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) { row.getTable().setNull(columnInfo.zipcodeColKey, row.getObjectKey(), true); return; }
            row.getTable().setString(columnInfo.zipcodeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { proxyState.getRow$realm().setNull(columnInfo.zipcodeColKey); return; }
        proxyState.getRow$realm().setString(columnInfo.zipcodeColKey, value);
    }

    /**
     * INTEGER columns are read as long and narrowed to int, so a stored value outside int range
     * keeps only its low 32 bits; e.g. 4294967299 reads back as 3.
     */
    @Override
    public int realmGet$minCover() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.minCoverColKey);
    }

    /**
     * The int widens to long for the INTEGER column, so every value written here reads back
     * unchanged through realmGet$minCover.
     */
    @Override
    public void realmSet$minCover(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.minCoverColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.minCoverColKey, value);
    }

    /**
     * Same long-to-int narrowing as realmGet$minCover.
     */
    @Override
    public int realmGet$maxCover() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxCoverColKey);
    }

    /**
     * Same widening write as realmSet$minCover; no check relates maxCover to minCover.
     */
    @Override
    public void realmSet$maxCover(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxCoverColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxCoverColKey, value);
    }

    /**
     * Required string, so no null handling on read.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * name is required: null throws IllegalArgumentException in both branches instead of clearing
     * the column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    /**
     * Required string, so no null handling on read.
     */
    @Override
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.usernameColKey);
    }

    /**
     * Required like name: null throws in both branches.
     */
    @Override
    public void realmSet$username(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
            row.getTable().setString(columnInfo.usernameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
        proxyState.getRow$realm().setString(columnInfo.usernameColKey, value);
    }

    /**
     * Reads the link column; the linked object is resolved anew on each call rather than held by
     * the proxy.
     */
    @Override
    public com.obranor.pasturemap.models.Configuration realmGet$configuration() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link yields null instead of an object lookup.
        if (proxyState.getRow$realm().isNullLink(columnInfo.configurationColKey)) return null;
        // Turns the stored object key into a Configuration proxy through the realm, with false and
        // an empty exclude list for the new proxy's context.
        return proxyState.getRealm$realm().get(com.obranor.pasturemap.models.Configuration.class,
                proxyState.getRow$realm().getLink(columnInfo.configurationColKey), false, Collections.emptyList());
    }

    /**
     * Link setter: besides the default-value rule it honours the exclude list, copies unmanaged
     * values into the realm, and writes the linked row's object key.
     */
    @Override
    public void realmSet$configuration(com.obranor.pasturemap.models.Configuration value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final List<String> excludeFields = proxyState.getExcludeFields$realm();
            // A field named in the exclude list is left untouched during construction; the JSON
            // import fills this list when it will set configuration itself.
            if (excludeFields.contains("configuration")) return;
            // An unmanaged Configuration is first copied into this realm with copyToRealm so the
            // link can point at a real row; the cast assumes the owning realm is a Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            // Null clears the link instead of throwing; the link column has no required flag.
            if (value == null) { row.nullifyLink(columnInfo.configurationColKey); return; }
            // The value is validated by proxyState before its row key is read for the link.
            proxyState.checkValidObject(value);
            // Stores the linked object's key, taken from that object's own proxy state, as a
            // default-flagged write.
            row.getTable().setLink(columnInfo.configurationColKey, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, null likewise clears the link on the row.
        if (value == null) { proxyState.getRow$realm().nullifyLink(columnInfo.configurationColKey); return; }
        // The value must pass checkValidObject before its key is written; no copy is made in this
        // branch, so the value is expected to be managed already.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.configurationColKey,
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Optional string; may return null.
     */
    @Override
    public String realmGet$ranchAffiliationRanchUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ranchAffiliationRanchUuidColKey);
    }

    /**
     * Nullable like address: null clears the column, anything else is stored.
     */
    @Override
    public void realmSet$ranchAffiliationRanchUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) { row.getTable().setNull(columnInfo.ranchAffiliationRanchUuidColKey, row.getObjectKey(), true); return; }
            row.getTable().setString(columnInfo.ranchAffiliationRanchUuidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { proxyState.getRow$realm().setNull(columnInfo.ranchAffiliationRanchUuidColKey); return; }
        proxyState.getRow$realm().setString(columnInfo.ranchAffiliationRanchUuidColKey, value);
    }

    /**
     * Unlike the required dates, this nullable date checks isNull first so an empty cell returns
     * null.
     */
    @Override
    public java.util.Date realmGet$seasonStartDate() {
        proxyState.getRealm$realm().checkIfValid();
        // Returning early keeps getDate from being called on a null cell.
        if (proxyState.getRow$realm().isNull(columnInfo.seasonStartDateColKey)) return null;
        return proxyState.getRow$realm().getDate(columnInfo.seasonStartDateColKey);
    }

    /**
     * Nullable date: null clears the column, any other Date is stored as given.
     */
    @Override
    public void realmSet$seasonStartDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) { row.getTable().setNull(columnInfo.seasonStartDateColKey, row.getObjectKey(), true); return; }
            row.getTable().setDate(columnInfo.seasonStartDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { proxyState.getRow$realm().setNull(columnInfo.seasonStartDateColKey); return; }
        proxyState.getRow$realm().setDate(columnInfo.seasonStartDateColKey, value);
    }

    /**
     * Optional string; may return null.
     */
    @Override
    public String realmGet$currentSeasonUuid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.currentSeasonUuidColKey);
    }

    /**
     * Nullable like address: null clears the column, anything else is stored.
     */
    @Override
    public void realmSet$currentSeasonUuid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) { row.getTable().setNull(columnInfo.currentSeasonUuidColKey, row.getObjectKey(), true); return; }
            row.getTable().setString(columnInfo.currentSeasonUuidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) { proxyState.getRow$realm().setNull(columnInfo.currentSeasonUuidColKey); return; }
        proxyState.getRow$realm().setString(columnInfo.currentSeasonUuidColKey, value);
    }

    /**
     * Required string, so no null handling on read.
     */
    @Override
    public String realmGet$role() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.roleColKey);
    }

    /**
     * Required like name: null throws in both branches.
     */
    @Override
    public void realmSet$role(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            row.getTable().setString(columnInfo.roleColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
        proxyState.getRow$realm().setString(columnInfo.roleColKey, value);
    }

    /**
     * DOUBLE column read as is; no range applies.
     */
    @Override
    public double realmGet$standardAnimalUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.standardAnimalUnitColKey);
    }

    /**
     * Primitive double, so no null check; same default-value and validation rules as the other
     * setters.
     */
    @Override
    public void realmSet$standardAnimalUnit(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.standardAnimalUnitColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.standardAnimalUnitColKey, value);
    }

    /**
     * Required string, so no null handling on read.
     */
    @Override
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlColKey);
    }

    /**
     * Required like name: null throws in both branches.
     */
    @Override
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
            row.getTable().setString(columnInfo.urlColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'url' to null.");
        proxyState.getRow$realm().setString(columnInfo.urlColKey, value);
    }

    /**
     * Required string, so no null handling on read.
     */
    @Override
    public String realmGet$method() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.methodColKey);
    }

    /**
     * Required like name: null throws in both branches.
     */
    @Override
    public void realmSet$method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
            row.getTable().setString(columnInfo.methodColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) throw new IllegalArgumentException("Trying to set non-nullable field 'method' to null.");
        proxyState.getRow$realm().setString(columnInfo.methodColKey, value);
    }

    /**
     * Boolean column read directly; no null case.
     */
    @Override
    public boolean realmGet$needsSync() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.needsSyncColKey);
    }

    /**
     * Primitive boolean, so no null check; same default-value and validation rules as the other
     * setters.
     */
    @Override
    public void realmSet$needsSync(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) return;
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.needsSyncColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.needsSyncColKey, value);
    }

    /**
     * Describes the expected Ranch table: one persisted property per model field, in the order the
     * column info looks them up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Class name Ranch, room for 22 persisted and 0 computed properties; 22 is the number of
        // properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Ranch", 22, 0);
        // The three flags after the type mark primary key, indexed and required; uuid is the only
        // property with the primary-key flag set, and it is also required.
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("datetimeCreated", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("datetimeModified", RealmFieldType.DATE, false, false, true);
        builder.addPersistedProperty("deleted", RealmFieldType.BOOLEAN, false, false, true);
        // address and the other STRING or DATE entries with required false are the nullable
        // columns whose setters accept null; the rest reject it.
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("state", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zipcode", RealmFieldType.STRING, false, false, false);
        // Both cover values are required INTEGER columns, matching the int accessors.
        builder.addPersistedProperty("minCover", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("maxCover", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, true);
        // configuration is stored as a link to the Configuration class, not as a value; the
        // accessors treat an empty link as null.
        builder.addPersistedLinkProperty("configuration", RealmFieldType.OBJECT, "Configuration");
        builder.addPersistedProperty("ranchAffiliationRanchUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("seasonStartDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("currentSeasonUuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("role", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("standardAnimalUnit", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("method", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("needsSync", RealmFieldType.BOOLEAN, false, false, true);
        // The built description is what getExpectedObjectSchemaInfo hands out.
        return builder.build();
    }

    /**
     * Returns the shared description built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return expectedObjectSchemaInfo; }

    /**
     * Looks up the Ranch columns in the given schema and records their keys.
     */
    public static RanchColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) { return new RanchColumnInfo(schemaInfo); }

    /**
     * Returns a managed Ranch filled from a JSONObject. With update true it first looks for the
     * row with the same uuid and wraps it; otherwise, or when none matches, it creates a row. Only
     * keys present in the JSON are written, so absent keys leave the row's existing or default
     * values in place.
     */
    public static Ranch createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Sized for one entry: configuration is the only field ever added to it.
        List<String> excludeFields = new ArrayList<String>(1);
        com_obranor_pasturemap_models_RanchRealmProxy obj = null;
        // The lookup below runs only when updating; without update a new row is always attempted.
        if (update) {
            Table table = realm.getTable(Ranch.class);
            long pkColumnKey = ((RanchColumnInfo) realm.getSchema().getColumnInfo(Ranch.class)).uuidColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a missing or null uuid
            // skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uuid"));
            }
            // A hit wraps the existing row; the field writes below then overwrite it.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The found row is placed in the per-thread context only for the constructor
                    // call.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Ranch.class), false, Collections.emptyList());
                    obj = new io.realm.com_obranor_pasturemap_models_RanchRealmProxy();
                } finally {
                    // The finally clears the context even when construction throws, so the next
                    // proxy on this thread does not pick up this row.
                    objectContext.clear();
                }
            }
        }
        // Reached without update, or with update when no row matched.
        if (obj == null) {
            // When the JSON carries configuration, it is kept out of the default writes at
            // creation so the nested JSON alone decides the link.
            if (json.has("configuration")) excludeFields.add("configuration");
            if (json.has("uuid")) {
                // A present-but-null uuid creates the row with a null key; createObjectInternal
                // gets the exclude list built above.
                if (json.isNull("uuid")) obj = (io.realm.com_obranor_pasturemap_models_RanchRealmProxy) realm.createObjectInternal(Ranch.class, null, true, excludeFields);
                else obj = (io.realm.com_obranor_pasturemap_models_RanchRealmProxy) realm.createObjectInternal(Ranch.class, json.getString("uuid"), true, excludeFields);
            } else {
                // A JSON object with no uuid key at all cannot be created and is rejected here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }
        // All writes below go through the accessors, so their null rules apply to JSON values too.
        com_obranor_pasturemap_models_RanchRealmProxyInterface objProxy = (com_obranor_pasturemap_models_RanchRealmProxyInterface) obj;
        // Dates accept either a string, parsed by JsonUtils.stringToDate, or a number taken as
        // epoch milliseconds; e.g. 1000 becomes one second after the epoch.
        if (json.has("datetimeCreated")) {
            // A JSON null is passed to the setter, which throws because datetimeCreated is
            // required.
            if (json.isNull("datetimeCreated")) objProxy.realmSet$datetimeCreated(null); else {
                Object tmp = json.get("datetimeCreated");
                // The raw value's type picks the parser: a String goes to stringToDate, anything
                // else is read again as a long.
                if (tmp instanceof String) objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate((String) tmp)); else objProxy.realmSet$datetimeCreated(new Date(json.getLong("datetimeCreated")));
            }
        }
        if (json.has("datetimeModified")) {
            if (json.isNull("datetimeModified")) objProxy.realmSet$datetimeModified(null); else {
                Object tmp = json.get("datetimeModified");
                if (tmp instanceof String) objProxy.realmSet$datetimeModified(JsonUtils.stringToDate((String) tmp)); else objProxy.realmSet$datetimeModified(new Date(json.getLong("datetimeModified")));
            }
        }
        // Primitive columns reject a JSON null here directly, since there is no null to pass to a
        // boolean, int or double setter.
        if (json.has("deleted")) { if (json.isNull("deleted")) throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null."); objProxy.realmSet$deleted((boolean) json.getBoolean("deleted")); }
        // Nullable strings map a JSON null to a cleared column.
        if (json.has("address")) { if (json.isNull("address")) objProxy.realmSet$address(null); else objProxy.realmSet$address((String) json.getString("address")); }
        if (json.has("country")) { if (json.isNull("country")) objProxy.realmSet$country(null); else objProxy.realmSet$country((String) json.getString("country")); }
        if (json.has("state")) { if (json.isNull("state")) objProxy.realmSet$state(null); else objProxy.realmSet$state((String) json.getString("state")); }
        if (json.has("city")) { if (json.isNull("city")) objProxy.realmSet$city(null); else objProxy.realmSet$city((String) json.getString("city")); }
        if (json.has("zipcode")) { if (json.isNull("zipcode")) objProxy.realmSet$zipcode(null); else objProxy.realmSet$zipcode((String) json.getString("zipcode")); }
        // getInt may coerce a numeric JSON value; a null value throws before it is tried.
        if (json.has("minCover")) { if (json.isNull("minCover")) throw new IllegalArgumentException("Trying to set non-nullable field 'minCover' to null."); objProxy.realmSet$minCover((int) json.getInt("minCover")); }
        if (json.has("maxCover")) { if (json.isNull("maxCover")) throw new IllegalArgumentException("Trying to set non-nullable field 'maxCover' to null."); objProxy.realmSet$maxCover((int) json.getInt("maxCover")); }
        // A JSON null name still goes to the setter, which throws because name is required;
        // nullable strings such as address are cleared instead.
        if (json.has("name")) { if (json.isNull("name")) objProxy.realmSet$name(null); else objProxy.realmSet$name((String) json.getString("name")); }
        if (json.has("username")) { if (json.isNull("username")) objProxy.realmSet$username(null); else objProxy.realmSet$username((String) json.getString("username")); }
        // The nested object is created or updated by the Configuration proxy with the same update
        // flag before being linked; a JSON null clears the link.
        if (json.has("configuration")) {
            if (json.isNull("configuration")) objProxy.realmSet$configuration(null); else {
                // A nested JSON object is expected here; getJSONObject throws JSONException for
                // any other value type.
                com.obranor.pasturemap.models.Configuration configurationObj = com_obranor_pasturemap_models_ConfigurationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("configuration"), update);
                objProxy.realmSet$configuration(configurationObj);
            }
        }
        if (json.has("ranchAffiliationRanchUuid")) { if (json.isNull("ranchAffiliationRanchUuid")) objProxy.realmSet$ranchAffiliationRanchUuid(null); else objProxy.realmSet$ranchAffiliationRanchUuid((String) json.getString("ranchAffiliationRanchUuid")); }
        if (json.has("seasonStartDate")) {
            if (json.isNull("seasonStartDate")) objProxy.realmSet$seasonStartDate(null); else {
                Object tmp = json.get("seasonStartDate");
                // Same string-or-number date rule as datetimeCreated, except that null clears this
                // optional column.
                if (tmp instanceof String) objProxy.realmSet$seasonStartDate(JsonUtils.stringToDate((String) tmp)); else objProxy.realmSet$seasonStartDate(new Date(json.getLong("seasonStartDate")));
            }
        }
        if (json.has("currentSeasonUuid")) { if (json.isNull("currentSeasonUuid")) objProxy.realmSet$currentSeasonUuid(null); else objProxy.realmSet$currentSeasonUuid((String) json.getString("currentSeasonUuid")); }
        // role, url and method are required: a JSON null reaches the setter and throws.
        if (json.has("role")) { if (json.isNull("role")) objProxy.realmSet$role(null); else objProxy.realmSet$role((String) json.getString("role")); }
        // standardAnimalUnit is read with getDouble, so integer JSON values are accepted and
        // widened.
        if (json.has("standardAnimalUnit")) { if (json.isNull("standardAnimalUnit")) throw new IllegalArgumentException("Trying to set non-nullable field 'standardAnimalUnit' to null."); objProxy.realmSet$standardAnimalUnit((double) json.getDouble("standardAnimalUnit")); }
        if (json.has("url")) { if (json.isNull("url")) objProxy.realmSet$url(null); else objProxy.realmSet$url((String) json.getString("url")); }
        if (json.has("method")) { if (json.isNull("method")) objProxy.realmSet$method(null); else objProxy.realmSet$method((String) json.getString("method")); }
        if (json.has("needsSync")) { if (json.isNull("needsSync")) throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null."); objProxy.realmSet$needsSync((boolean) json.getBoolean("needsSync")); }
        // The returned object is the managed proxy, either the wrapped existing row or the newly
        // created one.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Ranch and then copies it into the
     * realm. Unlike the JSONObject path it never updates an existing row, and the uuid key must
     * appear somewhere in the object, even with a null value.
     */
    public static Ranch createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Values collect on a plain Ranch first; nothing reaches the realm until copyToRealm at
        // the end.
        Ranch obj = new Ranch();
        final com_obranor_pasturemap_models_RanchRealmProxyInterface objProxy = (com_obranor_pasturemap_models_RanchRealmProxyInterface) obj;
        reader.beginObject();
        // Keys can arrive in any order, so the presence of uuid can only be checked after the
        // whole object has been read.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "uuid":
                    // A null uuid consumes the token and passes null on; it still counts as the
                    // key being present.
                    if (reader.peek() != JsonToken.NULL) { objProxy.realmSet$uuid((String) reader.nextString()); } else { reader.skipValue(); objProxy.realmSet$uuid(null); }
                    jsonHasPrimaryKey = true;
                    break;
                case "datetimeCreated":
                    // A numeric date is used only when greater than -1; e.g. -1 or -500 is
                    // consumed without calling the setter, while 0 gives the epoch itself.
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$datetimeCreated(null); }
                    else if (reader.peek() == JsonToken.NUMBER) { long value = reader.nextLong(); if (value > -1) objProxy.realmSet$datetimeCreated(new Date(value)); }
                    else objProxy.realmSet$datetimeCreated(JsonUtils.stringToDate((String) reader.nextString()));
                    break;
                case "datetimeModified":
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$datetimeModified(null); }
                    else if (reader.peek() == JsonToken.NUMBER) { long value = reader.nextLong(); if (value > -1) objProxy.realmSet$datetimeModified(new Date(value)); }
                    else objProxy.realmSet$datetimeModified(JsonUtils.stringToDate((String) reader.nextString()));
                    break;
                case "deleted":
                    // A null for a primitive column is skipped and then rejected with
                    // IllegalArgumentException, ending the read.
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null."); }
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                    break;
                case "address":
                    // Nullable and required strings alike pass a JSON null to the setter here; the
                    // unmanaged Ranch's setter decides what that means.
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$address((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$address(null); }
                    break;
                case "country":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$country((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$country(null); }
                    break;
                case "state":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$state((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$state(null); }
                    break;
                case "city":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$city((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$city(null); }
                    break;
                case "zipcode":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$zipcode((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$zipcode(null); }
                    break;
                case "minCover":
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); throw new IllegalArgumentException("Trying to set non-nullable field 'minCover' to null."); }
                    // nextInt fails on values that are not whole numbers in int range.
                    objProxy.realmSet$minCover((int) reader.nextInt());
                    break;
                case "maxCover":
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); throw new IllegalArgumentException("Trying to set non-nullable field 'maxCover' to null."); }
                    objProxy.realmSet$maxCover((int) reader.nextInt());
                    break;
                case "name":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$name((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$name(null); }
                    break;
                case "username":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$username((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$username(null); }
                    break;
                case "configuration":
                    // A nested configuration object is read from the same reader by the
                    // Configuration proxy's stream method and then set on the Ranch.
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$configuration(null); }
                    else { com.obranor.pasturemap.models.Configuration configurationObj = com_obranor_pasturemap_models_ConfigurationRealmProxy.createUsingJsonStream(realm, reader); objProxy.realmSet$configuration(configurationObj); }
                    break;
                case "ranchAffiliationRanchUuid":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$ranchAffiliationRanchUuid((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$ranchAffiliationRanchUuid(null); }
                    break;
                case "seasonStartDate":
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); objProxy.realmSet$seasonStartDate(null); }
                    else if (reader.peek() == JsonToken.NUMBER) { long value = reader.nextLong(); if (value > -1) objProxy.realmSet$seasonStartDate(new Date(value)); }
                    else objProxy.realmSet$seasonStartDate(JsonUtils.stringToDate((String) reader.nextString()));
                    break;
                case "currentSeasonUuid":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$currentSeasonUuid((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$currentSeasonUuid(null); }
                    break;
                case "role":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$role((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$role(null); }
                    break;
                case "standardAnimalUnit":
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); throw new IllegalArgumentException("Trying to set non-nullable field 'standardAnimalUnit' to null."); }
                    // nextDouble also accepts integer tokens.
                    objProxy.realmSet$standardAnimalUnit((double) reader.nextDouble());
                    break;
                case "url":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$url((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$url(null); }
                    break;
                case "method":
                    if (reader.peek() != JsonToken.NULL) objProxy.realmSet$method((String) reader.nextString()); else { reader.skipValue(); objProxy.realmSet$method(null); }
                    break;
                case "needsSync":
                    if (reader.peek() == JsonToken.NULL) { reader.skipValue(); throw new IllegalArgumentException("Trying to set non-nullable field 'needsSync' to null."); }
                    objProxy.realmSet$needsSync((boolean) reader.nextBoolean());
                    break;
                // Unknown keys are skipped whole, nested objects and arrays included, so extra
                // JSON fields are tolerated.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the reader sits after this object for any caller
        // continuing with the stream.
        reader.endObject();
        // Checked only after the loop because uuid may come last.
        if (!jsonHasPrimaryKey) throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        // The collected values reach the realm only through this copy, which creates the managed
        // Ranch that is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps a freshly created row in a proxy; the column info comes from the realm's schema rather
     * than the caller.
     */
    private static com_obranor_pasturemap_models_RanchRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context holds the row just long enough for the constructor below to take it.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Ranch.class), false, Collections.emptyList());
        com_obranor_pasturemap_models_RanchRealmProxy obj = new com_obranor_pasturemap_models_RanchRealmProxy();
        // Cleared right after construction so the next proxy on this thread starts from an empty
        // context.
        objectContext.clear();
        return obj;
    }

    /**
     * Puts an object into the realm: objects already managed at the same realm path come back
     * unchanged, objects seen earlier in this operation come from the cache, and anything else
     * either updates the row with the same uuid or is copied as a new row.
     */
    public static Ranch copyOrUpdate(Realm realm, RanchColumnInfo columnInfo, Ranch newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the same-realm shortcut and fall through to the cache, update or
        // copy steps below.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            RealmObjectProxy otherProxy = (RealmObjectProxy) newObject;
            if (otherProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = otherProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a realm on another thread is refused rather than read
                // across threads.
                if (otherRealm.threadId != realm.threadId) throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                // Same thread and same file means the object already lives here, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) return newObject;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies for the whole operation, so an object
        // reached twice, e.g. through two links, is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) return (Ranch) cachedRealmObject;
        Ranch realmObject = null;
        // Starts from the caller's flag and is turned off when no row with the same uuid exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Ranch.class);
            long pkColumnKey = columnInfo.uuidColKey;
            Object primaryKeyValue = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) newObject).realmGet$uuid();
            // Looks up the existing row whose uuid equals the source object's uuid.
            long objKey = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            // No matching row falls back to a plain copy even though update was requested.
            if (objKey == Table.NO_MATCH) canUpdate = false; else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.com_obranor_pasturemap_models_RanchRealmProxy();
                    // The wrapper is cached before update runs, so references that lead back to
                    // this object resolve to it instead of recursing.
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Update overwrites the found row; copy creates a new one and still receives the update
        // flag for its nested Configuration.
        return canUpdate ? update(realm, columnInfo, realmObject, newObject, cache, flags) : copy(realm, columnInfo, newObject, update, cache, flags);
    }

    /**
     * Creates a new row from all scalar values in one OsObjectBuilder pass, wraps it, and then
     * sets the configuration link through the proxy's setter.
     */
    public static Ranch copy(Realm realm, RanchColumnInfo columnInfo, Ranch newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects already copied in this operation return their existing copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) return (Ranch) cachedRealmObject;
        com_obranor_pasturemap_models_RanchRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_RanchRealmProxyInterface) newObject;
        Table table = realm.getTable(Ranch.class);
        // The import flags go to the builder and on to the nested Configuration copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addString(columnInfo.addressColKey, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addString(columnInfo.stateColKey, realmObjectSource.realmGet$state());
        builder.addString(columnInfo.cityColKey, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.zipcodeColKey, realmObjectSource.realmGet$zipcode());
        builder.addInteger(columnInfo.minCoverColKey, realmObjectSource.realmGet$minCover());
        builder.addInteger(columnInfo.maxCoverColKey, realmObjectSource.realmGet$maxCover());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.usernameColKey, realmObjectSource.realmGet$username());
        builder.addString(columnInfo.ranchAffiliationRanchUuidColKey, realmObjectSource.realmGet$ranchAffiliationRanchUuid());
        builder.addDate(columnInfo.seasonStartDateColKey, realmObjectSource.realmGet$seasonStartDate());
        builder.addString(columnInfo.currentSeasonUuidColKey, realmObjectSource.realmGet$currentSeasonUuid());
        builder.addString(columnInfo.roleColKey, realmObjectSource.realmGet$role());
        builder.addDouble(columnInfo.standardAnimalUnitColKey, realmObjectSource.realmGet$standardAnimalUnit());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());
        // createNewObject builds the row from the values added above, and newProxyInstance wraps
        // it.
        com_obranor_pasturemap_models_RanchRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is cached before the link is resolved, so a reference back to this Ranch from
        // the linked graph finds it instead of copying again.
        cache.put(newObject, realmObjectCopy);
        Configuration configurationObj = realmObjectSource.realmGet$configuration();
        if (configurationObj == null) {
            // A source without configuration leaves the copy with an empty link.
            realmObjectCopy.realmSet$configuration(null);
        } else {
            // A Configuration already copied in this operation is reused from the cache; otherwise
            // it goes through its own copyOrUpdate with the same update flag.
            Configuration cacheconfiguration = (Configuration) cache.get(configurationObj);
            if (cacheconfiguration != null) {
                realmObjectCopy.realmSet$configuration(cacheconfiguration);
            } else {
                realmObjectCopy.realmSet$configuration(com_obranor_pasturemap_models_ConfigurationRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_ConfigurationRealmProxy.ConfigurationColumnInfo) realm.getSchema().getColumnInfo(Configuration.class), configurationObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table through native setters without building proxies,
     * returning its row key. An object managed at the same realm path returns its own key and
     * writes nothing. A uuid already in the table is handed to the duplicate-key path, and null
     * values are skipped rather than written.
     */
    public static long insert(Realm realm, Ranch object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Same-realm managed objects are left as they are; their existing key is the result.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Ranch.class);
        long tableNativePtr = table.getNativePtr();
        RanchColumnInfo columnInfo = (RanchColumnInfo) realm.getSchema().getColumnInfo(Ranch.class);
        long pkColumnKey = columnInfo.uuidColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$uuid();
        // A null uuid skips the lookup, so a new row keyed by null is created below.
        if (primaryKeyValue != null) rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        // No match creates the row and yields its key; a match is not reused but passed to
        // Table.throwDuplicatePrimaryKeyException with the clashing value.
        if (rowIndex == Table.NO_MATCH) rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue); else Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        // The key is cached before the link is written, so a cycle through configuration finds
        // this row already present.
        cache.put(object, rowIndex);
        Date datetimeCreated = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$datetimeCreated();
        // Dates are stored as epoch milliseconds via getTime; a null date writes nothing, leaving
        // the new row's value for that column.
        if (datetimeCreated != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, datetimeCreated.getTime(), false);
        Date datetimeModified = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$datetimeModified();
        if (datetimeModified != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, datetimeModified.getTime(), false);
        // Primitive columns have no null case and are always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$deleted(), false);
        String address = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$address();
        // Null strings are skipped, so required columns such as name keep whatever the new row
        // holds when the source value is null.
        if (address != null) Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, address, false);
        String country = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$country();
        if (country != null) Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, country, false);
        String state = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$state();
        if (state != null) Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, state, false);
        String city = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$city();
        if (city != null) Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, city, false);
        String zipcode = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$zipcode();
        if (zipcode != null) Table.nativeSetString(tableNativePtr, columnInfo.zipcodeColKey, rowIndex, zipcode, false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minCoverColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$minCover(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxCoverColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$maxCover(), false);
        String name = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$name();
        if (name != null) Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, name, false);
        String username = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$username();
        if (username != null) Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, username, false);
        Configuration configurationObj = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$configuration();
        if (configurationObj != null) {
            // The linked Configuration is inserted only when the cache has no row key for it;
            // either way its key is then linked from this row.
            Long cacheconfiguration = cache.get(configurationObj);
            if (cacheconfiguration == null) cacheconfiguration = com_obranor_pasturemap_models_ConfigurationRealmProxy.insert(realm, configurationObj, cache);
            Table.nativeSetLink(tableNativePtr, columnInfo.configurationColKey, rowIndex, cacheconfiguration, false);
        }
        String ranchAffiliationRanchUuid = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$ranchAffiliationRanchUuid();
        if (ranchAffiliationRanchUuid != null) Table.nativeSetString(tableNativePtr, columnInfo.ranchAffiliationRanchUuidColKey, rowIndex, ranchAffiliationRanchUuid, false);
        Date seasonStartDate = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$seasonStartDate();
        if (seasonStartDate != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.seasonStartDateColKey, rowIndex, seasonStartDate.getTime(), false);
        String currentSeasonUuid = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$currentSeasonUuid();
        if (currentSeasonUuid != null) Table.nativeSetString(tableNativePtr, columnInfo.currentSeasonUuidColKey, rowIndex, currentSeasonUuid, false);
        String role = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$role();
        if (role != null) Table.nativeSetString(tableNativePtr, columnInfo.roleColKey, rowIndex, role, false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.standardAnimalUnitColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$standardAnimalUnit(), false);
        String url = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$url();
        if (url != null) Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, url, false);
        String method = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$method();
        if (method != null) Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, method, false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$needsSync(), false);
        // Returns the key of the row created for this object.
        return rowIndex;
    }

    /**
     * Inserts many objects with one table lookup and one column info; objects already in the cache
     * are skipped, and managed objects at this realm path only record their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Ranch.class);
        long tableNativePtr = table.getNativePtr();
        RanchColumnInfo columnInfo = (RanchColumnInfo) realm.getSchema().getColumnInfo(Ranch.class);
        long pkColumnKey = columnInfo.uuidColKey;
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            // Skips objects already written in this operation, e.g. one reached earlier as a link
            // or listed twice.
            if (cache.containsKey(object)) continue;
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A same-realm managed object is recorded with its current key so later links to
                // it resolve without writing.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) { cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey()); continue; }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            // Same rule as the single insert: a uuid already in the table goes to the
            // duplicate-key path.
            if (rowIndex == Table.NO_MATCH) rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue); else Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            // Cached before the link below so cycles through configuration end at this row.
            cache.put(object, rowIndex);
            Date datetimeCreated = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$datetimeCreated();
            if (datetimeCreated != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, datetimeCreated.getTime(), false);
            Date datetimeModified = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$datetimeModified();
            if (datetimeModified != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, datetimeModified.getTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$deleted(), false);
            String address = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$address();
            if (address != null) Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, address, false);
            String country = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$country();
            if (country != null) Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, country, false);
            String state = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$state();
            if (state != null) Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, state, false);
            String city = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$city();
            if (city != null) Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, city, false);
            String zipcode = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$zipcode();
            if (zipcode != null) Table.nativeSetString(tableNativePtr, columnInfo.zipcodeColKey, rowIndex, zipcode, false);
            Table.nativeSetLong(tableNativePtr, columnInfo.minCoverColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$minCover(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxCoverColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$maxCover(), false);
            String name = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$name();
            if (name != null) Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, name, false);
            String username = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$username();
            if (username != null) Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, username, false);
            Configuration configurationObj = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$configuration();
            if (configurationObj != null) {
                Long cacheconfiguration = cache.get(configurationObj);
                // Inserts the linked Configuration through the same cache, so one shared by
                // several Ranch objects is written once.
                if (cacheconfiguration == null) cacheconfiguration = com_obranor_pasturemap_models_ConfigurationRealmProxy.insert(realm, configurationObj, cache);
                table.setLink(columnInfo.configurationColKey, rowIndex, cacheconfiguration, false);
            }
            String ranchAffiliationRanchUuid = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$ranchAffiliationRanchUuid();
            if (ranchAffiliationRanchUuid != null) Table.nativeSetString(tableNativePtr, columnInfo.ranchAffiliationRanchUuidColKey, rowIndex, ranchAffiliationRanchUuid, false);
            Date seasonStartDate = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$seasonStartDate();
            if (seasonStartDate != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.seasonStartDateColKey, rowIndex, seasonStartDate.getTime(), false);
            String currentSeasonUuid = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$currentSeasonUuid();
            if (currentSeasonUuid != null) Table.nativeSetString(tableNativePtr, columnInfo.currentSeasonUuidColKey, rowIndex, currentSeasonUuid, false);
            String role = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$role();
            if (role != null) Table.nativeSetString(tableNativePtr, columnInfo.roleColKey, rowIndex, role, false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.standardAnimalUnitColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$standardAnimalUnit(), false);
            String url = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$url();
            if (url != null) Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, url, false);
            String method = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$method();
            if (method != null) Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, method, false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$needsSync(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same uuid is reused and overwritten, and every
     * nullable column is written, with null values clearing the column instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, Ranch object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Same-realm managed objects return their key without any write.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Ranch.class);
        long tableNativePtr = table.getNativePtr();
        RanchColumnInfo columnInfo = (RanchColumnInfo) realm.getSchema().getColumnInfo(Ranch.class);
        long pkColumnKey = columnInfo.uuidColKey;
        Object primaryKeyValue = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        // Only when no row matches is a new one created; a match is overwritten in place with no
        // duplicate check.
        if (rowIndex == Table.NO_MATCH) rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        cache.put(object, rowIndex);
        Date datetimeCreated = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$datetimeCreated();
        // A null date writes null, so an old value on a reused row does not survive.
        if (datetimeCreated != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, datetimeCreated.getTime(), false); else Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
        Date datetimeModified = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$datetimeModified();
        if (datetimeModified != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, datetimeModified.getTime(), false); else Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$deleted(), false);
        String address = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$address();
        // Null strings clear the column on both new and reused rows.
        if (address != null) Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, address, false); else Table.nativeSetNull(tableNativePtr, columnInfo.addressColKey, rowIndex, false);
        String country = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$country();
        if (country != null) Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, country, false); else Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
        String state = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$state();
        if (state != null) Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, state, false); else Table.nativeSetNull(tableNativePtr, columnInfo.stateColKey, rowIndex, false);
        String city = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$city();
        if (city != null) Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, city, false); else Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
        String zipcode = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$zipcode();
        if (zipcode != null) Table.nativeSetString(tableNativePtr, columnInfo.zipcodeColKey, rowIndex, zipcode, false); else Table.nativeSetNull(tableNativePtr, columnInfo.zipcodeColKey, rowIndex, false);
        Table.nativeSetLong(tableNativePtr, columnInfo.minCoverColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$minCover(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxCoverColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$maxCover(), false);
        String name = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$name();
        if (name != null) Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, name, false); else Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        String username = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$username();
        if (username != null) Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, username, false); else Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
        Configuration configurationObj = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$configuration();
        if (configurationObj != null) {
            Long cacheconfiguration = cache.get(configurationObj);
            // The linked Configuration goes through insertOrUpdate as well, so it is updated by
            // the same rule.
            if (cacheconfiguration == null) cacheconfiguration = com_obranor_pasturemap_models_ConfigurationRealmProxy.insertOrUpdate(realm, configurationObj, cache);
            Table.nativeSetLink(tableNativePtr, columnInfo.configurationColKey, rowIndex, cacheconfiguration, false);
        } else Table.nativeNullifyLink(tableNativePtr, columnInfo.configurationColKey, rowIndex);
        String ranchAffiliationRanchUuid = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$ranchAffiliationRanchUuid();
        if (ranchAffiliationRanchUuid != null) Table.nativeSetString(tableNativePtr, columnInfo.ranchAffiliationRanchUuidColKey, rowIndex, ranchAffiliationRanchUuid, false); else Table.nativeSetNull(tableNativePtr, columnInfo.ranchAffiliationRanchUuidColKey, rowIndex, false);
        Date seasonStartDate = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$seasonStartDate();
        if (seasonStartDate != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.seasonStartDateColKey, rowIndex, seasonStartDate.getTime(), false); else Table.nativeSetNull(tableNativePtr, columnInfo.seasonStartDateColKey, rowIndex, false);
        String currentSeasonUuid = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$currentSeasonUuid();
        if (currentSeasonUuid != null) Table.nativeSetString(tableNativePtr, columnInfo.currentSeasonUuidColKey, rowIndex, currentSeasonUuid, false); else Table.nativeSetNull(tableNativePtr, columnInfo.currentSeasonUuidColKey, rowIndex, false);
        String role = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$role();
        if (role != null) Table.nativeSetString(tableNativePtr, columnInfo.roleColKey, rowIndex, role, false); else Table.nativeSetNull(tableNativePtr, columnInfo.roleColKey, rowIndex, false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.standardAnimalUnitColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$standardAnimalUnit(), false);
        String url = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$url();
        if (url != null) Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, url, false); else Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
        String method = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$method();
        if (method != null) Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, method, false); else Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$needsSync(), false);
        // Returns the row key, whether reused or new.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: one table lookup and column info shared by all objects, same
     * skip rules as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Ranch.class);
        long tableNativePtr = table.getNativePtr();
        RanchColumnInfo columnInfo = (RanchColumnInfo) realm.getSchema().getColumnInfo(Ranch.class);
        long pkColumnKey = columnInfo.uuidColKey;
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            // Objects already handled in this operation, as items or as links, are not written
            // twice.
            if (cache.containsKey(object)) continue;
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) { cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey()); continue; }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$uuid();
            if (primaryKeyValue != null) rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            // A matching uuid reuses that row instead of failing.
            if (rowIndex == Table.NO_MATCH) rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            // Cached before the link is written so a cycle through configuration resolves to this
            // row.
            cache.put(object, rowIndex);
            Date datetimeCreated = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$datetimeCreated();
            if (datetimeCreated != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, datetimeCreated.getTime(), false); else Table.nativeSetNull(tableNativePtr, columnInfo.datetimeCreatedColKey, rowIndex, false);
            Date datetimeModified = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$datetimeModified();
            if (datetimeModified != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, datetimeModified.getTime(), false); else Table.nativeSetNull(tableNativePtr, columnInfo.datetimeModifiedColKey, rowIndex, false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$deleted(), false);
            String address = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$address();
            if (address != null) Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, address, false); else Table.nativeSetNull(tableNativePtr, columnInfo.addressColKey, rowIndex, false);
            String country = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$country();
            if (country != null) Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, country, false); else Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
            String state = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$state();
            if (state != null) Table.nativeSetString(tableNativePtr, columnInfo.stateColKey, rowIndex, state, false); else Table.nativeSetNull(tableNativePtr, columnInfo.stateColKey, rowIndex, false);
            String city = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$city();
            if (city != null) Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, city, false); else Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
            String zipcode = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$zipcode();
            if (zipcode != null) Table.nativeSetString(tableNativePtr, columnInfo.zipcodeColKey, rowIndex, zipcode, false); else Table.nativeSetNull(tableNativePtr, columnInfo.zipcodeColKey, rowIndex, false);
            Table.nativeSetLong(tableNativePtr, columnInfo.minCoverColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$minCover(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.maxCoverColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$maxCover(), false);
            String name = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$name();
            if (name != null) Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, name, false); else Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            String username = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$username();
            if (username != null) Table.nativeSetString(tableNativePtr, columnInfo.usernameColKey, rowIndex, username, false); else Table.nativeSetNull(tableNativePtr, columnInfo.usernameColKey, rowIndex, false);
            Configuration configurationObj = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$configuration();
            if (configurationObj != null) {
                Long cacheconfiguration = cache.get(configurationObj);
                // Nested Configuration objects are upserted through the same cache.
                if (cacheconfiguration == null) cacheconfiguration = com_obranor_pasturemap_models_ConfigurationRealmProxy.insertOrUpdate(realm, configurationObj, cache);
                Table.nativeSetLink(tableNativePtr, columnInfo.configurationColKey, rowIndex, cacheconfiguration, false);
            } else Table.nativeNullifyLink(tableNativePtr, columnInfo.configurationColKey, rowIndex);
            String ranchAffiliationRanchUuid = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$ranchAffiliationRanchUuid();
            if (ranchAffiliationRanchUuid != null) Table.nativeSetString(tableNativePtr, columnInfo.ranchAffiliationRanchUuidColKey, rowIndex, ranchAffiliationRanchUuid, false); else Table.nativeSetNull(tableNativePtr, columnInfo.ranchAffiliationRanchUuidColKey, rowIndex, false);
            Date seasonStartDate = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$seasonStartDate();
            if (seasonStartDate != null) Table.nativeSetTimestamp(tableNativePtr, columnInfo.seasonStartDateColKey, rowIndex, seasonStartDate.getTime(), false); else Table.nativeSetNull(tableNativePtr, columnInfo.seasonStartDateColKey, rowIndex, false);
            String currentSeasonUuid = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$currentSeasonUuid();
            if (currentSeasonUuid != null) Table.nativeSetString(tableNativePtr, columnInfo.currentSeasonUuidColKey, rowIndex, currentSeasonUuid, false); else Table.nativeSetNull(tableNativePtr, columnInfo.currentSeasonUuidColKey, rowIndex, false);
            String role = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$role();
            if (role != null) Table.nativeSetString(tableNativePtr, columnInfo.roleColKey, rowIndex, role, false); else Table.nativeSetNull(tableNativePtr, columnInfo.roleColKey, rowIndex, false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.standardAnimalUnitColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$standardAnimalUnit(), false);
            String url = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$url();
            if (url != null) Table.nativeSetString(tableNativePtr, columnInfo.urlColKey, rowIndex, url, false); else Table.nativeSetNull(tableNativePtr, columnInfo.urlColKey, rowIndex, false);
            String method = ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$method();
            if (method != null) Table.nativeSetString(tableNativePtr, columnInfo.methodColKey, rowIndex, method, false); else Table.nativeSetNull(tableNativePtr, columnInfo.methodColKey, rowIndex, false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsSyncColKey, rowIndex, ((com_obranor_pasturemap_models_RanchRealmProxyInterface) object).realmGet$needsSync(), false);
        }
    }

    /**
     * Builds an unmanaged Ranch holding the values of a managed one, following the configuration
     * link up to maxDepth levels. The cache maps each managed object to its copy and the smallest
     * depth it was filled at, so an object met twice shares one copy.
     */
    public static Ranch createDetachedCopy(Ranch realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past maxDepth; e.g. with maxDepth 0 the Ranch itself is copied at depth 0,
        // but its configuration, asked for at depth 1, comes back null.
        if (currentDepth > maxDepth || realmObject == null) return null;
        CacheData<RealmModel> cachedObject = (CacheData<RealmModel>) cache.get(realmObject);
        Ranch standaloneObject;
        // First visit: a new unmanaged Ranch is cached with the current depth before any field is
        // copied.
        if (cachedObject == null) {
            standaloneObject = new Ranch();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // An object already filled at the same or a smaller depth is reused as is; met at a
            // smaller depth than before, e.g. depth 1 after depth 2, it is filled again so its
            // link can go one level deeper.
            if (currentDepth >= cachedObject.minDepth) return (Ranch) cachedObject.object; else {
                standaloneObject = (Ranch) cachedObject.object;
                // Records the new smaller depth so later visits at this depth or deeper return
                // early.
                cachedObject.minDepth = currentDepth;
            }
        }
        com_obranor_pasturemap_models_RanchRealmProxyInterface standaloneObjectProxy = (com_obranor_pasturemap_models_RanchRealmProxyInterface) standaloneObject;
        com_obranor_pasturemap_models_RanchRealmProxyInterface realmSource = (com_obranor_pasturemap_models_RanchRealmProxyInterface) realmObject;
        // Every field is copied through the accessors, so the values read are those of the managed
        // row at this moment.
        standaloneObjectProxy.realmSet$uuid(realmSource.realmGet$uuid());
        standaloneObjectProxy.realmSet$datetimeCreated(realmSource.realmGet$datetimeCreated());
        standaloneObjectProxy.realmSet$datetimeModified(realmSource.realmGet$datetimeModified());
        standaloneObjectProxy.realmSet$deleted(realmSource.realmGet$deleted());
        standaloneObjectProxy.realmSet$address(realmSource.realmGet$address());
        standaloneObjectProxy.realmSet$country(realmSource.realmGet$country());
        standaloneObjectProxy.realmSet$state(realmSource.realmGet$state());
        standaloneObjectProxy.realmSet$city(realmSource.realmGet$city());
        standaloneObjectProxy.realmSet$zipcode(realmSource.realmGet$zipcode());
        standaloneObjectProxy.realmSet$minCover(realmSource.realmGet$minCover());
        standaloneObjectProxy.realmSet$maxCover(realmSource.realmGet$maxCover());
        standaloneObjectProxy.realmSet$name(realmSource.realmGet$name());
        standaloneObjectProxy.realmSet$username(realmSource.realmGet$username());
        // The link is copied one level deeper; at the depth limit this sets the copy's
        // configuration to null.
        standaloneObjectProxy.realmSet$configuration(com_obranor_pasturemap_models_ConfigurationRealmProxy.createDetachedCopy(realmSource.realmGet$configuration(), currentDepth + 1, maxDepth, cache));
        standaloneObjectProxy.realmSet$ranchAffiliationRanchUuid(realmSource.realmGet$ranchAffiliationRanchUuid());
        standaloneObjectProxy.realmSet$seasonStartDate(realmSource.realmGet$seasonStartDate());
        standaloneObjectProxy.realmSet$currentSeasonUuid(realmSource.realmGet$currentSeasonUuid());
        standaloneObjectProxy.realmSet$role(realmSource.realmGet$role());
        standaloneObjectProxy.realmSet$standardAnimalUnit(realmSource.realmGet$standardAnimalUnit());
        standaloneObjectProxy.realmSet$url(realmSource.realmGet$url());
        standaloneObjectProxy.realmSet$method(realmSource.realmGet$method());
        standaloneObjectProxy.realmSet$needsSync(realmSource.realmGet$needsSync());
        // The returned object has no tie to the realm.
        return standaloneObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value from newObject, the primary
     * key and configuration link included, through one OsObjectBuilder, and returns the same
     * managed object.
     */
    static Ranch update(Realm realm, RanchColumnInfo columnInfo, Ranch realmObject, Ranch newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_obranor_pasturemap_models_RanchRealmProxyInterface realmObjectTarget = (com_obranor_pasturemap_models_RanchRealmProxyInterface) realmObject;
        com_obranor_pasturemap_models_RanchRealmProxyInterface realmObjectSource = (com_obranor_pasturemap_models_RanchRealmProxyInterface) newObject;
        Table table = realm.getTable(Ranch.class);
        // Collects all columns first; the table is changed by updateExistingObject at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The uuid is added like any other column; it equals the existing row's key because
        // copyOrUpdate found that row by it.
        builder.addString(columnInfo.uuidColKey, realmObjectSource.realmGet$uuid());
        builder.addDate(columnInfo.datetimeCreatedColKey, realmObjectSource.realmGet$datetimeCreated());
        builder.addDate(columnInfo.datetimeModifiedColKey, realmObjectSource.realmGet$datetimeModified());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addString(columnInfo.addressColKey, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addString(columnInfo.stateColKey, realmObjectSource.realmGet$state());
        builder.addString(columnInfo.cityColKey, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.zipcodeColKey, realmObjectSource.realmGet$zipcode());
        builder.addInteger(columnInfo.minCoverColKey, realmObjectSource.realmGet$minCover());
        builder.addInteger(columnInfo.maxCoverColKey, realmObjectSource.realmGet$maxCover());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.usernameColKey, realmObjectSource.realmGet$username());
        Configuration configurationObj = realmObjectSource.realmGet$configuration();
        if (configurationObj == null) {
            // addNull clears the link when the source has no configuration.
            builder.addNull(columnInfo.configurationColKey);
        } else {
            // A Configuration already handled in this operation is linked from the cache.
            Configuration cacheconfiguration = (Configuration) cache.get(configurationObj);
            if (cacheconfiguration != null) {
                builder.addObject(columnInfo.configurationColKey, cacheconfiguration);
            } else {
                // Passes update true, matching the update path that led here, so a linked
                // Configuration whose key exists is updated too.
                builder.addObject(columnInfo.configurationColKey, com_obranor_pasturemap_models_ConfigurationRealmProxy.copyOrUpdate(realm, (com_obranor_pasturemap_models_ConfigurationRealmProxy.ConfigurationColumnInfo) realm.getSchema().getColumnInfo(Configuration.class), configurationObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.ranchAffiliationRanchUuidColKey, realmObjectSource.realmGet$ranchAffiliationRanchUuid());
        builder.addDate(columnInfo.seasonStartDateColKey, realmObjectSource.realmGet$seasonStartDate());
        builder.addString(columnInfo.currentSeasonUuidColKey, realmObjectSource.realmGet$currentSeasonUuid());
        builder.addString(columnInfo.roleColKey, realmObjectSource.realmGet$role());
        builder.addDouble(columnInfo.standardAnimalUnitColKey, realmObjectSource.realmGet$standardAnimalUnit());
        builder.addString(columnInfo.urlColKey, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.methodColKey, realmObjectSource.realmGet$method());
        builder.addBoolean(columnInfo.needsSyncColKey, realmObjectSource.realmGet$needsSync());
        // Writes the values gathered above onto the existing row.
        builder.updateExistingObject();
        // The returned object is the same proxy passed in, now reading the new values.
        return realmObject;
    }

    /**
     * Exposes the binding; copyOrUpdate, insert and the link setters read another object's realm
     * and row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() { return proxyState; }

    /**
     * Hashes the realm path, table name and row key, so proxies for the same row in the same file
     * hash alike; equals checks more than this, which still keeps equal objects hashing equally.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();
        // Starts at 17 and multiplies the running result by 31 before adding each part.
        int result = 17;
        // A null path contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row key into 32 bits by XOR of its halves; e.g. key 5 gives 5, and key
        // 4294967296 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class, point at the same realm file, share
     * frozen state and version, and refer to the same table and row key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain Ranch never equals a proxy, even with the same
        // values.
        if (o == null || getClass() != o.getClass()) return false;
        com_obranor_pasturemap_models_RanchRealmProxy aRanch = (com_obranor_pasturemap_models_RanchRealmProxy) o;
        final BaseRealm otherRealm = aRanch.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared null-safely; two null paths count as the same file.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen and a live view of the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Views of the same realm at different versions are unequal even on the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRanch.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Finally the row keys must match; values are never compared.
        if (proxyState.getRow$realm().getObjectKey() != aRanch.proxyState.getRow$realm().getObjectKey()) return false;
        return true;
    }

    /**
     * Returns the model name used for the Ranch table.
     */
    public static String getSimpleClassName() { return "Ranch"; }

    /**
     * Holds the internal class name as a constant.
     */
    public static final class ClassNameHelper { public static final String INTERNAL_CLASS_NAME = "Ranch"; }

    /**
     * Holds the column key of each Ranch property as found in the realm's schema; every accessor
     * addresses its cell through these keys.
     */
    static final class RanchColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property, 22 in all, matching the schema description.
         */
        long uuidColKey; long datetimeCreatedColKey; long datetimeModifiedColKey; long deletedColKey; long addressColKey; long countryColKey; long stateColKey; long cityColKey; long zipcodeColKey; long minCoverColKey; long maxCoverColKey; long nameColKey; long usernameColKey; long configurationColKey; long ranchAffiliationRanchUuidColKey; long seasonStartDateColKey; long currentSeasonUuidColKey; long roleColKey; long standardAnimalUnitColKey; long urlColKey; long methodColKey; long needsSyncColKey;
        /**
         * super(22) sizes the base for 22 columns; each addColumnDetails call passes the property
         * name and internal column name, identical here, and returns the key found in the Ranch
         * schema.
         */
        RanchColumnInfo(OsSchemaInfo schemaInfo) { super(22); OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Ranch"); this.uuidColKey = addColumnDetails("uuid", "uuid", objectSchemaInfo); this.datetimeCreatedColKey = addColumnDetails("datetimeCreated", "datetimeCreated", objectSchemaInfo); this.datetimeModifiedColKey = addColumnDetails("datetimeModified", "datetimeModified", objectSchemaInfo); this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo); this.addressColKey = addColumnDetails("address", "address", objectSchemaInfo); this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo); this.stateColKey = addColumnDetails("state", "state", objectSchemaInfo); this.cityColKey = addColumnDetails("city", "city", objectSchemaInfo); this.zipcodeColKey = addColumnDetails("zipcode", "zipcode", objectSchemaInfo); this.minCoverColKey = addColumnDetails("minCover", "minCover", objectSchemaInfo); this.maxCoverColKey = addColumnDetails("maxCover", "maxCover", objectSchemaInfo); this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo); this.usernameColKey = addColumnDetails("username", "username", objectSchemaInfo); this.configurationColKey = addColumnDetails("configuration", "configuration", objectSchemaInfo); this.ranchAffiliationRanchUuidColKey = addColumnDetails("ranchAffiliationRanchUuid", "ranchAffiliationRanchUuid", objectSchemaInfo); this.seasonStartDateColKey = addColumnDetails("seasonStartDate", "seasonStartDate", objectSchemaInfo); this.currentSeasonUuidColKey = addColumnDetails("currentSeasonUuid", "currentSeasonUuid", objectSchemaInfo); this.roleColKey = addColumnDetails("role", "role", objectSchemaInfo); this.standardAnimalUnitColKey = addColumnDetails("standardAnimalUnit", "standardAnimalUnit", objectSchemaInfo); this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo); this.methodColKey = addColumnDetails("method", "method", objectSchemaInfo); this.needsSyncColKey = addColumnDetails("needsSync", "needsSync", objectSchemaInfo); }
        /**
         * Builds a copy of another column info, with mutable passed to the base, and then copies
         * all 22 keys with copy.
         */
        RanchColumnInfo(ColumnInfo src, boolean mutable) { super(src, mutable); copy(src, this);}
        /**
         * Lets the base class ask for a copy with the chosen mutability.
         */
        @Override protected final ColumnInfo copy(boolean mutable) { return new RanchColumnInfo(this, mutable);}
        /**
         * Copies every key from src to dst; both must be RanchColumnInfo or the casts throw.
         */
        @Override protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) { final RanchColumnInfo src = (RanchColumnInfo) rawSrc; final RanchColumnInfo dst = (RanchColumnInfo) rawDst; dst.uuidColKey = src.uuidColKey; dst.datetimeCreatedColKey = src.datetimeCreatedColKey; dst.datetimeModifiedColKey = src.datetimeModifiedColKey; dst.deletedColKey = src.deletedColKey; dst.addressColKey = src.addressColKey; dst.countryColKey = src.countryColKey; dst.stateColKey = src.stateColKey; dst.cityColKey = src.cityColKey; dst.zipcodeColKey = src.zipcodeColKey; dst.minCoverColKey = src.minCoverColKey; dst.maxCoverColKey = src.maxCoverColKey; dst.nameColKey = src.nameColKey; dst.usernameColKey = src.usernameColKey; dst.configurationColKey = src.configurationColKey; dst.ranchAffiliationRanchUuidColKey = src.ranchAffiliationRanchUuidColKey; dst.seasonStartDateColKey = src.seasonStartDateColKey; dst.currentSeasonUuidColKey = src.currentSeasonUuidColKey; dst.roleColKey = src.roleColKey; dst.standardAnimalUnitColKey = src.standardAnimalUnitColKey; dst.urlColKey = src.urlColKey; dst.methodColKey = src.methodColKey; dst.needsSyncColKey = src.needsSyncColKey; }
    }
}
