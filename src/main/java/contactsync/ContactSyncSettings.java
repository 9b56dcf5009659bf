package contactsync;

import settingkey.SettingKey;

import settingsdao.SettingsDao;

/**
 * Contact-sync settings: whether syncing the address book is allowed, and the cached answer to
 * whether the user confirmed sending contacts (valid once confirmedLoaded is set).
 */
public final class ContactSyncSettings {
    public static volatile boolean confirmed;
    public static volatile boolean confirmedLoaded;

    private ContactSyncSettings() {
    }

    public static boolean isSyncAllowed() {
        return SettingsDao.getInstance().getBoolean(SettingKey.CONTACT_SYNC_ALLOWED, false);
    }

    public static void setSyncAllowed(boolean allowed) {
        SettingsDao.getInstance().put(null, SettingKey.CONTACT_SYNC_ALLOWED, String.valueOf(allowed));
    }
}
