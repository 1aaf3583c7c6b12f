/*
 * Robolectric tests that drive MainActivity's add-sticker button and the dialogs it shows. A test
 * taps the button through tapAddSticker, which checks that a for-result request went out and
 * returns its intent. The test then feeds an answer back with receiveResult, which reaches the
 * activity's result handling. Dialogs appear through posted work, so latestDialog idles the main
 * looper before it reads the newest dialog. Confirm answers come back through the fragment result
 * API, and the progress test calls showProgress and dismissProgress directly.
 */
package com.dramemex.stickerapp.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dramemex.stickerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity, taken
     * through create, start and resume by setup().
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun tapAddSticker(): Intent {
        activity.findViewById<TextView>(R.id.btnAddSticker).performClick()
        // nextStartedActivityForResult removes the request it returns, so this reads the one
        // request caused by the click above.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ToolbarActivity.ADD_PACK_REQUEST, request.requestCode)
        return request.intent
    }

    private fun latestDialog(): AlertDialog {
        // Idling first runs pending show calls, such as a DialogFragment's, so the latest dialog
        // is the one just asked for; the cast throws if the newest dialog is not an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun buttonAsksWhatsAppToAddCuppyAndAnOkAnswerReachesOnStickerAdded() {
        val intent = tapAddSticker()
        // The request asks for pack "1", named "Cuppy", to be enabled, with the app's own content
        // provider authority as the place to read it from.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
        assertEquals("1", intent.getStringExtra("sticker_pack_id"))
        assertEquals("Cuppy", intent.getStringExtra("sticker_pack_name"))
        assertEquals(activity.getString(R.string.content_provider_authority), intent.getStringExtra("sticker_pack_authority"))

        // An OK result with no data intent is the path that shows the pack_added toast.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)
        assertEquals(activity.getString(R.string.pack_added), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aValidationErrorShowsInTheMessageDialogWhoseOkClosesIt() {
        // A cancelled result carrying a validation_error extra puts that text into a dialog rather
        // than a toast.
        shadowOf(activity).receiveResult(tapAddSticker(), Activity.RESULT_CANCELED, Intent().putExtra("validation_error", "tray too big"))
        val dialog = latestDialog()
        assertEquals("tray too big", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // After OK, no fragment tagged "validation error" may remain in the fragment manager.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("validation error"))
    }

    @Test
    fun withoutWhatsAppTheUserIsTold() {
        // With checkActivities(true), startActivity throws when no activity matches the intent,
        // which is how a device without WhatsApp behaves; the activity must turn that into the
        // error_no_whatsapp toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        activity.findViewById<TextView>(R.id.btnAddSticker).performClick()
        assertEquals(activity.getString(R.string.error_no_whatsapp), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun confirmDialogAnswersThroughDialogClickListener() {
        val answers = mutableListOf<Boolean>()
        // The listener is bound to the resumed activity, so each result is delivered while the
        // loop runs.
        activity.supportFragmentManager.setFragmentResultListener(ToolbarActivity.ConfirmDialogFragment.REQUEST_KEY, activity) { _, result ->
            answers += result.getBoolean(ToolbarActivity.ConfirmDialogFragment.RESULT_KEY)
        }
        // Positive must answer true and negative false; run in this order they give [true, false].
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            ToolbarActivity.ConfirmDialogFragment.newInstance(R.string.app_name, "Sure?").show(activity.supportFragmentManager, "confirm")
            val dialog = latestDialog()
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun progressDialogShowsUntilDismissed() {
        // dismissProgress must both hide the dialog and clear the progressDialog reference.
        activity.showProgress()
        val dialog = ShadowDialog.getLatestDialog()
        activity.dismissProgress()
        assertFalse(dialog.isShowing)
        assertEquals(null, activity.progressDialog)
    }
}
