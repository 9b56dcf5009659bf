/* Stand-in for the renamed Rx scheduler holder: mainThread runs work on the main looper. */
package scheduling

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object Schedulers {
    @JvmStatic
    fun mainThread() = Executor { Handler(Looper.getMainLooper()).post(it) }
}
