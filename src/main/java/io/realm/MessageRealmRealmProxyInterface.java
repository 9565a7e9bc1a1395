/*
 * Declares a getter and setter pair for each stored field of a chat message: sender details,
 * timestamps, read and delivery state, group link, and file or image references. Realm proxy
 * objects implement these accessors so that reading or writing a field goes through the stored
 * row.
 */
package io.realm;

public interface MessageRealmRealmProxyInterface {
    /**
     * The id here is a String, while the group and user records use a long id, so code that joins
     * them must not assume a common id type.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public String realmGet$uniqueId();
    public void realmSet$uniqueId(String value);
    public long realmGet$senderId();
    public void realmSet$senderId(long value);
    public String realmGet$senderName();
    public void realmSet$senderName(String value);
    public String realmGet$senderAvatar();
    public void realmSet$senderAvatar(String value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public String realmGet$message();
    public void realmSet$message(String value);
    /**
     * Status is a plain int, and this interface puts no range on it, so any meaning of its values
     * lives with the code that sets it.
     */
    public int realmGet$status();
    public void realmSet$status(int value);
    public long realmGet$groupId();
    public void realmSet$groupId(long value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public String realmGet$filename();
    public void realmSet$filename(String value);
    public String realmGet$smallerImage();
    public void realmSet$smallerImage(String value);
    public String realmGet$uri();
    public void realmSet$uri(String value);
    /**
     * Stored next to filePath and uri as a separate flag, so it must be kept in step with them by
     * whoever writes it.
     */
    public boolean realmGet$fileDownloaded();
    public void realmSet$fileDownloaded(boolean value);
}
