package uploadlist

import com.linecorp.line.timeline.write.impl.uploader.TimelinePostUploader
import io.reactivex.rxjava3.functions.Consumer
import uploadmodel.PostUploadModel

/** Hands the upload list loaded at attach back to the uploader's queue. */
class UploadResultSubscriber(private val uploader: TimelinePostUploader) : Consumer<List<PostUploadModel>> {
    override fun accept(loaded: List<PostUploadModel>) = uploader.onUploadsLoaded(loaded)
}
