/*
 * Stand-in for the Compose runtime's mutable state (minified name j3.m2_2): Compose isn't served
 * here. It just holds the value last set.
 */
package j3;

public class m2_2 {
    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
