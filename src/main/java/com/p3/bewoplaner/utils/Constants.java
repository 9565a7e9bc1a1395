package com.p3.bewoplaner.utils;

/**
 * Interface with constant information for app.
 */

public interface Constants
{
	/**
	 * Interface fields are implicitly public static final, so literal values are inlined into
	 * callers; code using them must be rebuilt after a change.
	 */
	int    DISK_CACHE_SIZE = 10240;
	String USERNAME        = "user_name";

	String MESSAGE = "message";
	String CHAT_IS_ALREADY_OPEN = "chat_is_already_open";

	String NOTIFICATION_BROADCAST = "not_broadcast";

	String USER_AVATAR = "user_picture";

	String MESSAGE_TEXT = "text";

	String MESSAGE_ID = "id";

	String CREATED_AT = "created_at";

	String SMALLER_IMAGE = "smaller_image";

	String FILE = "file";

	String FILENAME = "original_filename";

	String GROUP_NR_USERS = "group_nb_users";

	// Keys and ids for groups.
	String GROUP_ID   = "groupid";
	String GROUP_NAME = "groupname";

	// Key and id for users.
	String USER_ID = "userid";

	// Link for internal connections with servers.
	String BEWOPLANER_ENDPOINT = "https://www.backend.example/public/";
	// Link for voucher identification.
	String VOUCHER_ENDPOINT = "https://voucher.example/";

	String KEY_TEXT_REPLY = "key_text_reply";
}
