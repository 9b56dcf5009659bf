package jp.naver.line.androif.activity.services.viewmodel

import android.content.Context

/** View model of the service list screen. */
class ServiceListViewModel(context: Context) {
    val repository = ServiceListRepository(context)
}
