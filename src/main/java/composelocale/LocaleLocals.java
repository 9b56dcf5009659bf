package composelocale;

import android.content.res.Configuration;

import j3.c1_2;

import java.util.Locale;

/** The locale text is formatted in: the first locale of the configuration provided under local. */
public final class LocaleLocals {
    public static Locale currentLocale(Object local, c1_2 composer) {
        return ((Configuration) composer.K(local)).getLocales().get(0);
    }
}
