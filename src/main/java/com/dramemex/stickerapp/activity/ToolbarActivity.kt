/*
 * Sends WhatsApp's enable-sticker-pack intent for one pack and handles what comes back. A success
 * result calls the overridable onStickerAdded, and a cancel that carries a validation error opens
 * a message dialog with that error. ADD_PACK_REQUEST links the launch in addStickerPack to the
 * result handled in onActivityResult. The nested ConfirmDialogFragment asks a yes/no question and
 * reports the answer as a fragment result on its parent fragment manager.
 */
package com.dramemex.stickerapp.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dramemex.stickerapp.R

/**
 * A screen that hands sticker packs to WhatsApp: it sends the add-pack request and handles the
 * answer WhatsApp gives back.
 */
open class ToolbarActivity : BaseActivity() {
    companion object {
        /**
         * Request code that onActivityResult matches; results for any other code go only to super.
         */
        const val ADD_PACK_REQUEST = 200
        const val ACTION_ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        /**
         * Key of the error text that a canceled result may carry.
         */
        const val EXTRA_VALIDATION_ERROR = "validation_error"
    }

    /**
     * The pack id, this app's content provider authority and the pack name go in under
     * MainActivity's keys, so the receiver knows which provider serves the pack.
     */
    fun addStickerPack(identifier: String, name: String) {
        val intent = Intent(ACTION_ENABLE_STICKER_PACK)
        intent.putExtra(MainActivity.getPackIdKey(), identifier)
        intent.putExtra(MainActivity.getPackAuthorityKey(), getString(R.string.content_provider_authority))
        intent.putExtra(MainActivity.getPackNameKey(), name)
        try {
            startActivityForResult(intent, ADD_PACK_REQUEST)
        } catch (e: ActivityNotFoundException) {
            showLongToast(getString(R.string.error_no_whatsapp))
        }
    }

    fun shareToWhatsApp(identifier: String, name: String) = addStickerPack(identifier, name)

    /** WhatsApp added the pack. */
    open fun onStickerAdded() {
        // Default reaction; subclasses override it to do more or less than the toast.
        showShortToast(getString(R.string.pack_added))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Called first so results meant for fragments or other request codes are still delivered.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != ADD_PACK_REQUEST) return
        if (resultCode == RESULT_OK) {
            onStickerAdded()
        } else if (resultCode == RESULT_CANCELED) {
            // If the cancel has no data or no error extra, nothing is shown, as when the user
            // backs out.
            val validationError = data?.getStringExtra(EXTRA_VALIDATION_ERROR) ?: return
            MessageDialogFragment.newInstance(R.string.title_validation_error, validationError)
                .show(supportFragmentManager, "validation error")
        }
    }

    /** A yes/no question; the answer goes back as the fragment result RESULT_KEY under REQUEST_KEY. */
    class ConfirmDialogFragment : DialogFragment() {
        companion object {
            const val REQUEST_KEY = "confirm"
            const val RESULT_KEY = "confirmed"
            private const val TITLE_ID_ARG = "title_id"
            private const val MESSAGE_ARG = "message"

            /**
             * The title resource id and message go into the arguments bundle, so they survive the
             * fragment being recreated; the message may be null.
             */
            fun newInstance(titleId: Int, message: String?): DialogFragment {
                val dialog: DialogFragment = ConfirmDialogFragment()
                val args = Bundle()
                args.putInt(TITLE_ID_ARG, titleId)
                args.putString(MESSAGE_ARG, message)
                dialog.arguments = args
                return dialog
            }

            /**
             * Click hooks with the listener's signature; dialog and which are not read, only the
             * button chosen matters.
             */
            @JvmStatic
            fun onPositiveClick(fragment: ConfirmDialogFragment, dialog: DialogInterface, which: Int) =
                fragment.answer(true)

            @JvmStatic
            fun onNegativeClick(fragment: ConfirmDialogFragment, dialog: DialogInterface, which: Int) =
                fragment.answer(false)
        }

        private fun answer(confirmed: Boolean) {
            // Listeners registered for REQUEST_KEY receive the boolean, then the dialog closes.
            parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply { putBoolean(RESULT_KEY, confirmed) })
            dismiss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Throws if the fragment was built without newInstance's arguments.
            val args = requireArguments()
            return AlertDialog.Builder(requireActivity())
                .setTitle(args.getInt(TITLE_ID_ARG))
                .setMessage(args.getString(MESSAGE_ARG))
                .setPositiveButton(android.R.string.ok, DialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, DialogClickListener(this, 1))
                .create()
        }
    }
}
