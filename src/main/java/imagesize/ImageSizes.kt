package imagesize

import android.graphics.BitmapFactory
import java.io.File

/** Reads an image's width and height from its header, without decoding its pixels. */
object ImageSizes {
    fun decodeSize(file: File): Pair<Long, Long> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, options)
        return options.outWidth.toLong() to options.outHeight.toLong()
    }
}
