/*
 * Declares the Realm accessor contract for a subdivision-lines object, pairing each property's
 * realmGet$ getter with a realmSet$ setter of the same type, so reads and writes go through these
 * methods.
 */
package io.realm;

import java.util.Date;

public interface com_obranor_pasturemap_models_SubdivisionLinesRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$ranchUuid();
    public void realmSet$ranchUuid(String value);
    public String realmGet$parent_paddock_geometry();
    public void realmSet$parent_paddock_geometry(String value);
    public String realmGet$geometry();
    public void realmSet$geometry(String value);
    public String realmGet$method();
    public void realmSet$method(String value);
    /**
     * Unlike the String and Date properties, needsSync and deleted are primitive booleans, so
     * their getters can never return null.
     */
    public boolean realmGet$needsSync();
    public void realmSet$needsSync(boolean value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public Date realmGet$datetimeCreated();
    public void realmSet$datetimeCreated(Date value);
    public Date realmGet$datetimeModified();
    public void realmSet$datetimeModified(Date value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
