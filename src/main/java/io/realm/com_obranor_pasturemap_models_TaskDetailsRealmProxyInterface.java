/*
 * Declares the Realm accessor contract for a task-details object, pairing a realmGet$ getter with
 * a same-typed realmSet$ setter for each property.
 */
package io.realm;

import java.util.Date;

public interface com_obranor_pasturemap_models_TaskDetailsRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$assigneeUuid();
    public void realmSet$assigneeUuid(String value);
    public String realmGet$creatorUuid();
    public void realmSet$creatorUuid(String value);
    public Date realmGet$datetimeCreated();
    public void realmSet$datetimeCreated(Date value);
    public Date realmGet$datetimeCompleted();
    public void realmSet$datetimeCompleted(Date value);
    /**
     * deleted is the only primitive property here, so it cannot be null, while the String and Date
     * properties are references.
     */
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
    public Date realmGet$datetimeModified();
    public void realmSet$datetimeModified(Date value);
}
