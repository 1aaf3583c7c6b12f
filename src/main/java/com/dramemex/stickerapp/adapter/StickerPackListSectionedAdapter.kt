/*
 * Shows sticker packs in a grid with sticky headers. Each pack in stickerPacks is one section,
 * whose header shows the pack name, and each of its stickers is one item in that section. Section
 * and item counts are read from the list on every call, so whoever changes the list must notify
 * the adapter. Item holders show a done mark for selected stickers, load the image from the app's
 * assets with Glide, and pass taps to stickerSelectListener with the section, position and
 * sticker. The adapter itself never changes a sticker's selection.
 */
package com.dramemex.stickerapp.adapter

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter

import com.dramemex.stickerapp.R
import com.dramemex.stickerapp.model.Sticker
import com.dramemex.stickerapp.model.StickerPack

class StickerPackListSectionedAdapter(
    private val stickerPacks: MutableList<StickerPack>,
    private val stickerSelectListener: (Int, Int, Sticker) -> Unit
) : StickyHeaderGridAdapter() {


    override fun getSectionCount(): Int {
        return stickerPacks.size
    }

    override fun getSectionItemCount(section: Int): Int {

        // For a pack with three stickers this returns 3, so positions 0 to 2 are bound in that
        // section.
        return stickerPacks[section].stickers.size
    }

    override fun onBindHeaderViewHolder(holder: StickyHeaderGridAdapter.HeaderViewHolder?, section: Int) {
        // This cast holds only for holders built by onCreateHeaderViewHolder below.
        val headerViewHolder = holder as StickerHeaderViewHolder
        headerViewHolder.bind(stickerPacks[section])
    }

    override fun onBindItemViewHolder(holder: StickyHeaderGridAdapter.ItemViewHolder?, section: Int, position: Int) {
        // This cast holds only for holders built by onCreateItemViewHolder.
        val itemViewHolder = holder as StickerContentVH
        val stickerPack = stickerPacks[section]
        // A null entry in the pack's stickers list throws here.
        val currentSticker = stickerPack.stickers[position]!!
        itemViewHolder.bind(stickerPack,currentSticker,section,position,stickerSelectListener)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?, viewType: Int): StickyHeaderGridAdapter.HeaderViewHolder {
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.layout_sticker_header, parent, false)
        return StickerHeaderViewHolder(view!!)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): StickyHeaderGridAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.layout_sticker_item, parent, false)
        return StickerContentVH(view!!)
    }

    class StickerHeaderViewHolder(val headerView: View) : StickyHeaderGridAdapter.HeaderViewHolder(headerView) {
        val titleView: TextView = (headerView as ViewGroup).findViewById(R.id.tvHeaderTitle)
        fun bind(stickerPack: StickerPack) {
            titleView.text = stickerPack.name
        }
    }

    class StickerContentVH(val contentView: View) : StickyHeaderGridAdapter.ItemViewHolder(contentView) {
        /**
         * Both views are looked up once per holder and reused on every rebind.
         */
        val stickerImage: ImageView = (contentView as ViewGroup).findViewById(R.id.imgSticker)

        val doneIcon: ImageView = (contentView as ViewGroup).findViewById(R.id.icDone)

        fun bind(
            stickerPack: StickerPack,
            sticker: Sticker,
            section: Int,
            position: Int,
            stickerSelectListener: (Int, Int, Sticker) -> Unit
        ) {
            Log.d("StickerPack", "Current Sticker $sticker")

            // Show or hide the "Done" icon based on sticker selection status
            if (sticker.isSelected) {
                doneIcon.visibility = View.VISIBLE
            } else {
                // Both branches are needed because holders are recycled. Without this one, a
                // holder last bound to a selected sticker would keep showing the mark.
                doneIcon.visibility = View.GONE
            }

            // The listener is replaced on each bind, so a recycled holder reports its current
            // section, position and sticker rather than those of an earlier bind.
            stickerImage.setOnClickListener {
                stickerSelectListener(section, position, sticker)

            }
            val assetPath = "file:///android_asset/stickers/" + sticker.imageFileName
            Glide.with(contentView)
                .load(Uri.parse(assetPath))
                .into(stickerImage)
        }
    }

}
