/*
 * Defines the string keys for stored app settings; ApiModule uses three of them as @Named
 * qualifiers to pick the StringPreference for the base URL, login token and account number.
 */
package com.p3.bewoplaner.data;

public interface AppPrefsConstants {
    String API_ENDPOINT = "api_endpoint";
    String LOGIN_TOKEN = "login_token";
    String ACCOUNT_NO = "account_no";
    String USER_ID = "user_id";
    String SAVE_PASSWORD = "save_password";
    String PHONE_NUMBER = "phone_number";
    String NAME = "name";
    String AVATAR = "avatar";
    String CHAT_OPENED = "chat_opened";
    String CHAT_CODE = "chat_code";
    String APP_KILLED = "app_killed";
}
