package settings;

/** Keys of the settings store. */
public enum SettingKey {
    AUTO_SUGGESTION_SHOWCASE_LAST_SYNCED_TIME
}
