/*
 * Holds the resume state for AddFriendExternalImpl.setContactSyncAllowed, storing the result and
 * re-entering that method with itself as the continuation.
 */
package app.addfriend.external;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.activity.addfriend.external.AddFriendExternalImpl", f = "AddFriendExternalImpl.kt", l = {86}, m = "setContactSyncAllowed", v = 2)
public final class SetContactSyncAllowedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AddFriendExternalImpl impl;
    public SetContactSyncAllowedContinuation(AddFriendExternalImpl impl, ContinuationImpl completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The boolean argument is always false on re-entry, whatever value the first call was
        // given.
        return this.impl.setContactSyncAllowed(false, this);
    }
}
