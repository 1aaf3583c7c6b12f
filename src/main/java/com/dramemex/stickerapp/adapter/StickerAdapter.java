/*
 * Lists the stickers of one pack, drawing a null entry in the list as a placeholder cell and any
 * other entry as a sticker image loaded from the app's assets. getItemViewType picks the kind from
 * the entry, onCreateViewHolder builds the matching holder, and onBindViewHolder repeats that
 * check before binding. A tap on a sticker image is passed to the listener with the holder's
 * current adapter position and the sticker. The adapter never changes a sticker's selection state
 * itself.
 */
package com.dramemex.stickerapp.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.ui.binding.StickerItemBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.dramemex.stickerapp.model.Sticker;

public final class StickerAdapter extends RecyclerView.Adapter {
    /**
     * View type for null entries. The constructor sets it to 1, so it differs from
     * stickerViewType.
     */
    private final int placeholderViewType;
    private final List<Sticker> stickers;
    /**
     * Called with (adapter position, sticker) each time a sticker image is tapped.
     */
    private final Function2 stickerSelectListener;
    /**
     * Never assigned, so it keeps the int default 0. getItemViewType, onCreateViewHolder and
     * StickerSpanSizeLookup all compare against it.
     */
    private int stickerViewType;

    /**
     * Holder for null entries: it inflates the same item layout as a sticker, but bind() fills in
     * nothing.
     */
    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        private final StickerItemBinding binding;

        public PlaceholderViewHolder(StickerItemBinding stickerItemBinding) {
            super(stickerItemBinding.getRootLayout());
            this.binding = stickerItemBinding;
        }

        public final void bind() {
        }

        public final StickerItemBinding getBinding() {
            return this.binding;
        }
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        private final StickerItemBinding binding;

        public StickerViewHolder(StickerItemBinding stickerItemBinding) {
            super(stickerItemBinding.getRootLayout());
            this.binding = stickerItemBinding;
        }

        private static final void onStickerClick(Function2 stickerSelectListener, StickerViewHolder stickerViewHolder, Sticker sticker, View view) {
            // The position is read when the tap happens rather than stored at bind time, so it
            // follows the item if items before it were inserted or removed.
            stickerSelectListener.invoke(stickerViewHolder.getBindingAdapterPosition(), sticker);
        }

        public final void bind(Sticker sticker, Function2 stickerSelectListener) {
            Log.d("StickerPack", "Current Sticker " + sticker);
            // The done badge is shown only for selected stickers. It is reset to GONE otherwise,
            // because holders are recycled.
            this.binding.icDone.setVisibility(sticker.isSelected() ? View.VISIBLE : View.GONE);
            // Each bind replaces the previous listener, so a recycled holder never reports the
            // sticker it showed before.
            this.binding.imgSticker.setOnClickListener(view -> onStickerClick(stickerSelectListener, this, sticker, view));
            String assetPath = "file:///android_asset/stickers/" + sticker.getImageFileName();
            Glide.with(this.binding.getRootLayout()).load(Uri.parse(assetPath)).into(this.binding.imgSticker);
        }

        public final StickerItemBinding getBinding() {
            return this.binding;
        }
    }

    public StickerAdapter(List<Sticker> stickers, Function2 stickerSelectListener) {
        this.stickers = stickers;
        this.stickerSelectListener = stickerSelectListener;
        this.placeholderViewType = 1;
    }

    public final int getPlaceholderViewType() {
        return this.placeholderViewType;
    }

    public final int getStickerViewType() {
        return this.stickerViewType;
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For [a, null, b], position 1 returns 1 (placeholder) and positions 0 and 2 return 0
        // (sticker).
        Sticker sticker = this.stickers.get(position);

        return sticker == null ? this.placeholderViewType : this.stickerViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == this.stickerViewType) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            Sticker sticker = this.stickers.get(position);
            // The view type just computed already implies a non-null entry; if the entry is null
            // anyway, this throws a NullPointerException instead of binding.
            Intrinsics.checkNotNull(sticker);
            stickerViewHolder.bind(sticker, this.stickerSelectListener);
        } else if (itemViewType == this.placeholderViewType) {
            ((PlaceholderViewHolder) holder).bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == this.stickerViewType) {
            StickerItemBinding binding = StickerItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new StickerViewHolder(binding);
        } else {
            StickerItemBinding binding = StickerItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new PlaceholderViewHolder(binding);
        }
    }
}
