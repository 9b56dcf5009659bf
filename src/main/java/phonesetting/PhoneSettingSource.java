package phonesetting;

/** Where the phone-number settings were opened from. */
public enum PhoneSettingSource {
    OTHER
}
