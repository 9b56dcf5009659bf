/*
 * Carries the state of AppUpgradeTaskV14_2_0.migrateSquareLastChatroomEmbeddedAdShownTime across
 * suspensions; invokeSuspend stores the resumed value and calls that method again with this
 * object.
 */
package app.upgrade.task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import usersettings.UserSettingsRepository;

@DebugMetadata(c = "jp.naver.line.androif.upgrade.task.AppUpgradeTaskV14_2_0", f = "AppUpgradeTaskV14_2_0.kt", l = {85, 91}, m = "migrateSquareLastChatroomEmbeddedAdShownTime", v = 2)
public final class MigrateSquareEmbeddedAdContinuation extends ContinuationImpl {
    public UserSettingsRepository repository;
    public Object result;
    public int label;
    public final AppUpgradeTaskV14_2_0 owner;

    public MigrateSquareEmbeddedAdContinuation(AppUpgradeTaskV14_2_0 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing Integer.MIN_VALUE sets only the top bit, so repeated resumptions keep the same
        // lower bits.
        label |= Integer.MIN_VALUE;
        Object value = owner.migrateSquareLastChatroomEmbeddedAdShownTime(null, this);
        return value;
    }
}
