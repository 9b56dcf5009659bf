package uploadlist

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** Logs an error of a background load; the queue then starts empty. */
enum class ErrorHandlers : Consumer<Throwable> {
    INSTANCE;

    override fun accept(error: Throwable) {
        Log.w("UploadList", "loading the upload list failed", error)
    }
}
