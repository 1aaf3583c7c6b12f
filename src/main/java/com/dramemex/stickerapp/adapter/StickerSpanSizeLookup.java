/*
 * Tells a GridLayoutManager how many columns each item of a StickerAdapter takes, based on that
 * adapter's view types.
 */
package com.dramemex.stickerapp.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StickerAdapter stickerAdapter;

    public StickerSpanSizeLookup(StickerAdapter stickerAdapter) {
        this.stickerAdapter = stickerAdapter;
    }

    // Placeholder items take the whole row; stickers take one cell.
    @Override
    public int getSpanSize(int position) {
        int itemViewType = this.stickerAdapter.getItemViewType(position);
        // Any type other than the placeholder also gets one cell. Example: for [a, b, null, c] in
        // two columns, a and b share row one, the null fills row two and c starts row three.
        if (itemViewType == this.stickerAdapter.getStickerViewType() || itemViewType != this.stickerAdapter.getPlaceholderViewType()) {
            return 1;
        }
        return 2;
    }
}
