package processors;

import android.content.Context;

import androidx.work.Data;


import jp.naver.line.androif.bo.task.ForceSyncTaskWorker;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import logging.AppLog;
import operation.OperationProcessor;
import operation.ProcessContext;
import talkservice.Operation;
import talkservice.OperationType;
import talkservice.SyncActionType;
import talkservice.SyncCategory;
import work.OneShotTaskRequest;
import work.QuotaPolicy;
import work.TaskManager;
import work.TaskRequest;
import work.UniquePolicy;
import workimpl.TaskManagers;
import workspec.TaskSpec;

public final class ForceSyncHandler extends OperationProcessor {
    public final Context context;

    public ForceSyncHandler(Context context2) {
        super(OperationType.NOTIFIED_FORCE_SYNC);
        this.context = context2;
    }

    @Override
    public final Object process(ProcessContext processContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        SyncCategory category;
        SyncActionType actionType;
        Number parsedCategory;
        String str = operation.mainParam;
        // mainParam must be a base-10 SyncCategory value and extraParam a SyncActionType value.
        // Anything missing, non-numeric or unknown ends as a success with nothing scheduled.
        if (str != null && (parsedCategory = StringsKt.toIntOrNull(str, 10)) != null) {
            category = SyncCategory.findByValue(parsedCategory.intValue());
        } else {
            category = null;
        }
        if (category == null) {
            return new OperationProcessor.Outcome.Success(true);
        }
        String str2 = operation.extraParam;
        if (str2 != null) {
            Number parsedAction = StringsKt.toIntOrNull(str2, 10);
            if (parsedAction != null) {
                actionType = SyncActionType.findByValue(parsedAction.intValue());
            } else {
                actionType = null;
            }
        } else {
            actionType = null;
        }
        if (actionType == null) {
            return new OperationProcessor.Outcome.Success(true);
        }
        AppLog.delegate.getClass();
        category.name();
        actionType.name();
        Pair[] pairArr = {new Pair("revision", operation.revision), new Pair("category", category.getValue()), new Pair("actionType", actionType.getValue())};
        Data.Builder dataBuilder = new Data.Builder();
        // This bound must match pairArr's length if a pair is added or removed.
        for (int i = 0; i < 3; i++) {
            Pair pair = pairArr[i];
            String str3 = (String) pair.getFirst();
            Object obj = pair.getSecond();
            dataBuilder.b(obj, str3);
        }
        Data data = dataBuilder.build();
        TaskRequest.Builder requestBuilder = new OneShotTaskRequest.Builder(ForceSyncTaskWorker.class);
        requestBuilder.spec.input = data;
        QuotaPolicy quotaPolicy = QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        quotaPolicy.getClass();
        TaskSpec spec = requestBuilder.spec;
        // Runs expedited. The quota policy lets it fall back to ordinary work once the expedited
        // quota is used up.
        spec.expedited = true;
        spec.quotaPolicy = quotaPolicy;
        OneShotTaskRequest request = (OneShotTaskRequest) requestBuilder.build();
        // There is one name per category/action pair. For example, category 3 with action 1 gives
        // "ForceSyncTaskWorker:3:1". revision is not part of the name.
        String uniqueName = CollectionsKt.joinToString(CollectionsKt.listOf(new Object[]{"ForceSyncTaskWorker", category.getValue(), actionType.getValue()}), ":", "", "", -1, "...", null);
        TaskManager manager = TaskManagers.get(this.context);
        manager.getClass();
        // With KEEP, a repeat for the same pair does not replace a request already queued under
        // that name.
        manager.enqueueUnique(uniqueName, UniquePolicy.KEEP, request);
        return new OperationProcessor.Outcome.Success(true);
    }
}
