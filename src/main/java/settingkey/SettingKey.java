package settingkey;

/** Keys of the app's settings store (SettingsDao). */
public enum SettingKey {
    APP_CONFIRMED_SEND_CONTACT,
    CONTACT_SYNC_ALLOWED
}
