/*
 * Static typed getters and putters over one SharedPreferences file, keyed by GeneralKey names.
 */
package jp.naver.line.androif.db.generalkv.dao;

import android.content.Context;
import android.content.SharedPreferences;

import jp.naver.line.androif.LineApplication;

/**
 * The app's general key-value store, persisted in SharedPreferences. An absent key reads as the
 * given default (null for strings, 0 when none is given).
 */
public final class GeneralKeyValueDao {
    private GeneralKeyValueDao() {
    }

    /**
     * Looked up on every call through LineApplication.instance, so any call made before the
     * application's onCreate throws.
     */
    private static SharedPreferences preferences() {
        return LineApplication.instance.getSharedPreferences("general_kv", Context.MODE_PRIVATE);
    }

    public static String getString(GeneralKey key) {
        return preferences().getString(key.name(), null);
    }

    public static void putString(GeneralKey key, String value) {
        // apply() writes to disk in the background, but a get right after it already sees the new
        // value.
        preferences().edit().putString(key.name(), value).apply();
    }

    public static long getLong(GeneralKey key, long defaultValue) {
        return preferences().getLong(key.name(), defaultValue);
    }

    public static void putLong(GeneralKey key, long value) {
        preferences().edit().putLong(key.name(), value).apply();
    }

    public static int getInt(GeneralKey key) {
        // With no default given, an absent key reads as 0.
        return getInt(key, 0);
    }

    public static int getInt(GeneralKey key, int defaultValue) {
        return preferences().getInt(key.name(), defaultValue);
    }

    public static void putInt(GeneralKey key, int value) {
        preferences().edit().putInt(key.name(), value).apply();
    }
}
