/*
 * Stand-in for a minified library annotation whose real name can't be recovered from its use: it
 * marks a method and carries nothing.
 */
package ip8;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface d_2 {
}
