package phonesetting;

/** What the phone-number settings screen does. */
public enum PhoneSettingFlow {
    RegisterPhone
}
