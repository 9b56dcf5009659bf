/*
 * Carries the state of AppUpgradeTaskV14_2_0.migrateShouldShowEntryGreenDotInChatTab across
 * suspensions in public fields, and invokeSuspend passes this object back to that method to
 * continue it.
 */
package app.upgrade.task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import usersettings.UserSettingsRepository;

@DebugMetadata(c = "jp.naver.line.androif.upgrade.task.AppUpgradeTaskV14_2_0", f = "AppUpgradeTaskV14_2_0.kt", l = {111, 119}, m = "migrateShouldShowEntryGreenDotInChatTab", v = 2)
public final class MigrateGreenDotContinuation extends ContinuationImpl {
    public UserSettingsRepository repository;
    public Object result;
    public int label;
    public final AppUpgradeTaskV14_2_0 owner;

    public MigrateGreenDotContinuation(AppUpgradeTaskV14_2_0 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Only the sign bit is added; the lower bits of label stay as they were.
        label |= Integer.MIN_VALUE;
        Object value = owner.migrateShouldShowEntryGreenDotInChatTab(null, this);
        return value;
    }
}
