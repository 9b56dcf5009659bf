/*
 * Coroutine body that fetches the current European Economic Area country list from the talk
 * service and stores it in the general key-value store under EEA_COUNTRY_LIST. It returns a boxed
 * Boolean: true once the list is written, false if the service call throws a TException. create
 * copies the captured MibeNexBo into a new instance, and invoke runs that instance at once.
 */
package app.mibenex;

import clients.ServiceClients;


import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.Set;

import jp.naver.line.androif.db.generalkv.dao.GeneralKey;
import jp.naver.line.androif.db.generalkv.dao.GeneralKeyValueDao;

import kotlin.coroutines.Continuation;

import org.apache.thrift.TException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import talkservice.CountryGroup;

@DebugMetadata(c = "jp.naver.line.androif.mibenex.MibeNexBo$maybeUpdateEeaCountries$2", f = "MibeNexBo.kt", l = {}, m = "invokeSuspend", v = 2)
public final class MaybeUpdateEeaCountriesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Owner copied into each new instance by create.
    public final MibeNexBo mibeNexBo;

    public MaybeUpdateEeaCountriesAction(MibeNexBo mibeNexBo, Continuation continuation) {
        super(2, continuation);
        this.mibeNexBo = mibeNexBo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MaybeUpdateEeaCountriesAction(this.mibeNexBo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MaybeUpdateEeaCountriesAction) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean succeeded = false;
        // Only TException is caught, so any other exception from the fetch or the write escapes to
        // the caller instead of becoming false.
        try {
            // The fetched set is joined with a limit of -1, so every country is written and the
            // "..." truncation marker is never added.
            Set<String> countries = ServiceClients.getTalkClient().getUpdatedCountries(CountryGroup.EUROPEAN_ECONOMIC_AREA);
            // Entries are joined in the set's iteration order, so {"DE","FR"} may be stored as
            // "DE,FR". An empty set still overwrites the old list.
            // Stored as a comma-separated list.
            GeneralKeyValueDao.putString(GeneralKey.EEA_COUNTRY_LIST,
                    CollectionsKt.joinToString(countries, ",", "", "", -1, "...", null));
            // Reached only after the write, so a failed fetch leaves the previously stored list in
            // place.
            succeeded = true;
        } catch (TException e) {}
        return succeeded;
    }
}
