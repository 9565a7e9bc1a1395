/*
 * Realm-stored copy of a chat message kept per user, mainly filled from a model Message by
 * createFromMessage. That factory copies each field and stores the status enum as an int through
 * Message.Status.getValue. It also scales the server timestamp from seconds to milliseconds and
 * sets the primary key from the message id and user id via getUniqueId. The fifteen-argument
 * constructor stores createdAt as given and does not set uniqueId.
 */
package com.p3.bewoplaner.data.repository.models;

import com.p3.bewoplaner.model.Message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageRealm extends RealmObject {

    /**
     * String constants equal to the names of the id, groupId, userId and createdAt fields.
     */
    public static final String ID = "id";
    public static final String GROUP_ID = "groupId";
    public static final String USER_ID = "userId";
    public static final String CREATED_AT = "createdAt";

    /**
     * Key of the form messageId + "_" + userId from getUniqueId, so one message stored for two
     * users gives two rows.
     */
    @PrimaryKey
    private String uniqueId;
    private String id;
    private long groupId;
    private String message;
    private String filePath;
    private String smallerImage;
    private String filename;
    private String uri;
    private long createdAt;
    private long senderId;
    private String senderName;
    private String senderAvatar;
    /**
     * Integer code of a Message.Status, converted with Message.Status.getValue on both write paths
     * shown here.
     */
    private int status;
    private boolean isRead;
    private long userId;
    private boolean fileDownloaded;

    /**
     * No-argument constructor Realm needs; createFromMessage also starts from it and fills the
     * fields with setters.
     */
    public MessageRealm() {
    }

    public MessageRealm(String id, int groupId, String message, String filePath, String smallerImage, String name, String uri,
                        long createdAt, int senderId, String senderName, String senderAvatar, Message.Status status, boolean isRead,
                        long userId, boolean fileDownloaded) {
        this.id = id;
        this.groupId = groupId;
        this.message = message;
        this.filePath = filePath;
        this.smallerImage = smallerImage;
        // The name parameter goes into filename, the same field createFromMessage fills from
        // originalFilename.
        this.filename = name;
        this.uri = uri;
        // Stored as passed, with no seconds-to-milliseconds scaling.
        this.createdAt = createdAt;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.status = Message.Status.getValue(status);
        this.isRead = isRead;
        this.userId = userId;
        this.fileDownloaded = fileDownloaded;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Static accessor returning the ID constant, the string "id".
     */
    public static String getID() {
        return ID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isFileDownloaded() {
        return fileDownloaded;
    }

    public void setFileDownloaded(boolean fileDownloaded) {
        this.fileDownloaded = fileDownloaded;
    }

    public String getSmallerImage() {
        return smallerImage;
    }

    public void setSmallerImage(String smallerImage) {
        this.smallerImage = smallerImage;
    }

    public static MessageRealm createFromMessage(Message message) {
        if (message == null) {
            return null;
        } else {
            MessageRealm messageRealm = new MessageRealm();
            messageRealm.setId(message.id);
            messageRealm.setGroupId(message.groupId);
            messageRealm.setMessage(message.message);
            messageRealm.setFilePath(message.filePath);
            messageRealm.setSmallerImage(message.smallerImage);
            messageRealm.setFilename(message.originalFilename);
            messageRealm.setUri(message.uri);
            // server timestamps are in seconds
            messageRealm.setCreatedAt(message.createdAt * 1000L);
            messageRealm.setSenderId(message.senderId);
            messageRealm.setSenderName(message.senderName);
            messageRealm.setSenderAvatar(message.senderAvatar);
            messageRealm.setStatus(Message.Status.getValue(message.status));
            messageRealm.setRead(message.isRead);
            // userId has no setter, so it is written directly on the new object; the next two
            // fields are assigned the same way.
            messageRealm.userId = message.userId;
            // Derived from the same message id and user id just copied, which keeps the key
            // consistent with those fields.
            messageRealm.uniqueId = getUniqueId(message.id, message.userId);
            messageRealm.fileDownloaded = message.fileDownloaded;
            return messageRealm;
        }
    }

    /**
     * Joins the two parts with an underscore: message "m1" for user 7 gives "m1_7"; a null
     * messageId yields "null_7" through Java string concatenation.
     */
    public static String getUniqueId(String messageId, long userId) {
        return messageId + "_" + userId;
    }

    public long getUserId() {
        return userId;
    }
}
