/*
 * Holds the resume state for AddFriendExternalImpl.syncContactFromAddressBook: on resumption it
 * saves the result and calls that method again with itself, so the method can pick up after its
 * suspension point.
 */
package app.addfriend.external;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.activity.addfriend.external.AddFriendExternalImpl", f = "AddFriendExternalImpl.kt", l = {101}, m = "syncContactFromAddressBook", v = 2)
public final class SyncContactFromAddressBookContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AddFriendExternalImpl impl;
    public SyncContactFromAddressBookContinuation(AddFriendExternalImpl impl, ContinuationImpl completion) {
        super(completion);
        this.impl = impl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with the top bit, leaving its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.impl.syncContactFromAddressBook(this);
    }
}
