/*
 * Carries the state of AppUpgradeTaskV14_2_0.migrateSquareNoteNotification across suspensions,
 * holding a repository, a UserSetting and a GeneralKey alongside result and label; invokeSuspend
 * sends this object back into that method.
 */
package app.upgrade.task;

import jp.naver.line.androif.db.generalkv.dao.GeneralKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import usersetting.UserSetting;

import usersettings.UserSettingsRepository;

@DebugMetadata(c = "jp.naver.line.androif.upgrade.task.AppUpgradeTaskV14_2_0", f = "AppUpgradeTaskV14_2_0.kt", l = {75, 79}, m = "migrateSquareNoteNotification", v = 2)
public final class MigrateSquareNoteNotificationContinuation extends ContinuationImpl {
    public UserSettingsRepository repository;
    public UserSetting setting;
    public GeneralKey generalKey;
    public Object result;
    public int label;
    public final AppUpgradeTaskV14_2_0 owner;

    public MigrateSquareNoteNotificationContinuation(AppUpgradeTaskV14_2_0 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // All three non-continuation arguments are passed as null; what this object holds travels
        // with it instead.
        Object value = owner.migrateSquareNoteNotification(null, null, null, this);
        return value;
    }
}
