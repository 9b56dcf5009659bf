/*
 * Function0 that dispatches on id over an untyped target: 0 looks up the post upload progress
 * container, 1 reads a ValueHolder whose value is itself a Function0 and returns what that
 * produces, 2 runs a Function0 for its side effect, and any other id fetches the EventBus service
 * from a wallet fragment's context.
 */
package app.ui.lazy;

import android.content.Context;
import android.view.ViewGroup;

import com.linecorp.line.wallet.impl.v3.WalletFragmentHolder;
import com.linecorp.rxeventbus.EventBus;

import kotlin.jvm.functions.Function0;

import providers.ProvidedValue;

import kotlin.Unit;

import state.ValueHolder;

import util.NotificationUtil;

public final class PostUploadSupplier implements Function0 {

    // Selects which value this instance produces.
    public final int id;

    public final Object target;

    public PostUploadSupplier(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) ((ViewContainer) this.target).view.findViewById(jp.naver.line.androif.R.id.post_upload_progress_container);
                return viewGroup;
            case 1:
                // Two steps: getValue yields the supplier and invoking it yields the
                // ProvidedValue, so that supplier runs again on every call of this object.
                return (ProvidedValue) ((Function0) ((ValueHolder) this.target).getValue()).invoke();
            case 2:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                Context context = ((WalletFragmentHolder) this.target).fragment.requireContext();
                // requireContext throws IllegalStateException if the fragment is not attached.
                return (EventBus) NotificationUtil.getService(context, EventBus.KEY);
        }
    }
}
