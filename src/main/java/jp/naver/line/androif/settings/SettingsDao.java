package jp.naver.line.androif.settings;

/** The app's settings store. */
public final class SettingsDao {
    public static final SettingsDao INSTANCE_DEPRECATED = new SettingsDao();
}
