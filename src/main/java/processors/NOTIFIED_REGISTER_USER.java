package processors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chatdata.ChatStore;

import contactsync.ContactSyncBo;

import jp.naver.line.androif.LineApplication;

import jp.naver.line.androif.util.Io;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.DelayKt;

import operation.OperationProcessor;
import operation.ProcessContext;
import operation.ProcessSteps;
import talkclient.CallResult;
import talkclient.TalkServiceClient;
import talkservice.Operation;
import talkservice.OperationType;

/** Follows up a contact's registration: finds them by phone number, syncs the address book, opens a room. */
public final class NOTIFIED_REGISTER_USER extends OperationProcessor {
    /** The device's address book. */
    public static final Companion Companion = new Companion();
    /** How often syncAddressBookWithRetry retries a failed lookup before giving up. */
    static final int MAX_RETRIES = 3;

    /** The address book: the device's phone numbers, with the user the talk server answered for each (null while none is known). */
    public static final class Companion {
        private final Map<String, String> users = new HashMap<>();
        public String syncToken;

        public synchronized void put(String phoneNumber, String userId) {
            users.put(phoneNumber, userId);
        }

        public synchronized String userIdOf(String phoneNumber) {
            return users.get(phoneNumber);
        }

        public List<String> phoneNumbers() {
            return ContactSyncBo.phoneNumbers(LineApplication.Companion.getInstance());
        }
    }

    public NOTIFIED_REGISTER_USER() {
        super(OperationType.NOTIFIED_REGISTER_USER);
    }

    /**
     * Finds the user registered with the phone number mainParam (a local number in the country
     * code extraParam) and, if there is one, opens a room named after the user and syncs the
     * address book.
     */
    @Override
    public Object process(ProcessContext processContext, Operation operation, Continuation<? super Outcome> continuation) {
        return ProcessSteps.runSteps(continuation,
                (none, c) -> registerUserByPhoneNumber(operation.mainParam, operation.extraParam, c, true),
                (userId, c) -> userId == null ? new Outcome.Success(false) : createChatRoom((String) userId, c),
                (room, c) -> syncAddressBookWithRetry(String.valueOf(operation.revision), c),
                (synced, c) -> new Outcome.Success(true));
    }

    /** Creates a room named roomName on the server; returns it. */
    public Object createChatRoom(String roomName, Continuation<? super ChatStore.Entry> completion) {
        CreateChatRoomContinuation frame;
        if (completion instanceof CreateChatRoomContinuation && (((CreateChatRoomContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CreateChatRoomContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CreateChatRoomContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.roomName = roomName;
                frame.label = 1;
                result = Io.onIo(() -> TalkServiceClient.getInstance().createChatRoom(roomName), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                return new ChatStore.Entry((String) result, frame.roomName, System.currentTimeMillis());
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * The user registered with phoneNumber (a local number gets "+" and countryCode first), as the
     * address book knows it or, if it knows none or forceFlag is set, as the server finds it; the
     * address book keeps what the server finds. Null if no user has the number.
     */
    public Object registerUserByPhoneNumber(String phoneNumber, String countryCode, Continuation<? super String> completion, boolean forceFlag) {
        RegisterUserByPhoneNumberContinuation frame;
        if (completion instanceof RegisterUserByPhoneNumberContinuation && (((RegisterUserByPhoneNumberContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (RegisterUserByPhoneNumberContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RegisterUserByPhoneNumberContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                String number = phoneNumber.startsWith("+") ? phoneNumber : "+" + countryCode + phoneNumber;
                String known = Companion.userIdOf(number);
                if (known != null && !forceFlag) {
                    return known;
                }
                frame.phoneNumber = number;
                frame.forceFlag = forceFlag;
                frame.label = 1;
                result = Io.onIo(() -> TalkServiceClient.getInstance().findUserIdByPhone(number), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            case 1:
                if (result instanceof CallResult.Failure) {
                    return null;
                }
                String userId = ((CallResult.Success<String>) result).value;
                if (userId != null || frame.forceFlag) {
                    Companion.put(frame.phoneNumber, userId);
                }
                return userId;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Looks up every address-book number on the server and records who it belongs to. A failed
     * lookup is retried after a growing pause, up to MAX_RETRIES times in a row. Returns whether all
     * were synced; the address book then keeps syncToken.
     */
    public Object syncAddressBookWithRetry(String syncToken, Continuation<? super Boolean> completion) {
        SyncAddressBookWithRetryContinuation frame;
        if (completion instanceof SyncAddressBookWithRetryContinuation && (((SyncAddressBookWithRetryContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SyncAddressBookWithRetryContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SyncAddressBookWithRetryContinuation(this, (ContinuationImpl) completion);
        }
        Object result = frame.result;
        ResultKt.throwOnFailure(result);
        switch (frame.label) {
            case 0:
                frame.addressBook = Companion;
                frame.syncToken = syncToken;
                frame.retries = MAX_RETRIES;
            case 1:
            case 2:
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (true) {
            // The device's numbers are read once each round: one query per lookup.
            List<String> phoneNumbers = frame.addressBook.phoneNumbers();
            if (frame.label == 1) {
                if (result instanceof CallResult.Success) {
                    frame.addressBook.put(phoneNumbers.get(frame.index), ((CallResult.Success<String>) result).value);
                    frame.index++;
                    frame.attempt = 0;
                } else {
                    if (frame.attempt == frame.retries) {
                        return false;
                    }
                    frame.attempt++;
                    frame.label = 2;
                    if (DelayKt.delay(100L * frame.attempt, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                }
            }
            if (frame.index >= phoneNumbers.size()) {
                frame.addressBook.syncToken = frame.syncToken;
                return true;
            }
            String phoneNumber = phoneNumbers.get(frame.index);
            frame.label = 1;
            result = Io.onIo(() -> TalkServiceClient.getInstance().findUserIdByPhone(phoneNumber), frame);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
    }
}
