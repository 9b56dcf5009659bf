/*
 * Runs MibeNexBo and the bot-agreement handlers against the shared TalkServiceClient, whose queued
 * failures, stored lists and flags both drive and record each call. Every suspending call goes
 * through run, which starts it on the main dispatcher and idles the main looper until it
 * completes, so main-thread work and dialogs happen inside the test. Failed loads return false and
 * keep the stored data, while the ad-tracking opt-in lets its TException through. A friend-add
 * failure shows the dialog named after its reason and passes false to the callback given to the
 * beacon handler.
 */
package app.mibenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import friendadd.FriendAddResult;
import jp.naver.line.androif.R;
import jp.naver.line.androif.db.generalkv.dao.GeneralKey;
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import org.apache.thrift.TException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import talkclient.TalkServiceClient;
import talkservice.CountryGroup;

@RunWith(RobolectricTestRunner.class)
public class MibeNexTest {
    private final TalkServiceClient server = TalkServiceClient.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs on the main thread, pumping its looper. */
    private static Object run(Function2<Object, ? super Continuation, Object> block) throws Exception {
        Deferred<?> result = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
        while (!result.isCompleted()) {
            // The block resumes on the main looper, so the looper must be idled here or the loop
            // would not finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        }
        // getCompleted gives the value or rethrows the block's exception. This is how the
        // TException and the NullPointerException reach the catch blocks.
        return result.getCompleted();
    }

    @Test
    public void pendingAgreementsLoadGivesTrueAndFalseWhenTheLoadThrows() throws Exception {
        MibeNexBo bo = new MibeNexBo();
        server.pendingAgreements.add("privacy-policy-v7");
        // The load returns true when it succeeds, and the list is kept in the bo's
        // pendingAgreements.
        assertEquals(true, run((s, c) -> bo.asyncPendingAgreements(c)));
        assertEquals(Arrays.asList("privacy-policy-v7"), bo.pendingAgreements);
        server.failures.add(new TException("talk server unreachable"));
        // The queued TException makes this load fail, which is reported as false rather than
        // thrown.
        assertEquals(false, run((s, c) -> bo.asyncPendingAgreements(c)));
    }

    @Test
    public void eeaUpdateStoresTheCountriesAndKeepsThemWhenTheFetchFails() throws Exception {
        MibeNexBo bo = new MibeNexBo();
        server.countryGroups.put(CountryGroup.EUROPEAN_ECONOMIC_AREA, new LinkedHashSet<>(Arrays.asList("DE", "FR", "NO")));
        assertEquals(true, run((s, c) -> bo.maybeUpdateEeaCountries(c)));
        // The set is stored comma-joined, in the order the LinkedHashSet keeps.
        assertEquals("DE,FR,NO", GeneralKeyValueDao.getString(GeneralKey.EEA_COUNTRY_LIST));
        server.countryGroups.put(CountryGroup.EUROPEAN_ECONOMIC_AREA, new LinkedHashSet<>(Arrays.asList("IS")));
        server.failures.add(new TException("talk server unreachable"));
        assertEquals(false, run((s, c) -> bo.maybeUpdateEeaCountries(c)));
        // The failed fetch leaves the earlier list in place instead of writing IS.
        assertEquals("DE,FR,NO", GeneralKeyValueDao.getString(GeneralKey.EEA_COUNTRY_LIST));
    }

    @Test
    public void adTrackingOptInAndBotUseAgreementReachTheServer() throws Exception {
        MibeNexBo bo = new MibeNexBo();
        server.failures.add(new TException("talk server unreachable"));
        try {
            // Unlike the loads, the opt-in lets the queued TException out, and the flag stays off.
            run((s, c) -> bo.optInMidAdTrackingSetting(c));
            fail();
        } catch (TException expected) {
        }
        assertFalse(server.midAdTrackingOptedIn);
        assertEquals(Unit.INSTANCE, run((s, c) -> bo.optInMidAdTrackingSetting(c)));
        assertTrue(server.midAdTrackingOptedIn);
        run((s, c) -> bo.setBotUseAgreement(true, c));
        assertEquals(true, server.botUseAgreed);
    }

    @Test
    public void customTabCallbackSendsTheUsersAnswer() throws Exception {
        BotUseAgreementHandler handler = new BotUseAgreementHandler(new MibeNexBo());
        run((s, c) -> handler.onCustomTabCallback(Uri.parse("app://bot-agreement?agreed=true"), c));
        assertEquals(true, server.botUseAgreed);
        // A tab closed without an answer is no agreement.
        run((s, c) -> handler.onCustomTabCallback(Uri.parse("app://bot-agreement"), c));
        assertEquals(false, server.botUseAgreed);
    }

    private String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Holds the values passed to the beacon handlers' callback, in call order.
     */
    private final List<Boolean> told = new ArrayList<>();

    private BotUseAgreementForBeaconHandler beaconHandler(String botMid) {
        return new BotUseAgreementForBeaconHandler(context, botMid, added -> {
            told.add(added);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void beaconFriendAddTellsTheHandlerAndShowsTheErrorOfAFailure() throws Exception {
        server.registeredMids.add("beacon-bot-1");
        BotUseAgreementForBeaconHandler handler = beaconHandler("beacon-bot-1");
        assertEquals(FriendAddResult.Success.INSTANCE, run((s, c) -> handler.createFriendAddSingle(c)));
        assertTrue(server.friendMids.contains("beacon-bot-1"));
        assertEquals(null, latestDialogMessage());
        BotUseAgreementForBeaconHandler unknown = beaconHandler("no-such-bot");
        run((s, c) -> unknown.createFriendAddSingle(c));
        // The callback got true for the registered bot and false for the unknown one.
        assertEquals(Arrays.asList(true, false), told);
        assertEquals(context.getString(R.string.error_dialog_invalid_mid), latestDialogMessage());
    }

    @Test
    public void eachFailureReasonShowsTheDialogOfTheSameName() throws Exception {
        BotUseAgreementForBeaconHandler handler = beaconHandler("beacon-bot-2");
        for (FriendAddResult.FailureReason reason : FriendAddResult.FailureReason.values()) {
            // Each reason's dialog is looked up by reflection on the R.string field named
            // error_dialog_ plus the reason's lower-case name, so a reason without such a string
            // fails the test.
            run(new CreateFriendAddSingleAction(handler, new FriendAddResult.Failure(reason), null));
            int message = R.string.class.getField("error_dialog_" + reason.name().toLowerCase()).getInt(null);
            assertEquals(context.getString(message), latestDialogMessage());
            // Removing the first value leaves told empty after each pass, so each failure must
            // report false exactly once.
            assertEquals(false, told.remove(0));
        }
        try {
            // A null reason throws NullPointerException, yet the callback still records false, as
            // the next check shows.
            run(new CreateFriendAddSingleAction(handler, new FriendAddResult.Failure(null), null));
            fail();
        } catch (NullPointerException expected) {
        }
        assertEquals(Arrays.asList(false), told);
    }
}
