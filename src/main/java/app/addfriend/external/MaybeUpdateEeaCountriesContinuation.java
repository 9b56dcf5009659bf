/*
 * Holds the resume state for AddFriendExternalImpl.maybeUpdateEeaCountries: when resumed it stores
 * the result and calls that method again with itself, so the method continues from where it
 * suspended.
 */
package app.addfriend.external;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.activity.addfriend.external.AddFriendExternalImpl", f = "AddFriendExternalImpl.kt", l = {127}, m = "maybeUpdateEeaCountries", v = 2)
public final class MaybeUpdateEeaCountriesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AddFriendExternalImpl impl;
    public MaybeUpdateEeaCountriesContinuation(AddFriendExternalImpl impl, ContinuationImpl completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.impl.maybeUpdateEeaCountries(this);
    }
}
