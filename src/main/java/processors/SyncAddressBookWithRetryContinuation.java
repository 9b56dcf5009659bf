/*
 * Holds the paused state of NOTIFIED_REGISTER_USER.syncAddressBookWithRetry so it can resume
 * between attempts.
 */
package processors;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "jp.naver.line.androif.talkop.processor.impl.NOTIFIED_REGISTER_USER", f = "NOTIFIED_REGISTER_USER.kt", l = {116, 120}, m = "syncAddressBookWithRetry", v = 2)
public final class SyncAddressBookWithRetryContinuation extends ContinuationImpl {
    // addressBook, attempt, index, retries and syncToken keep the retry loop's counters and token,
    // so a resumed call continues the same loop instead of starting over.
    public NOTIFIED_REGISTER_USER.Companion addressBook;
    public int attempt, index, retries;
    public String syncToken;
    public Object result;
    public int label;
    public final NOTIFIED_REGISTER_USER service;

    public SyncAddressBookWithRetryContinuation(NOTIFIED_REGISTER_USER service, ContinuationImpl frame) {
        super(frame);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The top bit of label marks a resumption, and result carries the outcome of the awaited
        // step.
        NOTIFIED_REGISTER_USER.Companion companion = NOTIFIED_REGISTER_USER.Companion;
        return this.service.syncAddressBookWithRetry(null, this);
    }
}
