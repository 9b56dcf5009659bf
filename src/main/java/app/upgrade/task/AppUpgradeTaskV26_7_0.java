/*
 * Decides whether the device keeps no subscription slot. It reads the repository's slots, then its
 * pending slots, as two suspending calls in that order, and returns true only when both lists are
 * empty.
 */
package app.upgrade.task;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import subscriptionslot.SubscriptionSlotRepository;

/** Upgrade to 26.7.0: checks the subscription slots kept on this device. */
public final class AppUpgradeTaskV26_7_0 {
    /** True when this device keeps no subscription slot, neither in use nor pending. */
    public Object isLocalSubscriptionSlotEmpty(SubscriptionSlotRepository slotRepository, Continuation<? super Boolean> continuation) {
        SubscriptionSlotEmptyContinuation frame;
        // A resumed frame has the sign bit of label set, which is cleared before the switch picks
        // the step.
        if (continuation instanceof SubscriptionSlotEmptyContinuation
                && (((SubscriptionSlotEmptyContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SubscriptionSlotEmptyContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SubscriptionSlotEmptyContinuation(this, (ContinuationImpl) continuation);
        }
        Object value = frame.result;
        List slots;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(value);
                // The repository is kept in the frame across the first suspension because
                // getPendingSlots is called on it afterwards.
                frame.slotRepository = slotRepository;
                frame.label = 1;
                value = slotRepository.getSlots(frame);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                slotRepository = frame.slotRepository;
                ResultKt.throwOnFailure(value);
                break;
            // Label 2 resumes after getPendingSlots: the slot list saved in the frame is combined
            // with the pending list just received.
            case 2:
                slots = frame.slots;
                ResultKt.throwOnFailure(value);
                return slots.isEmpty() && ((List) value).isEmpty();
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        slots = (List) value;
        frame.slotRepository = null;
        frame.slots = slots;
        frame.label = 2;
        // The pending slots are fetched even when slots is not empty. For example, with one slot
        // in use, false comes back only after both calls.
        value = slotRepository.getPendingSlots(frame);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return slots.isEmpty() && ((List) value).isEmpty();
    }
}
