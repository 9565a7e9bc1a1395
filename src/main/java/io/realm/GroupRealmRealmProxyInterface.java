/*
 * Declares a getter and setter pair for each stored field of a group record: numeric ids and a
 * timestamp, text fields, one linked message, a list of users and a boolean flag. In Realm,
 * accessors named in the realmGet$/realmSet$ form are what the proxy objects implement so that
 * field reads and writes go to the stored row.
 */
package io.realm;

import com.p3.bewoplaner.data.repository.models.MessageRealm;
import com.p3.bewoplaner.data.repository.models.UserRealm;

public interface GroupRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public String realmGet$uniqueId();
    public void realmSet$uniqueId(String value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * A single linked object, which can be null when no message is linked.
     */
    public MessageRealm realmGet$message();
    public void realmSet$message(MessageRealm value);
    /**
     * Holds linked UserRealm objects rather than plain numbers, so changing it changes links to
     * stored user rows.
     */
    public RealmList<UserRealm> realmGet$userIdList();
    public void realmSet$userIdList(RealmList<UserRealm> value);
    public boolean realmGet$onlyEmployees();
    public void realmSet$onlyEmployees(boolean value);
}
