/*
 * Shows the stickers passed in the launching intent in a one-column list and, on each share tap,
 * builds a new sticker pack from them, stores it in the database and hands it to WhatsApp sharing.
 * The tap work runs on an IO thread through runOnIO and returns to the main thread through runOnUI
 * for the event log, the share call and hiding the progress. The stickerPackId field links the tap
 * to onStickerAdded, which deletes the rows stored under that id, returns RESULT_OK and closes the
 * screen.
 */
package com.dramemex.stickerapp.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.GridLayoutManager
import app.dispatch.InAppReviewViewModel
import app.dispatch.ReviewRequestObserver
import app.dispatch.ViewModelOwnerLambda
import com.dramemex.stickerapp.R
import com.dramemex.stickerapp.adapter.StickerShareAdapter
import com.dramemex.stickerapp.db.DatabaseProvider
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.StickerShareBinding
import app.ui.binding.ToolbarBinding
import com.dramemex.stickerapp.model.Sticker
import com.dramemex.stickerapp.model.StickerPack
import com.dramemex.stickerapp.util.GridSpacingItemDecoration
import com.dramemex.stickerapp.util.StickerShareHelper
import androidx.room.withTransaction
import java.util.UUID

class StickerShareActivity : ToolbarActivity() {
    companion object {
        const val EXTRA_STICKER_LIST = "ARG_STICKER_LIST"

        /**
         * Sends the list as a parcelable extra and launches with request code 0, so the caller
         * receives RESULT_OK from onStickerAdded or RESULT_CANCELED from a back press.
         */
        fun start(activity: BaseActivity, stickerList: ArrayList<Sticker>) {
            val intent = Intent(activity, StickerShareActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_STICKER_LIST, stickerList)
            activity.startActivityForResult(intent, 0)
        }
    }

    // Declare binding variables
    private lateinit var binding: StickerShareBinding
    private lateinit var bindingToolBar: ToolbarBinding

    /**
     * Non-null from the start, so the transaction's delete step runs even on the first tap.
     */
    var stickerPackId: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StickerShareBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        bindingToolBar = binding.toolBarBinding
        setSupportActionBar(bindingToolBar.toolbar)
        title = resources.getString(R.string.app_name)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The !! throws when the extra is missing; start always puts it.
        val stickerList :ArrayList<Sticker> = intent.getParcelableArrayListExtra(EXTRA_STICKER_LIST)!!
        // The copied list holds the same Sticker objects, so the changes a tap makes to them also
        // show in the adapter's items.
        val stickerSharedAdapter = StickerShareAdapter(ArrayList(stickerList))
        binding.recyclerStickerList.layoutManager = GridLayoutManager(this, 1)
        binding.recyclerStickerList.addItemDecoration(GridSpacingItemDecoration(resources.getDimension(R.dimen.grid_space).toInt()))
        binding.recyclerStickerList.adapter = stickerSharedAdapter

        //In-App Review
        @Suppress("UNCHECKED_CAST")
        val viewModel: InAppReviewViewModel by ViewModelLazy(InAppReviewViewModel::class, ViewModelOwnerLambda(this, 1) as () -> ViewModelStore, ViewModelOwnerLambda(this, 0) as () -> ViewModelProvider.Factory)
        Log.d("InAppReview", "reviewApp: " + viewModel)

        // Passing the activity as lifecycle owner ties the review observer to this screen's
        // lifecycle.
        viewModel.reviewState.observe(this, ReviewRequestObserver(this))

        binding.btnShareToWhatsApp.setOnClickListener {
            showProgress()

            runOnIO {
                // Each tap makes a new pack id, kept in the field so onStickerAdded can delete the
                // rows stored under it.
                // The rows of an earlier tap are deleted with the new insert.
                val earlierPackId = stickerPackId
                stickerPackId = UUID.randomUUID().toString()

                // The map changes the original Sticker objects in place and returns them, so all
                // stickers, for example all three of three, carry the new pack id.
                val stickerListWithId = ArrayList(stickerList.map { sticker ->
                    sticker.id = 0
                    sticker.identifier = sticker.id.toString()
                    sticker.stickerPackIdentifier = stickerPackId!!
                    sticker
                })

                // The helper gets the pack id and stickers before the database rows are written.
                StickerShareHelper.addStickerPack(this@StickerShareActivity, stickerPackId!!, stickerListWithId)

                // Uses the same id and sticker list as the helper call, and "StickerPack" as the
                // name that shareToWhatsApp receives later.
                val stickerPack = StickerPack(
                    stickerPackId!!,
                    "StickerPack",
                    "StickerPack",
                    "image",
                    "",
                    "",
                    "",
                    "",
                    "1",
                    false,
                    "",
                    stickerListWithId,
                    0L,
                    "",
                    false
                )
                val database = DatabaseProvider.getDatabase()
                // The earlier pack's delete and the new pack's insert run in one transaction, so
                // they are applied together.
                database.withTransaction {
                    earlierPackId?.let {
                        database.stickerPackDao().deleteByIdentifier(it)
                        database.stickerDao().deleteByPackId(it)
                    }
                    database.stickerPackDao().insert(stickerPack)
                    database.stickerDao().insert(stickerListWithId)
                }
                runOnUI {
                    // Analytics is skipped when FirebaseAnalytics.instance is null; sharing still happens.
                    FirebaseAnalytics.instance?.let { analytics ->
                        val bundle = Bundle()
                        bundle.putInt("sticker_count", stickerList.size)
                        analytics.logEvent("event_sticker_share", bundle)
                    }
                    // Runs only after the transaction has finished, so the pack rows already exist
                    // when sharing starts.
                    shareToWhatsApp(stickerPackId!!, "StickerPack")
                    dismissProgress()
                }
            }
        }
    }

    /**
     * Runs the helper's prepareSharing, then deletes the rows stored under the last tap's pack id
     * before returning RESULT_OK.
     */
    override fun onStickerAdded() {
        showProgress()
        runOnIO {
            StickerShareHelper.prepareSharing(this@StickerShareActivity)
            stickerPackId?.let {
                // Deletes the pack row and its sticker rows together.
                DatabaseProvider.getDatabase().withTransaction {
                    DatabaseProvider.getDatabase().stickerPackDao().deleteByIdentifier(it)
                    DatabaseProvider.getDatabase().stickerDao().deleteByPackId(it)
                }
            }

            runOnUI {
                dismissProgress()
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Finishes without deleting anything, so the rows from the last tap stay in the database.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
