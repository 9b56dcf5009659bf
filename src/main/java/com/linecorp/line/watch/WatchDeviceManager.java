package com.linecorp.line.watch;

import java.util.List;

import app.watch.device.GetCachedQuickReplyList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Serves a connected watch with what it shows, such as the quick replies. */
public final class WatchDeviceManager {
    /** The quick replies kept for the watch, read off the main thread; empty when none are kept. */
    public Object getCachedQuickReplyList(Continuation<? super List<String>> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetCachedQuickReplyList(), continuation);
    }
}
