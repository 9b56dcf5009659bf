package tonestatus;

/** Gives the current user's profile, whose user id the tone server's paths start with. */
public interface ToneProfileProvider {
    Profile getProfile();

    final class Profile {
        public final String userId;

        public Profile(String userId) {
            this.userId = userId;
        }
    }
}
