/*
 * Declares a getter and setter pair for each stored user field: numeric id, names, avatar, mobile
 * and an employee flag. Realm proxy objects implement these so field access reads or writes the
 * stored row.
 */
package io.realm;

public interface UserRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public boolean realmGet$isEmployee();
    public void realmSet$isEmployee(boolean value);
}
