package errormessage

import android.content.Context

object ErrorMessages {
    /** The text an error carries for the user; empty when it carries none. */
    @JvmStatic
    fun getMessage(context: Context, exception: Exception?): String = exception?.message.orEmpty()
}
