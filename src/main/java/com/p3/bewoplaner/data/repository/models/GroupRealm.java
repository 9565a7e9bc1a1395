/*
 * Realm-stored copy of a chat group as seen by one user, built from a model Group through
 * createFromGroup. The constructor converts the group's last message with
 * MessageRealm.createFromMessage and each member with UserRealm.createFromUser. It then takes the
 * group's createdAt from that converted message. The primary key joins the group id and the owning
 * user id, so the same group stored for two users gives two rows.
 */
package com.p3.bewoplaner.data.repository.models;

import com.p3.bewoplaner.model.Group;
import com.p3.bewoplaner.model.Message;
import com.p3.bewoplaner.model.User;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class GroupRealm extends RealmObject {

    /**
     * String constants equal to the names of the id, name, userId and createdAt fields, so those
     * fields can be named by string.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String USER_ID = "userId";
    public static final String CREATED_AT = "createdAt";

    /**
     * Built as id + "_" + userId; for group 42 owned by user 7 the key is "42_7".
     */
    @PrimaryKey
    private String uniqueId;
    private long id;
    private String name;
    private String avatar;
    private MessageRealm message;
    private String mobile;
    private boolean onlyEmployees;
    private RealmList<UserRealm> userIdList;
    private long createdAt;
    private long userId;

    /**
     * Realm needs this no-argument constructor to create managed instances; it leaves every field
     * at its default, including a null uniqueId and userIdList.
     */
    public GroupRealm(){

    }

    public GroupRealm(long id, String name, String avatar, Message message, String mobile, boolean onlyEmployees, ArrayList<User> userIds, long userId){
        // Created before the member loop so add has a list to fill; a null userIds argument leaves
        // it empty rather than null.
        this.userIdList = new RealmList<>();

        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.message = MessageRealm.createFromMessage(message);
        // Uses the converted message's timestamp, already in milliseconds; createdAt is 0 when the
        // group has no last message.
        this.createdAt = this.message != null ? this.message.getCreatedAt() : 0;
        this.onlyEmployees = onlyEmployees;
        this.mobile = mobile;
        if(userIds != null){
            for (User user:userIds) {
                UserRealm realm = UserRealm.createFromUser(user);
                userIdList.add(realm);
            }
        }
        this.userId = userId;
        this.uniqueId = id + "_" + userId;

    }

    public long getUserId() {
        return userId;
    }

    /**
     * Returns null for a null group, otherwise passes the group's fields to the full constructor,
     * which also converts its last message and users.
     */
    public static GroupRealm createFromGroup(Group group){
        if (group == null) {
            return null;
        } else {
            return new GroupRealm(group.id, group.name, group.avatar, group.lastMessage, group.mobile, group.onlyEmployees,group.users, group.userId);
        }
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isOnlyEmployees() {
        return onlyEmployees;
    }

    public MessageRealm getMessage() {
        return message;
    }

    public void setMessage(MessageRealm message) {
        this.message = message;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOnlyEmployees(boolean onlyEmployees) {
        this.onlyEmployees = onlyEmployees;
    }

    public String getMobile() {
        return mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public RealmList<UserRealm> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(RealmList<UserRealm> userIdList) {
        this.userIdList = userIdList;
    }

    @Override
    public String toString() {
        return "GroupRealm{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", uniqueId" + uniqueId +
                ", avatar='" + avatar + '\'' +
                ", message=" + message +
                ", mobile='" + mobile + '\'' +
                ", onlyEmployees=" + onlyEmployees +
                ", userIdList=" + userIdList +
                ", createdAt=" + createdAt +
                '}';
    }
}
