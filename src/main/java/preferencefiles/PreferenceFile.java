package preferencefiles;

/** The app's preference files, each with the name it is stored under. */
public enum PreferenceFile {
    CLOUD_BACKUP_METADATA("cloud_backup_metadata");

    public final String key;

    PreferenceFile(String key) {
        this.key = key;
    }
}
