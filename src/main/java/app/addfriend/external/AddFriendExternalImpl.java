/*
 * Each method hands its work to ContactSyncBo, a MibeNexBo or a coroutine object, and returns that
 * result or the coroutine suspension marker. The three simple methods wrap a coroutine object in
 * withContext on the IO dispatcher. The other three run as small state machines whose frame keeps
 * a label: 0 on first entry, and 1 when resumed after the call suspended. One ContactSyncBo, made
 * from the context at construction, serves the setting and address-book calls.
 */
package app.addfriend.external;

import android.content.Context;

import app.mibenex.MibeNexBo;

import contactsync.ContactSyncBo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * What the add-friend screens ask of the rest of the app: the contact-sync consent and setting,
 * the address-book sync and the EEA country list. Each call suspends; the work runs off the main
 * thread.
 */
public final class AddFriendExternalImpl {
    private final ContactSyncBo contactSyncBo;

    public AddFriendExternalImpl(Context context) {
        this.contactSyncBo = new ContactSyncBo(context);
    }

    public final Object isContactSyncAllowed(Continuation<? super Boolean> completion) {
        // Runs the coroutine object on the IO dispatcher and gives back its Boolean; the calling
        // coroutine waits without blocking its thread.
        return BuildersKt.withContext(Dispatchers.getIO(), new IsContactSyncAllowedCoroutine(2, null), completion);
    }

    public final Object isContactSyncConfirmed(Continuation<? super Boolean> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new IsContactSyncConfirmedCoroutine(2, null), completion);
    }

    public final Object setContactSyncConfirmed(Continuation<? super Unit> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SetContactSyncConfirmedCoroutine(2, null), completion);
    }

    public final Object setContactSyncAllowed(boolean allowed, Continuation<? super Unit> completion) {
        SetContactSyncAllowedContinuation frame;
        // A frame whose label carries the high bit is this method's own frame coming back after a
        // suspension. Subtracting Integer.MIN_VALUE clears that bit, so a label of 1 | MIN_VALUE
        // becomes 1. Any other continuation gets a new frame wrapping it.
        if (completion instanceof SetContactSyncAllowedContinuation && (((SetContactSyncAllowedContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SetContactSyncAllowedContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SetContactSyncAllowedContinuation(this, (ContinuationImpl) completion);
        }
        // Label 0 is the first entry: it moves the label to 1 before the call, so a resume lands
        // on case 1.
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.label = 1;
                // If the setting call suspends, the marker goes back up, and this method runs
                // again with the frame once the call finishes.
                if (contactSyncBo.setSyncAllowed(allowed, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                // On resume, the frame's result holds the outcome of the setting call; a failure
                // is rethrown here to this method's caller.
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                // Any other label means the frame was resumed without a first entry.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both paths end with Unit, since the setting call's value is dropped.
        return Unit.INSTANCE;
    }

    /** Syncs the address book when allowed; gives the numbers found to be accounts, with their mids. */
    public final Object syncContactFromAddressBook(Continuation<? super java.util.Map<String, String>> completion) {
        SyncContactFromAddressBookContinuation frame;
        if (completion instanceof SyncContactFromAddressBookContinuation && (((SyncContactFromAddressBookContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SyncContactFromAddressBookContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SyncContactFromAddressBookContinuation(this, (ContinuationImpl) completion);
        }
        // Read once before the switch, so the same variable carries the fresh result on first
        // entry and the stored one on resume.
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                result = contactSyncBo.syncAddressBook(frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Gives the address-book map, whether it arrived at once or through the frame on resume.
        return result;
    }

    /** Brings the stored EEA country list up to the server's; true once stored, false when the fetch failed. */
    public final Object maybeUpdateEeaCountries(Continuation<? super Boolean> completion) {
        MaybeUpdateEeaCountriesContinuation frame;
        if (completion instanceof MaybeUpdateEeaCountriesContinuation && (((MaybeUpdateEeaCountriesContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (MaybeUpdateEeaCountriesContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new MaybeUpdateEeaCountriesContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                // Unlike the contact calls, this one builds a new MibeNexBo each time rather than
                // using a field.
                result = new MibeNexBo().maybeUpdateEeaCountries(frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }
}
