package uploadbridge

import java.util.concurrent.CopyOnWriteArrayList
import media.MediaItem
import post.PostResult
import uploadmodel.PostUploadModel

/** Told of every change of an upload queue's entries, on the main thread. */
interface UploadObserver {
    fun onUploadAdded(uploadModel: PostUploadModel)
    fun onUploadStarted(uploadModel: PostUploadModel)
    fun onMediaItemPending(uploadModel: PostUploadModel, mediaItem: MediaItem?)
    fun onMediaItemStarted(uploadModel: PostUploadModel, mediaItem: MediaItem?)
    fun onMediaCompleted(uploadModel: PostUploadModel)
    fun onUploadProgress(uploadModel: PostUploadModel, progress: Int)
    fun onUploadCompleted(uploadModel: PostUploadModel, resultPost: PostResult?)
    fun onUploadFailed(uploadModel: PostUploadModel, exception: Exception?)
    fun onUploadDeleted(uploadModel: PostUploadModel)
}

/** The base of an upload queue: keeps the observers its notify methods tell. */
abstract class BaseUploadBridge {
    protected val mObservers = CopyOnWriteArrayList<UploadObserver>()

    fun addObserver(observer: UploadObserver) {
        mObservers.add(observer)
    }
}
