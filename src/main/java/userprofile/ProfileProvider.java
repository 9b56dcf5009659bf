package userprofile;

import profilemodel.Profile;

import service.ServiceLocator;

/** Holds the user's own profile; it has no id until the profile is known. */
public final class ProfileProvider {
    public static final ServiceLocator.Key<ProfileProvider> KEY = new ServiceLocator.Key<>();

    private Profile profile = new Profile(null);

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
