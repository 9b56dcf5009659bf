/*
 * After the app is upgraded, copies four settings from GeneralKeyValueDao into
 * UserSettingsRepository. Each migration is a resumable step machine whose frame carries the
 * values it needs across suspensions. Each one asks the repository whether the setting already
 * exists, reads the old value, and calls put only when the setting is absent and an old value is
 * present. onPostUpgradeApp builds one repository and runs the four migrations through runToEnd,
 * one after another.
 */
package app.upgrade.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import jp.naver.line.androif.db.generalkv.dao.GeneralKey;
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import upgrade.AppUpgradeTask;
import upgrade.AppUpgradeTasks;

import usersetting.UserSetting;

import usersettings.UserSettingsRepository;

/**
 * Upgrade to 14.2.0: moves settings from the general key-value store into the user-settings
 * repository. A value is moved only when the old store holds it and the repository doesn't yet.
 * On/off values were stored as "true"/"false".
 */
public final class AppUpgradeTaskV14_2_0 implements AppUpgradeTask {
    @Override
    public void onPreUpgradeApp(Context context) {
    }

    @Override
    public void onPostUpgradeApp(Context context) {
        // A single repository instance is shared by all four migrations, and each migration is
        // handed to runToEnd as a coroutine of its own.
        UserSettingsRepository repository = new UserSettingsRepository(context);
        AppUpgradeTasks.runToEnd((scope, c) -> migrateShouldShowEntryGreenDotInChatTab(repository, c));
        AppUpgradeTasks.runToEnd((scope, c) -> migrateSquareBooleanStateUserSettings(repository, c));
        AppUpgradeTasks.runToEnd((scope, c) -> migrateSquareLastChatroomEmbeddedAdShownTime(repository, c));
        AppUpgradeTasks.runToEnd((scope, c) -> migrateSquareNoteNotification(repository, UserSetting.SQUARE_NOTE_NOTIFICATION, GeneralKey.SQUARE_NOTE_NOTIFICATION, c));
    }

    @Override
    public void onUpgradeDatabase(Context context, SQLiteDatabase database) {
    }

    /**
     * Boolean.parseBoolean ignores case, so a stored "TRUE" gives ON, while a stored "yes" or
     * "off" gives OFF.
     */
    private static UserSetting.BooleanState booleanState(String stored) {
        return Boolean.parseBoolean(stored) ? UserSetting.BooleanState.ON : UserSetting.BooleanState.OFF;
    }

