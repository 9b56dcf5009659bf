/*
 * Stand-in for Compose ui's Android composition locals (Compose isn't served here): a_7 is the
 * key of LocalConfiguration, whose value the composer stand-in (j3.c1_2) provides.
 */
package androidx.compose.ui.platform;

public final class AndroidCompositionLocals_androidKt {
    public static final Object a_7 = new Object();
}
