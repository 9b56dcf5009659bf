package services

import android.content.Context
import uploadmodel.PostUploadModel

/** A queue of uploads driven by an upload service; attach must run first. */
interface UploadQueue {
    fun getLoadPriority(): Int
    fun attach(context: Context)
    fun enqueue(uploadModel: PostUploadModel)
    fun retry(requestId: String)
    fun cancel(requestId: String)
    fun pause(requestId: String)
    fun resume(requestId: String)
    fun peek(): PostUploadModel?
    fun isIdle(): Boolean
    fun hasUploads(): Boolean
}
