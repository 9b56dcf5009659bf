/*
 * Coroutine body that reports the end of a friend-add request to its handler and, on failure,
 * shows an error dialog. The handler is always told whether the result was a Success before
 * anything else happens. Only a Failure result goes on to map its reason to an error type and show
 * a dialog built from the handler's context, so any other result reaches onFriendAddFinished with
 * false and nothing more. create copies the handler and result into a new instance, and invoke
 * runs that instance at once through invokeSuspend.
 */
package app.mibenex;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import friendadd.FriendAddResult;

import kotlin.jvm.functions.Function2;

import jp.naver.line.androif.util.ErrorDialogFactory;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;


@DebugMetadata(c = "jp.naver.line.androif.mibenex.BotUseAgreementForBeaconHandler$createFriendAddSingle$2", f = "BotUseAgreementForBeaconHandler.kt", l = {}, m = "invokeSuspend", v = 2)
public final class CreateFriendAddSingleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the completion callback and supplies the Context for the error dialog.
    public final BotUseAgreementForBeaconHandler handler;
    // Outcome of the friend-add request, fixed at construction and passed on by create.
    public final FriendAddResult response;

    public CreateFriendAddSingleAction(BotUseAgreementForBeaconHandler botUseAgreementForBeaconHandler, FriendAddResult friendAddResult, Continuation<? super CreateFriendAddSingleAction> continuation) {
        super(2, (Continuation) continuation);
        this.handler = botUseAgreementForBeaconHandler;
        this.response = friendAddResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CreateFriendAddSingleAction(this.handler, this.response, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreateFriendAddSingleAction) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int flags = BotUseAgreementForBeaconHandler.flags;
        FriendAddResult result = this.response;
        // Runs before the reason is mapped, so the handler learns the outcome even when the switch
        // below throws.
        this.handler.onFriendAddFinished(result instanceof FriendAddResult.Success);
        if (result instanceof FriendAddResult.Failure) {
            FriendAddResult.FailureReason reason = ((FriendAddResult.Failure) result).reason;
            ErrorDialogFactory.ErrorType errorType;
            // Each reason maps to the error type of the same name. A null reason throws
            // NullPointerException here, and a reason with no case throws
            // NoWhenBranchMatchedException.
            switch (reason) {
                case NETWORK:
                    errorType = ErrorDialogFactory.ErrorType.Network.INSTANCE;
                    break;
                case INVALID_MID:
                    errorType = ErrorDialogFactory.ErrorType.InvalidMid.INSTANCE;
                    break;
                case AGE_VERIFICATION:
                    errorType = ErrorDialogFactory.ErrorType.AgeVerification.INSTANCE;
                    break;
                case FRIEND_COUNT_LIMITATION:
                    errorType = ErrorDialogFactory.ErrorType.FriendCountLimitation.INSTANCE;
                    break;
                case QRCODE_FAVORED:
                    errorType = ErrorDialogFactory.ErrorType.QrCodeFavored.INSTANCE;
                    break;
                case APP_VERSION:
                    errorType = ErrorDialogFactory.ErrorType.AppVersion.INSTANCE;
                    break;
                case SERVER:
                    errorType = ErrorDialogFactory.ErrorType.Server.INSTANCE;
                    break;
                case UNKNOWN:
                    errorType = ErrorDialogFactory.ErrorType.Unknown.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // For example, a Failure with reason NETWORK shows the Network error dialog in the
            // handler's context; the two nulls and false are passed through as they stand.
            ErrorDialogFactory.create(this.handler.getContext(), errorType, null, null, false).show();
        }
        // Completes with Unit whatever the outcome; the result travels only through
        // onFriendAddFinished and the dialog.
        return Unit.INSTANCE;
    }

}
