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
    BACKUP_CHAT_GOOGLE_ACCOUNT_NAME,
    BACKUP_CHAT_FILE_SIZE,
    BACKUP_CHAT_FILE_DATE,
    BACKUP_CHAT_AUTO_BACKUP_LAST_ENABLED_INTERVAL,

    // app/watch/device
    SETTING_WEAR_OS_QUICK_REPLY_LIST,
}
