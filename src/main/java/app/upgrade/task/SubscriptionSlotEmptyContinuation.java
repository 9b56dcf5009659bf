/*
 * Carries the state of AppUpgradeTaskV26_7_0.isLocalSubscriptionSlotEmpty across suspensions,
 * holding a SubscriptionSlotRepository and an untyped List of slots; invokeSuspend stores the
 * resumed value and re-enters that method with this object.
 */
package app.upgrade.task;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import subscriptionslot.SubscriptionSlotRepository;

@DebugMetadata(c = "jp.naver.line.androif.upgrade.task.AppUpgradeTaskV26_7_0", f = "AppUpgradeTaskV26_7_0.kt", l = {49, 50}, m = "isLocalSubscriptionSlotEmpty", v = 2)
public final class SubscriptionSlotEmptyContinuation extends ContinuationImpl {
    public SubscriptionSlotRepository slotRepository;
    // Raw List, so element types are not checked when it is read or assigned.
    public List slots;
    public Object result;
    public int label;
    public final AppUpgradeTaskV26_7_0 owner;

    public SubscriptionSlotEmptyContinuation(AppUpgradeTaskV26_7_0 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        Object value = owner.isLocalSubscriptionSlotEmpty(null, this);
        return value;
    }
}