    public Object migrateShouldShowEntryGreenDotInChatTab(UserSettingsRepository repository, Continuation<? super Unit> continuation) {
        MigrateGreenDotContinuation frame;
        // A resumed frame has the sign bit of label set. The bit is cleared so the switch
        // continues at the saved step; otherwise a new frame starts at label 0.
        if (continuation instanceof MigrateGreenDotContinuation
                && (((MigrateGreenDotContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (MigrateGreenDotContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MigrateGreenDotContinuation(this, (ContinuationImpl) continuation);
        }
        // On resume, value is the result of the call that suspended. At label 0 it is only checked
        // for a failure.
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                // The repository is saved in the frame because a suspension in contains loses
                // local variables; case 1 restores it from the frame.
                frame.repository = repository;
                frame.label = 1;
                value = repository.contains(UserSetting.SHOULD_SHOW_ENTRY_GREEN_DOT_IN_CHAT_TAB, frame);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                repository = frame.repository;
                ResultKt.throwOnFailure(value);
                break;
            // Label 2 means put has already finished, so the only thing left to do is rethrow a
            // failure.
            case 2:
                ResultKt.throwOnFailure(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        String stored = GeneralKeyValueDao.getString(GeneralKey.SHOULD_SHOW_ENTRY_GREEN_DOT_IN_CHAT_TAB);
        // Here value is the Boolean from contains. An existing repository entry is kept, and a
        // missing old value leaves nothing to move. For example, with no entry in the repository
        // and a stored "false", OFF is put.
        if ((Boolean) value || stored == null) {
            return Unit.INSTANCE;
        }
        // The frame's reference is dropped before the last step, since nothing after put reads it.
        frame.repository = null;
        frame.label = 2;
        if (repository.put(UserSetting.SHOULD_SHOW_ENTRY_GREEN_DOT_IN_CHAT_TAB, booleanState(stored), frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }

    public Object migrateSquareBooleanStateUserSettings(UserSettingsRepository repository, Continuation<? super Unit> continuation) {
        MigrateSquareBooleanStateContinuation frame;
        if (continuation instanceof MigrateSquareBooleanStateContinuation
                && (((MigrateSquareBooleanStateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (MigrateSquareBooleanStateContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MigrateSquareBooleanStateContinuation(this, (ContinuationImpl) continuation);
        }
        Object value = frame.result;
        UserSetting.BooleanState state;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                // This migration reads the old store first and returns without touching the
                // repository when the key is absent. The parsed state is saved in the frame so it
                // survives the contains suspension.
                String stored = GeneralKeyValueDao.getString(GeneralKey.SQUARE_NEW_CHAT_BADGE);
                if (stored == null) {
                    return Unit.INSTANCE;
                }
                state = booleanState(stored);
                frame.repository = repository;
                frame.booleanState = state;
                frame.label = 1;
                value = repository.contains(UserSetting.SQUARE_NEW_CHAT_BADGE, frame);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                repository = frame.repository;
                state = frame.booleanState;
                ResultKt.throwOnFailure(value);
                break;
            case 2:
                ResultKt.throwOnFailure(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // An existing SQUARE_NEW_CHAT_BADGE entry in the repository wins; only a missing one
        // receives the old state.
        if ((Boolean) value) {
            return Unit.INSTANCE;
        }
        frame.repository = null;
        frame.booleanState = null;
        frame.label = 2;
        if (repository.put(UserSetting.SQUARE_NEW_CHAT_BADGE, state, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }

    public Object migrateSquareLastChatroomEmbeddedAdShownTime(UserSettingsRepository repository, Continuation<? super Unit> continuation) {
        MigrateSquareEmbeddedAdContinuation frame;
        if (continuation instanceof MigrateSquareEmbeddedAdContinuation
                && (((MigrateSquareEmbeddedAdContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (MigrateSquareEmbeddedAdContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MigrateSquareEmbeddedAdContinuation(this, (ContinuationImpl) continuation);
        }
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.repository = repository;
                frame.label = 1;
                value = repository.contains(UserSetting.SQUARE_LAST_CHATROOM_EMBEDDED_AD_SHOWN_TIME, frame);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                repository = frame.repository;
                ResultKt.throwOnFailure(value);
                break;
            case 2:
                ResultKt.throwOnFailure(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Zero, the default for an absent key, means no ad was shown.
        long shownTime = GeneralKeyValueDao.getLong(GeneralKey.SQUARE_LAST_CHATROOM_EMBEDDED_AD_SHOWN_TIME, 0L);
        // A time of zero or below is not copied: for example, -5 is skipped, while a stored 1 is
        // put as the long 1.
        if ((Boolean) value || shownTime <= 0L) {
            return Unit.INSTANCE;
        }
        frame.repository = null;
        frame.label = 2;
        if (repository.put(UserSetting.SQUARE_LAST_CHATROOM_EMBEDDED_AD_SHOWN_TIME, shownTime, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes the setting and its old key as arguments, so the same steps can move any on/off
     * setting. All three arguments go into the frame because they are still needed after contains
     * resumes.
     */
    public Object migrateSquareNoteNotification(UserSettingsRepository repository, UserSetting setting, GeneralKey generalKey, Continuation<? super Unit> continuation) {
        MigrateSquareNoteNotificationContinuation frame;
        if (continuation instanceof MigrateSquareNoteNotificationContinuation
                && (((MigrateSquareNoteNotificationContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (MigrateSquareNoteNotificationContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MigrateSquareNoteNotificationContinuation(this, (ContinuationImpl) continuation);
        }
        Object value = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                frame.repository = repository;
                frame.setting = setting;
                frame.generalKey = generalKey;
                frame.label = 1;
                value = repository.contains(setting, frame);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                repository = frame.repository;
                setting = frame.setting;
                generalKey = frame.generalKey;
                ResultKt.throwOnFailure(value);
                break;
            case 2:
                ResultKt.throwOnFailure(value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The old value is read only after contains answers, and it is read from whatever key the
        // caller passed in.
        String stored = GeneralKeyValueDao.getString(generalKey);
        if ((Boolean) value || stored == null) {
            return Unit.INSTANCE;
        }
        frame.repository = null;
        frame.setting = null;
        frame.generalKey = null;
        frame.label = 2;
        // With no entry in the repository and a stored "true", the setting is put as ON.
        if (repository.put(setting, booleanState(stored), frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }
}
