/*
 * Stand-in under a minified name of the Kotlin runtime: the box of a long value, read back
 * through its field a.
 */
package ip8;

public final class c0_2 {
    public final long a;

    public c0_2(long a) {
        this.a = a;
    }
}
