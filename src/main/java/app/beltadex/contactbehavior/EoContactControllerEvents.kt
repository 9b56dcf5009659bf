package app.beltadex.contactbehavior

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import jp.naver.line.androif.R
import jp.naver.line.androif.util.ToastUtils

/** The UI side of the contact actions: a progress dialog while a call runs, and error toasts. */
class EoContactControllerEvents(private val context: Context) {
    private var progress: Dialog? = null

    fun showProgress() {
        progress = ProgressDialog.show(context, null, context.getString(R.string.beltadex_progress))
    }

    fun dismissProgress() {
        progress?.dismiss()
        progress = null
    }

    fun showErrorToast(error: ToastUtils.ErrorToast) = Toast.makeText(context, error.messageRes, Toast.LENGTH_SHORT).show()
}
