package uploadstore

import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import uploadmodel.PostUploadModel

/** Keeps an upload queue in a file; load gives null while nothing was saved. */
class UploadListStore(private val file: File) {
    @Suppress("UNCHECKED_CAST")
    fun load(): List<PostUploadModel>? =
        if (!file.exists()) null else ObjectInputStream(file.inputStream()).use { it.readObject() as List<PostUploadModel> }

    fun save(uploads: ArrayList<PostUploadModel>) {
        ObjectOutputStream(file.outputStream()).use { it.writeObject(ArrayList(uploads)) }
    }
}
