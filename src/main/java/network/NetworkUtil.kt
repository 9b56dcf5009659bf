package network

import android.content.Context
import android.net.ConnectivityManager
import jp.naver.line.androif.LineApplication

object NetworkUtil {
    /** Whether the device has a connected network now. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(): Boolean =
        (LineApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
