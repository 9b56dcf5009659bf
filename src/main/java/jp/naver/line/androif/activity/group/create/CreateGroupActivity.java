/*
 * Builds the Intent that opens the group creation screen, with the member lists, edit flag, group
 * name and selection source as extras.
 */
package jp.naver.line.androif.activity.group.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import jp.naver.line.androif.activity.group.member.MemberSelection;

/** The group creation screen. */
public class CreateGroupActivity extends Activity {
    public static final class Companion {
        private Companion() {
        }

        public static Intent createIntent(Context context, List<String> memberMids, List<String> invitedMids, boolean editable, String groupName, MemberSelection.Source source) {
            // The lists are copied because putStringArrayListExtra takes an ArrayList; a null list
            // throws here. Source is Serializable, so it travels through putExtra.
            return new Intent(context, CreateGroupActivity.class)
                    .putStringArrayListExtra("memberMids", new ArrayList<>(memberMids))
                    .putStringArrayListExtra("invitedMids", new ArrayList<>(invitedMids))
                    .putExtra("editable", editable)
                    .putExtra("groupName", groupName)
                    .putExtra("source", source);
        }
    }
}
