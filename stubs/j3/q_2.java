/*
 * Stand-in for Compose's Composer interface (minified j3.q_2; Compose isn't served here): the
 * composer a composable is handed. c1_2 is the one implementation.
 */
package j3;

public interface q_2 {
    /** Starts a composable's restart group and gives the composer that runs it. */
    c1_2 x(int key);
}
