package settingsentry;

/** A settings screen entry point that can be opened directly. */
public enum SettingsEntry {
    ADD_FRIEND
}
