package profilesync;

import profiledata.ProfileChanges;

/** Receives changes of the account's profile. */
public interface ProfileChangeListener {
    void onChanged(ProfileChanges changes);
}
