package profileimage;

/** Told when the profile image on a profile screen is clicked. */
public interface ProfileImageClickObserver {
}
