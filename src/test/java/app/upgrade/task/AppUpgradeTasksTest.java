/*
 * Runs the application's list of upgrade tasks after storing APP_UPGRADED_VERSION, so each test
 * acts as an upgrade from a chosen version. Tests seed values in the general key-value store or in
 * named SharedPreferences, run the upgrade, and check where the values ended up. A task may move
 * values, convert their form, or leave alone keys the target already holds. One test calls a
 * task's suspend method directly through runBlocking. The last test waits for the coroutines an
 * upgrade task launched before reading their result.
 */
package app.upgrade.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static jp.naver.line.androif.db.generalkv.dao.GeneralKey.*;
import static jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao.*;

import android.content.SharedPreferences;

import java.util.Collections;

import jp.naver.line.androif.LineApplication;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.SettingKey;
import settingsstore.SettingsStore;
import subscription.SubscriptionManager;
import subscriptionslot.SubscriptionSlotRepository;
import upgrade.AppUpgradeTasks;

@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTasksTest {
    /**
     * The application singleton owns the upgrade task list, which is run in upgradeFrom and looked
     * up by version number in syncTimeAfterUpgrade.
     */
    private final LineApplication app = LineApplication.instance;

    /** Starts the app's upgrade step as after an upgrade from the given version. */
    private void upgradeFrom(int version) {
        putInt(APP_UPGRADED_VERSION, version);
        AppUpgradeTasks.runAppUpgradeTasks(app, app.getUpgradeTasks());
    }

    private SharedPreferences preferences(String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return app.getSharedPreferences(name, 0);
    }

    @Test
    public void chatBackupKeysMoveIntoTheChatBackupPreferences() {
        putString(BACKUP_CHAT_GOOGLE_ACCOUNT_NAME, "owner@example.com");
        putLong(BACKUP_CHAT_FILE_SIZE, 4096L);
        putLong(BACKUP_CHAT_FILE_DATE, 1700000000000L);
        putInt(BACKUP_CHAT_AUTO_BACKUP_LAST_ENABLED_INTERVAL, 7);
        // A leftover key in the cloud backup metadata preferences; the assertions below expect the
        // upgrade to remove it.
        preferences("cloud_backup_metadata").edit().putLong("expectedBackupSizeKey", 4096L).commit();
        upgradeFrom(121200);
        // Each value lands under a new key name here, keeping its type: account name, file size,
        // creation time and auto-backup interval.
        SharedPreferences backup = preferences("chat_backup");
        assertEquals("owner@example.com", backup.getString("googleAccountName", null));
        assertEquals(4096L, backup.getLong("backupFileSize", -1L));
        assertEquals(1700000000000L, backup.getLong("backupFileCreatedTimeMillis", -1L));
        assertEquals(7, backup.getInt("lastEnabledAutoBackupInterval", -1));
        assertFalse(preferences("cloud_backup_metadata").contains("expectedBackupSizeKey"));
        // Without a recorded date the file info stays as it was; the interval still moves.
        putLong(BACKUP_CHAT_FILE_SIZE, 8192L);
        putLong(BACKUP_CHAT_FILE_DATE, 0L);
        putInt(BACKUP_CHAT_AUTO_BACKUP_LAST_ENABLED_INTERVAL, 30);
        // Second pass: 8192 is left behind so 4096 remains, while 30 replaces 7.
        upgradeFrom(121200);
        assertEquals(4096L, backup.getLong("backupFileSize", -1L));
        assertEquals(30, backup.getInt("lastEnabledAutoBackupInterval", -1));
    }

    @Test
    public void v14_2_0MovesEachSettingThatIsNotMovedYet() {
        putString(SHOULD_SHOW_ENTRY_GREEN_DOT_IN_CHAT_TAB, "false");
        putString(SQUARE_NEW_CHAT_BADGE, "true");
        putLong(SQUARE_LAST_CHATROOM_EMBEDDED_AD_SHOWN_TIME, 1234L);
        putString(SQUARE_NOTE_NOTIFICATION, "false");
        SharedPreferences settings = preferences("user_settings");
        // The target already holds ON for squareNoteNotification, so that setting counts as moved,
        // and the source value false is not applied over it.
        settings.edit().putString("squareNoteNotification", "ON").commit();
        upgradeFrom(140100);
        // Boolean strings become ON or OFF, so false maps to OFF and true to ON, while the long
        // moves as a long.
        assertEquals("OFF", settings.getString("shouldShowEntryGreenDotInChatTab", null));
        assertEquals("ON", settings.getString("squareNewChatBadge", null));
        assertEquals(1234L, settings.getLong("squareLastChatroomEmbeddedAdShownTime", -1L));
        assertEquals("ON", settings.getString("squareNoteNotification", null));
    }

    @Test
    public void localSubscriptionSlotIsEmptyOnlyWithoutSlots() throws Exception {
        SubscriptionSlotRepository slots = new SubscriptionSlotRepository(app);
        AppUpgradeTaskV26_7_0 task = new AppUpgradeTaskV26_7_0();
        // runBlocking lets Java call the suspend method. With no stored slots, the method answers
        // true.
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> task.isLocalSubscriptionSlotEmpty(slots, c)));
        // One id in the slots set makes the same repository report a slot, so the answer flips to
        // false.
        preferences("subscription_slots").edit().putStringSet("slots", Collections.singleton("slot-1")).commit();
        assertEquals(false, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> task.isLocalSubscriptionSlotEmpty(slots, c)));
    }

    /** Upgrades from 14.3 (only the post-upgrade sync runs) and waits for what it launched. */
    private long syncTimeAfterUpgrade() throws Exception {
        // A nonzero time is seeded so that a reset to 0 can be told apart from leaving the value
        // alone.
        SettingsStore.getInstance().putLong(SettingKey.AUTO_SUGGESTION_SHOWCASE_LAST_SYNCED_TIME, 5000L);
        upgradeFrom(140300);
        // The task kept in the upgrade list is the instance that just ran, so the child jobs of
        // its scope are the work it launched.
        PostUpgradeSyncTask task = (PostUpgradeSyncTask) app.getUpgradeTasks().get(140400);
        // Every child is joined before reading, so the result reflects the finished launched work
        // rather than the seeded 5000.
        for (Job child : SequencesKt.asIterable(JobKt.getJob(task.scope.getCoroutineContext()).getChildren())) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> child.join(c));
        }
        // The setting is stored in the settings preferences under its enum name.
        return preferences("settings").getLong(SettingKey.AUTO_SUGGESTION_SHOWCASE_LAST_SYNCED_TIME.name(), -1L);
    }

    @Test
    public void postUpgradeResetsTheSyncTimeOnlyWithoutSubscription() throws Exception {
        // Without an active subscription the sync time is reset to 0; with one it stays at 5000.
        assertEquals(0L, syncTimeAfterUpgrade());
        // active is a static flag, so the finally block restores it to keep it from leaking into
        // other tests.
        SubscriptionManager.active = true;
        try {
            assertEquals(5000L, syncTimeAfterUpgrade());
        } finally {
            SubscriptionManager.active = false;
        }
    }
}
