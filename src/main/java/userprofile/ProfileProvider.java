package userprofile;

import profilemodel.Profile;

import util.NotificationUtil;

/** Holds the user's own profile; it has no id until the profile is known. */
public final class ProfileProvider {
    public static final NotificationUtil.Key<ProfileProvider> KEY = new NotificationUtil.Key<>();

    private Profile profile = new Profile(null);

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
