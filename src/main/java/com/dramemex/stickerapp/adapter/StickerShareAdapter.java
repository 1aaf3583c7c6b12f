/*
 * Displays a plain list of stickers, each as an image that Glide loads from the stickers folder in
 * the app assets. onCreateViewHolder inflates layout_sticker_share, the holder looks up its
 * imgSticker view once in its constructor, and each bind passes the sticker at that position to
 * loadSticker. Unlike StickerAdapter, it has no placeholder type, no click handling and no
 * selection badge. A null entry would fail when its file name is read.
 */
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

public final class StickerShareAdapter extends RecyclerView.Adapter {
    private final List<Sticker> stickers;

    public final List<Sticker> getStickers() {
        return stickers;
    }

    public final void bindHolder(StickerShareViewHolder stickerShareViewHolder, int position) {
        // Glide's into() replaces any earlier request on the recycled image view, so an old
        // sticker does not appear in a reused row.
        stickerShareViewHolder.loadSticker(stickers.get(position));
    }

    @Override
    public StickerShareViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_sticker_share, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new StickerShareViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StickerShareViewHolder) holder, position);
    }

    public StickerShareAdapter(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public static final class StickerShareViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final ImageView stickerImage;

        public final void loadSticker(Sticker sticker) {
            String assetPath = "file:///android_asset/stickers/" + sticker.getImageFileName();
            Glide.with(rootView).load(Uri.parse(assetPath)).into(stickerImage);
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
            // Looked up once here, so later binds reuse the reference instead of searching the
            // view tree again.
            stickerImage = ((ViewGroup) view).findViewById(R.id.imgSticker);
        }
    }
}
