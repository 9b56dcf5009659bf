package jp.naver.line.androif.activity.setting.fragment;

/** The profile-ID settings screen; here only its callback for the ID registration request. */
public class SettingsProfileIDFragment {
    public interface UserIdCallback {
        void onCompleted();

        void onFailed(Throwable error);
    }
}
