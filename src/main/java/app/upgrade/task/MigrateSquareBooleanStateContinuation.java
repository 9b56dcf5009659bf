/*
 * Carries the state of AppUpgradeTaskV14_2_0.migrateSquareBooleanStateUserSettings across
 * suspensions, including a repository and a UserSetting.BooleanState, and invokeSuspend re-enters
 * that method with this object.
 */
package app.upgrade.task;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import usersetting.UserSetting;

import usersettings.UserSettingsRepository;

@DebugMetadata(c = "jp.naver.line.androif.upgrade.task.AppUpgradeTaskV14_2_0", f = "AppUpgradeTaskV14_2_0.kt", l = {98, 104}, m = "migrateSquareBooleanStateUserSettings", v = 2)
public final class MigrateSquareBooleanStateContinuation extends ContinuationImpl {
    public UserSettingsRepository repository;
    public UserSetting.BooleanState booleanState;
    public Object result;
    public int label;
    public final AppUpgradeTaskV14_2_0 owner;

    public MigrateSquareBooleanStateContinuation(AppUpgradeTaskV14_2_0 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The owner gets null for its other argument and this object, which carries the result
        // stored above and the flagged label.
        Object value = owner.migrateSquareBooleanStateUserSettings(null, this);
        return value;
    }
}
