/*
 * Stand-in for Compose ui's stringResource (minified h5.h_2.d): reads the string through the
 * resources of the composer's Context.
 */
package h5;

import j3.c1_2;

public final class h_2 {
    public static String d(c1_2 composer, int resId) {
        return composer.context.getResources().getString(resId);
    }
}
