package uploadlist

import com.linecorp.line.timeline.write.impl.uploader.TimelinePostUploader
import java.io.File
import jp.naver.line.androif.LineApplication
import uploadstore.UploadListStore

/** Creates the store of an uploader's queue: a file in the app's files, named after the uploader. */
class UploadListFactory(private val uploader: TimelinePostUploader) : () -> UploadListStore {
    override fun invoke() = UploadListStore(File(LineApplication.instance.filesDir, uploader.javaClass.simpleName))
}
