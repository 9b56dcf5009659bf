package jp.naver.line.androif.activity

import android.app.Activity
import android.os.Bundle
import jp.naver.line.androif.R

/** The launcher: shows the splash layout with the app's logo. */
open class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)
    }
}
