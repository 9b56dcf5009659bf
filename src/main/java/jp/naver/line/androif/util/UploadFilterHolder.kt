package jp.naver.line.androif.util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The background thread the upload list work runs on, one task after another. */
object UploadFilterHolder {
    @JvmField
    val DEFAULT: Executor = Executors.newSingleThreadExecutor()
}
