/*
 * Continuation that keeps the suspended state of createFriendAddSingle on a
 * BotUseAgreementForBeaconHandler. When resumed it records the resume value, sets the sign bit of
 * state and calls createFriendAddSingle again with itself, so the method can carry on from the
 * state saved in this object.
 */
package app.mibenex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import friendadd.FriendAddResult;

@DebugMetadata(c = "jp.naver.line.androif.mibenex.BotUseAgreementForBeaconHandler", f = "BotUseAgreementForBeaconHandler.kt", l = {131, 133}, m = "createFriendAddSingle", v = 2)
public final class CreateFriendAddSingleContinuation extends ContinuationImpl {
    // Friend-add result kept here across suspension points of createFriendAddSingle.
    public FriendAddResult response;
    public Object resumeValue;
    public final BotUseAgreementForBeaconHandler handler;
    public int state;

    public CreateFriendAddSingleContinuation(BotUseAgreementForBeaconHandler botUseAgreementForBeaconHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = botUseAgreementForBeaconHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        this.state |= Integer.MIN_VALUE;
        int flags = BotUseAgreementForBeaconHandler.flags;
        return this.handler.createFriendAddSingle(this);
    }
}
