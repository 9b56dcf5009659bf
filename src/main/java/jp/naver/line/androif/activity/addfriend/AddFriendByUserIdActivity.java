package jp.naver.line.androif.activity.addfriend;

import android.app.Activity;

/** The screen that finds a friend by user ID. */
public class AddFriendByUserIdActivity extends Activity {
}
