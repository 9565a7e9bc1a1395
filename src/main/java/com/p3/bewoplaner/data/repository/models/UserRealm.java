/*
 * Realm-stored copy of a user, created from a model User by createFromUser and held in GroupRealm
 * member lists. The primary key is the user id alone, so each user id maps to a single row, unlike
 * the per-owner keys of GroupRealm and MessageRealm.
 */
package com.p3.bewoplaner.data.repository.models;

import com.p3.bewoplaner.model.User;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserRealm extends RealmObject {

    /**
     * Strings equal to the id and firstName field names.
     */
    public static final String ID = "id";
    public static final String FIRST_NAME = "firstName";

    @PrimaryKey
    private long id;
    private String firstName;
    private String lastName;
    private String avatar;
    private String mobile;
    private boolean isEmployee;

    /**
     * No-argument constructor Realm requires; all fields stay at their defaults.
     */
    public UserRealm(){

    }

    public UserRealm(long id, String firstName, String lastName, String avatar, String mobile, boolean isEmployee) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatar = avatar;
        this.mobile = mobile;
        this.isEmployee = isEmployee;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isEmployee() {
        return isEmployee;
    }

    /**
     * Returns null for a null user, otherwise copies its six fields into a new unmanaged instance.
     */
    public static UserRealm createFromUser(User user){
        if (user == null) {
            return null;
        } else {
            return new UserRealm(user.id, user.firstName, user.lastName, user.avatar, user.mobile, user.isEmployee);
        }
    }
}
