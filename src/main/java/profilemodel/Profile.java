/*
 * Holds a user's profile, identified only by its id string.
 */
package profilemodel;

/** A user's profile. */
public final class Profile {
    public final String id;

    public Profile(String id) {
        this.id = id;
    }
}
