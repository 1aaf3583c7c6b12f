/*
 * Robolectric tests for StickerPackListActivity, started from its own launcher entry. The pack
 * pages in the ViewPager2 and the sectioned pack list share one selection, which the share button
 * sends to StickerShareActivity. When nothing is selected, a dialog says so instead. While premium
 * is off, a sticker on page 1 opens PurchaseActivity and is not selected. Separate tests check the
 * sectioned adapter's position mapping and the data-binding class of the list layout.
 */
package com.dramemex.stickerapp.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.StickerPackListDataBinding
import billing.BillingResponse
import com.dramemex.stickerapp.R
import com.dramemex.stickerapp.adapter.StickerPackListSectionedAdapter
import com.dramemex.stickerapp.model.Sticker
import com.dramemex.stickerapp.model.StickerPack
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The tall screen lets every list row and page cell be laid out; findViewHolderForAdapterPosition
 * returns null for rows that are not laid out, and the helpers below would then throw.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class StickerPackListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app has two launcher entries, MainActivity and StickerPackListActivity, as the first
     * test checks.
     */
    private val launcherEntries = app.packageManager.queryIntentActivities(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)

    /** The pack list, started from the launcher entry labelled with its own name. */
    @Suppress("UNCHECKED_CAST")
    private val activity = launcherEntries.single { it.loadLabel(app.packageManager) == app.getString(R.string.sticker_packs) }.activityInfo.let {
        // single() throws unless exactly one entry carries the sticker_packs label; the intent
        // repeats what a launcher sends to that class.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(it.packageName, it.name)
        // The class comes from the resolved entry by name; this cast is the unchecked one the
        // annotation covers.
        Robolectric.buildActivity(Class.forName(it.name) as Class<StickerPackListActivity>, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The click goes to the cell's image rather than the cell, and idling lets posted updates run
     * before the caller reads the cell.
     */
    private fun tap(list: RecyclerView, position: Int): View {
        val cell = list.findViewHolderForAdapterPosition(position)!!.itemView
        cell.findViewById<View>(R.id.imgSticker).performClick()
        idle()
        return cell
    }

    /**
     * The visibility of the icDone mark shows whether the cell at that position is selected.
     */
    private fun done(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.icDone).visibility

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView, its first child, and each page's item
     * view is itself a RecyclerView of stickers.
     */
    private fun page(pager: ViewPager2, position: Int) =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView as RecyclerView

    @Test
    fun stickersSelectedInThePackPagesAndTheListAreSharedWithTheAdShownAndPremiumOffWhileUnpaid() {
        assertEquals(setOf(MainActivity::class.java.name, StickerPackListActivity::class.java.name), launcherEntries.map { it.activityInfo.name }.toSet())
        idle()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerStickers)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerPackList)
        // Page 0 holds 4 stickers, and the list shows 10 rows.
        assertEquals(4, page(pager, 0).childCount)
        assertEquals(10, list.childCount)
        // Two taps select and then deselect row 2, and its height must not change either way.
        val height = list.getChildAt(2).height
        tap(list, 2)
        tap(list, 2)
        assertEquals(height, list.getChildAt(2).height)

        // Sticker 0 of page 0 shows as selected at list position 1, because position 0 is the
        // first header. Cuppy's stickers then fill 1 to 4, the next header is 5, and position 8 is
        // the third sticker of the next pack, blobby_03.
        tap(page(pager, 0), 0)
        tap(list, 8)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(1, 8).map { done(list, it) })

        activity.findViewById<View>(R.id.btnShare).performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(StickerShareActivity::class.java.name, intent.component!!.className)
        val shared = intent.getParcelableArrayListExtra<Sticker>(StickerShareActivity.EXTRA_STICKER_LIST)!!
        // The shared list holds exactly the two picks, cuppy_01 and then blobby_03.
        assertEquals(listOf("cuppy_01.png", "blobby_03.png"), shared.map { it.imageFileName })

        // The ad view was filled in when the main looper was idled at the start of the test.
        val ad = activity.findViewById<FrameLayout>(R.id.native_ad_template).getChildAt(0) as TextView
        assertEquals("Ad placeholder", ad.text.toString())

        // A USER_CANCELED purchase update must leave premium off.
        FirebaseComponentDispatcher(0).onPurchaseUpdate(BillingResponse(BillingResponse.USER_CANCELED), emptyList<Any>())
        assertFalse(StickerPackListActivity.isPremium())
        activity.findViewById<TabLayout>(R.id.tabStickers).getTabAt(1)!!.select()
        idle()
        assertEquals(1, pager.currentItem)
        // On page 1 while unpaid, a tap opens PurchaseActivity and leaves the sticker unselected.
        tap(page(pager, 1), 3)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, done(page(pager, 1), 3))
    }

    @Test
    fun sharingWithNoneSelectedSaysSoInADialogItsButtonCloses() {
        activity.findViewById<View>(R.id.btnShare).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Sharing with no selection shows select_stickers_first in an AlertDialog, and its
        // positive button closes it.
        assertEquals(activity.getString(R.string.select_stickers_first), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sectionedAdapterMapsEachPackToAHeaderAndItsStickers() {
        // The packs have 2 and 3 stickers, so the adapter shows 2 headers and 5 stickers, 7 items
        // in all, with type 0 for a header and type 1 for a sticker.
        val packs = listOf(2, 3).mapIndexed { index, size ->
            StickerPack().apply { name = "pack$index"; stickers = List(size) { Sticker().apply { imageFileName = "s$it.png" } } }
        }
        val picked = mutableListOf<Any>()
        // The callback gets the section, the position within that section and the sticker.
        val adapter = StickerPackListSectionedAdapter(packs.toMutableList()) { section, position, sticker -> picked.addAll(listOf(section, position, sticker)) }
        assertEquals(7, adapter.itemCount)
        assertEquals(listOf(0, 1, 1, 0, 1, 1, 1), (0 until 7).map { adapter.getItemViewType(it) })

        val parent = FrameLayout(activity)
        val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3))
        // Position 3 is the header of the second pack: position 0 is a header and 1 to 2 are the
        // first pack's stickers.
        adapter.onBindViewHolder(header, 3)
        assertEquals("pack1", header.itemView.findViewById<TextView>(R.id.tvHeaderTitle).text.toString())
        val item = adapter.onCreateViewHolder(parent, adapter.getItemViewType(5))
        adapter.onBindViewHolder(item, 5)
        // Position 5 is 5 − 3 − 1 = 1 within section 1, so the callback gets (1, 1, second sticker
        // of pack1).
        item.itemView.findViewById<View>(R.id.imgSticker).performClick()
        assertEquals(listOf(1, 1, packs[1].stickers[1]), picked)
    }

    @Test
    fun packListLayoutIsBoundThroughDataBinding() {
        val binding = StickerPackListDataBinding.inflate(activity.layoutInflater)
        // A binding is recorded on its root view, so getBinding returns this same object.
        assertSame(binding, DataBindingUtil.getBinding<StickerPackListDataBinding>(binding.root))
        assertEquals(R.id.btnShare, binding.btnShare.id)
        assertEquals(R.id.btnContainer, binding.containerLayout.id)
        assertEquals(R.id.lay_tool_bar, binding.toolBarBinding.toolbar.id)
        // A freshly inflated binding has pending bindings until executePendingBindings runs them.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
