/* Stand-in for RxAndroid's scheduler holder (served only as an Android library archive): mainThread runs work on the main looper. */
package scheduling

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers as RxSchedulers

object Schedulers {
    @JvmStatic
    fun mainThread(): Scheduler = RxSchedulers.from { Handler(Looper.getMainLooper()).post(it) }
}
