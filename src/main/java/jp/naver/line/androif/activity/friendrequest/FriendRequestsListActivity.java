package jp.naver.line.androif.activity.friendrequest;

import android.app.Activity;

/** The friend-request list screen; it needs no content beyond being startable here. */
public class FriendRequestsListActivity extends Activity {
}
