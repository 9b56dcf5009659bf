/*
 * Names the entries of the general key-value store. GeneralKeyValueDao stores each value under the
 * constant's name(), so renaming a constant leaves its stored value unreachable.
 */
package jp.naver.line.androif.db.generalkv.dao;

/** Keys of the general key-value store. */
public enum GeneralKey {
    // processors
    PROFILE_USER_ID,
    FRIEND_REQUESTS_NEW_RECEIVE_TIME,
    FRIEND_REQUESTS_NEW_FLAG,

    // app/mibenex
    EEA_COUNTRY_LIST,

    // app/upgrade/task
    APP_UPGRADED_VERSION,
    SHOULD_SHOW_ENTRY_GREEN_DOT_IN_CHAT_TAB,
    SQUARE_NEW_CHAT_BADGE,
    SQUARE_LAST_CHATROOM_EMBEDDED_AD_SHOWN_TIME,
    SQUARE_NOTE_NOTIFICATION,
    BACKUP_CHAT_GOOGLE_ACCOUNT_NAME,
    BACKUP_CHAT_FILE_SIZE,
    BACKUP_CHAT_FILE_DATE,
    BACKUP_CHAT_AUTO_BACKUP_LAST_ENABLED_INTERVAL,

    // app/watch/device
    SETTING_WEAR_OS_QUICK_REPLY_LIST,
}
