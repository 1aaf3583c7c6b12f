/*
 * Gives activities shared helpers: one tracked progress dialog, coroutine launchers tied to the
 * activity lifecycle, toasts, up-navigation routed to back handling, and a simple message dialog
 * fragment. Work started by runOnIO or runOnUI runs in lifecycleScope, so it is cancelled when the
 * activity is destroyed. View updates from runOnIO work must go through runOnUI.
 */
package com.dramemex.stickerapp.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseActivity: AppCompatActivity() {
    /**
     * Holds the dialog from the latest showProgress call. dismissProgress closes it and sets this
     * back to null, so a second dismiss does nothing.
     */
    var progressDialog:ProgressDialog? = null
    fun showProgress(msg:String="Loading...") {
        progressDialog = ProgressDialog(this).apply {
            setMessage(msg)
        }
        progressDialog?.show()
    }

    fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }


    /**
     * Any Exception thrown by cb is caught and only printed, so a failure in background work does
     * not crash the app.
     */
    fun runOnIO(cb:(suspend CoroutineScope.() -> Unit)) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                cb()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike runOnIO, this does not catch exceptions thrown by cb.
     */
    fun runOnUI(cb:(suspend CoroutineScope.() -> Unit)) {
        lifecycleScope.launch(Dispatchers.Main) {
            cb()
        }
    }

    fun showShortToast(msg:String) {
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(msg: String) {
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show()
    }



    override fun onSupportNavigateUp(): Boolean {
        // Returning true reports the up action as handled after the normal back behaviour has run.
        onBackPressed()
        return true
    }
    class MessageDialogFragment : DialogFragment() {
        companion object {
            fun newInstance(titleId: Int, message: String?): DialogFragment {
                val dialog: DialogFragment = MessageDialogFragment()
                val args = Bundle()
                args.putInt(TITLE_ID_ARG, titleId)
                args.putString(MESSAGE_ARG, message)
                dialog.arguments = args
                return dialog
            }

            private const val TITLE_ID_ARG = "title_id"
            private const val MESSAGE_ARG = "message"

            /** DialogClickListener's default type: the OK button closes the dialog. */
            @JvmStatic
            fun onOkClick(fragment: MessageDialogFragment, dialog: DialogInterface, which: Int) {
                fragment.dismiss()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // This throws if the fragment was not built through newInstance, because arguments
            // would then be null.
            val titleId = arguments!!.getInt(TITLE_ID_ARG)
            val message = arguments!!.getString(MESSAGE_ARG)
            val result = AlertDialog.Builder(activity!!)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, DialogClickListener(this, 2))
            // A titleId of 0 leaves the dialog without a title, as newInstance(0, msg) would.
            if (titleId != 0) {
                result.setTitle(titleId)
            }
            return result.create()
        }
    }





}
