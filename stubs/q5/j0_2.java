/*
 * Stand-in for Compose ui's FontWeight (minified q5.j0_2): a weight from 1 to 1000.
 */
package q5;

public record j0_2(int weight) {
}
