package chathistory;

import database.DatabaseType;

/** Where a message data manager keeps its chats. */
public enum DataSourceType {
    SQUARE(DatabaseType.SQUARE);

    private final DatabaseType databaseType;

    DataSourceType(DatabaseType databaseType) {
        this.databaseType = databaseType;
    }

    public DatabaseType getDatabaseType() {
        return databaseType;
    }
}
