package com.dramemex.stickerapp.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramemex.stickerapp.R;
import com.bumptech.glide.Glide;

import java.util.List;

import com.dramemex.stickerapp.model.Sticker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the share screen. It lays out one image cell per sticker from the asset folder.
 */
public final class StickerShareAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied. Changes to the caller's list show up only after the adapter
     * is notified.
     */
    private final List<Sticker> stickers;

    public final List<Sticker> getStickers() {
        return stickers;
    }

    public final void bindHolder(com.dramemex.stickerapp.adapter.StickerShareAdapter.StickerShareViewHolder stickerShareViewHolder, int i) {
        stickerShareViewHolder.loadSticker(stickers.get(i));
    }

    @Override
    public com.dramemex.stickerapp.adapter.StickerShareAdapter.StickerShareViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout params resolve.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_sticker_share, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new com.dramemex.stickerapp.adapter.StickerShareAdapter.StickerShareViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((StickerShareViewHolder) holder, i);
    }

    public StickerShareAdapter(List<Sticker> list) {
        stickers = list;
    }

    public static final class StickerShareViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView stickerImage;

        public final void loadSticker(Sticker sticker) {
            String join = "file:///android_asset/stickers/" + sticker.getImageFileName();
            Glide.with(rootView).load(Uri.parse(join)).into(stickerImage);
        }

        public final View getContentView() {
            return rootView;
        }

        public final ImageView getImageView() {
            return stickerImage;
        }

        public StickerShareViewHolder(View view) {
            super(view);
            rootView = view;
            // Assumes the root of layout_sticker_share is a ViewGroup that contains imgSticker.
            // Otherwise the cast fails here.
            View findViewById = ((ViewGroup) view).findViewById(R.id.imgSticker);
            stickerImage = (ImageView) findViewById;
        }
    }
}
