/*
 * Handles a forced-sync notice by turning mainParam into a SyncCategory and extraParam into a
 * SyncActionType, then enqueuing one expedited ForceSyncTaskWorker whose input holds the revision,
 * category value and action value. If either parameter is null, not a base-10 integer, or matches
 * no enum value, nothing is scheduled. Every path returns Success(true).
 */
package processors;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import jp.naver.line.androif.bo.task.ForceSyncTaskWorker;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import operation.OperationProcessor;
import operation.ProcessContext;
import talkservice.Operation;
import talkservice.OperationType;
import talkservice.SyncActionType;
import talkservice.SyncCategory;

public final class ForceSyncHandler extends OperationProcessor {
    public final Context context;

    public ForceSyncHandler(Context context) {
        super(OperationType.NOTIFIED_FORCE_SYNC);
        this.context = context;
    }

    @Override
    public final Object process(ProcessContext processContext, Operation operation, Continuation<? super OperationProcessor.Outcome> continuation) {
        SyncCategory category;
        SyncActionType actionType;
        Number parsedCategory;
        String mainParam = operation.mainParam;
        if (mainParam != null && (parsedCategory = StringsKt.toIntOrNull(mainParam, 10)) != null) {
            category = SyncCategory.findByValue(parsedCategory.intValue());
        } else {
            category = null;
        }
        if (category == null) {
            // A missing or unknown category is reported as handled rather than as a failure.
            return new OperationProcessor.Outcome.Success(true);
        }
        String extraParam = operation.extraParam;
        if (extraParam != null) {
            Number parsedAction = StringsKt.toIntOrNull(extraParam, 10);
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
        Pair[] pairs = {new Pair("revision", operation.revision), new Pair("category", category.getValue()), new Pair("actionType", actionType.getValue())};
        Data.Builder dataBuilder = new Data.Builder();
        // This bound must match pairs' length if a pair is added or removed.
        for (int i = 0; i < 3; i++) {
            Pair pair = pairs[i];
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            dataBuilder.put(key, value);
        }
        Data data = dataBuilder.build();
        WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ForceSyncTaskWorker.class);
        requestBuilder.workSpec.input = data;
        OutOfQuotaPolicy quotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        WorkSpec spec = requestBuilder.workSpec;
        // If the expedited quota is used up, RUN_AS_NON_EXPEDITED_WORK_REQUEST makes WorkManager
        // run the request as ordinary work instead of rejecting it.
        spec.expedited = true;
        spec.outOfQuotaPolicy = quotaPolicy;
        OneTimeWorkRequest request = (OneTimeWorkRequest) requestBuilder.build();
        // The parts are joined with ":", so category 3 and action 1 give
        // "ForceSyncTaskWorker:3:1".
        String uniqueName = CollectionsKt.joinToString(CollectionsKt.listOf(new Object[]{"ForceSyncTaskWorker", category.getValue(), actionType.getValue()}), ":", "", "", -1, "...", null);
        WorkManager manager = WorkManagerImpl.getInstance(this.context);
        manager.getClass();
        // KEEP leaves pending or running work with the same name in place, so a repeat for the
        // same category and action is dropped and only the first revision is used.
        manager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.KEEP, request);
        return new OperationProcessor.Outcome.Success(true);
    }
}
