package settingspane;

/** A pane of the two-pane settings screen. */
public enum SettingsPane {
    FRIEND_SETTINGS
}
