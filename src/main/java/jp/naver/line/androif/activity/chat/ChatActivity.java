package jp.naver.line.androif.activity.chat;

import android.app.Activity;

/** The chat screen with a user. */
public class ChatActivity extends Activity {
}
