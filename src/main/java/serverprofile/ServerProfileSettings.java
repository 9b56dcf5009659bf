package serverprofile;

import service.ServiceLocator;

/** The user's profile as the server last gave it; found through ServiceLocator under KEY. */
public class ServerProfileSettings {
    public static final ServiceLocator.Key<ServerProfileSettings> KEY = new ServiceLocator.Key<>();

    /** The server profile's region (a country code), or null when the server gave none. */
    public static final class Profile {
        public final String region;

        public Profile(String region) {
            this.region = region;
        }

        public boolean hasRegion() {
            return region != null && !region.isEmpty();
        }

        public boolean isRegion(String countryCode) {
            return countryCode.equalsIgnoreCase(region);
        }
    }

    private volatile Profile profile = new Profile(null);

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
