package profiledata;

/** Parts of the account's profile. */
public enum ProfileAttribute {
    ID
}
