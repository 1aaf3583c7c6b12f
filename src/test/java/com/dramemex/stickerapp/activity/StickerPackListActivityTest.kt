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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StickerPackListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val launcherEntries = app.packageManager.queryIntentActivities(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)

    /** The pack list, started from the launcher entry labelled with its own name. */
    @Suppress("UNCHECKED_CAST")
    private val activity = launcherEntries.single { it.loadLabel(app.packageManager) == app.getString(R.string.sticker_packs) }.activityInfo.let {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(it.packageName, it.name)
        Robolectric.buildActivity(Class.forName(it.name) as Class<StickerPackListActivity>, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(list: RecyclerView, position: Int): View {
        val cell = list.findViewHolderForAdapterPosition(position)!!.itemView
        cell.findViewById<View>(R.id.imgSticker).performClick()
        idle()
        return cell
    }

    @Test
    fun selectedStickersAreSharedWithTheAdShownAndPremiumOffWhileUnpaid() {
        assertEquals(setOf(MainActivity::class.java.name, StickerPackListActivity::class.java.name), launcherEntries.map { it.activityInfo.name }.toSet())
        idle()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerPackList).findViewHolderForAdapterPosition(0)!!.itemView as RecyclerView
        val first = tap(grid, 0)
        tap(grid, 1)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.icDone).visibility)

        activity.findViewById<View>(R.id.btnShare).performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(StickerShareActivity::class.java.name, intent.component!!.className)
        val shared = intent.getParcelableArrayListExtra<Sticker>(StickerShareActivity.EXTRA_STICKER_LIST)!!
        assertEquals(listOf("cuppy_01.png", "cuppy_02.png"), shared.map { it.imageFileName })

        val ad = activity.findViewById<FrameLayout>(R.id.native_ad_template).getChildAt(0) as TextView
        assertEquals("Ad placeholder", ad.text.toString())

        FirebaseComponentDispatcher(0).onPurchaseUpdate(BillingResponse(BillingResponse.USER_CANCELED), emptyList<Any>())
        assertFalse(StickerPackListActivity.isPremium())
        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerStickers)
        pager.setCurrentItem(9, false)
        idle()
        val premiumCell = tap(pager.getChildAt(0) as RecyclerView, 9)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, premiumCell.findViewById<View>(R.id.icDone).visibility)
    }

    @Test
    fun sharingWithNoneSelectedSaysSoInADialogItsButtonCloses() {
        activity.findViewById<View>(R.id.btnShare).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.select_stickers_first), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sectionedAdapterMapsEachPackToAHeaderAndItsStickers() {
        val packs = listOf(2, 3).mapIndexed { index, size ->
            StickerPack().apply { name = "pack$index"; stickers = List(size) { Sticker().apply { imageFileName = "s$it.png" } } }
        }
        val picked = mutableListOf<Any>()
        val adapter = StickerPackListSectionedAdapter(packs.toMutableList()) { section, position, sticker -> picked.addAll(listOf(section, position, sticker)) }
        assertEquals(7, adapter.itemCount)
        assertEquals(listOf(0, 1, 1, 0, 1, 1, 1), (0 until 7).map { adapter.getItemViewType(it) })

        val parent = FrameLayout(activity)
        val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3))
        adapter.onBindViewHolder(header, 3)
        assertEquals("pack1", header.itemView.findViewById<TextView>(R.id.tvHeaderTitle).text.toString())
        val item = adapter.onCreateViewHolder(parent, adapter.getItemViewType(5))
        adapter.onBindViewHolder(item, 5)
        item.itemView.findViewById<View>(R.id.imgSticker).performClick()
        assertEquals(listOf(1, 1, packs[1].stickers[1]), picked)
    }

    @Test
    fun packListLayoutIsBoundThroughDataBinding() {
        val binding = StickerPackListDataBinding.inflate(activity.layoutInflater)
        assertSame(binding, DataBindingUtil.getBinding<StickerPackListDataBinding>(binding.root))
        assertEquals(R.id.btnShare, binding.btnShare.id)
        assertEquals(R.id.btnContainer, binding.containerLayout.id)
        assertEquals(R.id.lay_tool_bar, binding.toolBarBinding.toolbar.id)
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }
}
