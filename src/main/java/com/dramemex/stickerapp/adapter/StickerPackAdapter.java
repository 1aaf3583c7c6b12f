/*
 * Shows a list of sticker packs, where each row holds its own two-column grid of stickers driven
 * by a nested StickerAdapter. Binding a row attaches a new StickerAdapter and grid layout to it.
 * Sticker taps go from the nested adapter through the pack holder to the shared three-argument
 * listener as (pack position, sticker position, sticker). The adapter records the last holder
 * bound at each pack position, which lets notifyStickerChanged refresh one sticker cell inside one
 * row without rebinding the whole pack.
 */
package com.dramemex.stickerapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dramemex.stickerapp.R;

import java.util.List;

import app.ui.binding.StickerPackBinding;

import com.dramemex.stickerapp.model.Sticker;
import com.dramemex.stickerapp.model.StickerPack;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import com.dramemex.stickerapp.util.GridSpacingItemDecoration;

public final class StickerPackAdapter extends RecyclerView.Adapter {
    /**
     * Indexed by pack position and filled by bindHolder. An entry stays null until that position
     * has been bound once.
     */
    private final StickerPackViewHolder[] holders;
    private final List<StickerPack> stickerPacks;
    /**
     * Receives (pack position, sticker position, sticker) for each sticker tap. It is handed to
     * every row holder.
     */
    private final Function3 stickerSelectListener;

    public static final class StickerPackViewHolder extends RecyclerView.ViewHolder {
        private final StickerPackBinding binding;
        private final Function3 stickerSelectListener;

        public StickerPackViewHolder(StickerPackBinding stickerPackBinding, Function3 stickerPackSelectListener) {
            super(stickerPackBinding.getRootLayout());
            this.binding = stickerPackBinding;
            this.stickerSelectListener = stickerPackSelectListener;
        }

        private static final Unit onStickerClicked(StickerPackViewHolder stickerPackViewHolder, int stickerPosition, Sticker sticker) {
            // Both positions are read at tap time: the pack's from this outer holder, and the
            // sticker's from the nested holder that called in.
            stickerPackViewHolder.stickerSelectListener.invoke(stickerPackViewHolder.getBindingAdapterPosition(), stickerPosition, sticker);
            return Unit.INSTANCE;
        }

        public final void bind(StickerPack stickerPack) {
            // Two spans, matching the full-row span of 2 that StickerSpanSizeLookup gives
            // placeholders and the column count passed to the spacing decoration.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.binding.getRootLayout().getContext(), 2);
            List<Sticker> stickers = stickerPack.getStickers();
            StickerAdapter stickerAdapter = new StickerAdapter(stickers, (position, sticker) -> onStickerClicked(this, (Integer) position, (Sticker) sticker));
            this.binding.recyclerPacks.setAdapter(stickerAdapter);
            // The lookup asks the nested adapter for each item's view type, so placeholders take
            // the whole row.
            gridLayoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(stickerAdapter));
            this.binding.recyclerPacks.setLayoutManager(gridLayoutManager);

            // The spacing decoration is added only on a holder's first bind. Adding it on every
            // rebind would stack extra spacing each time the holder is recycled.
            if (this.binding.recyclerPacks.getItemDecorationCount() == 0) {
                this.binding.recyclerPacks.addItemDecoration(new GridSpacingItemDecoration(2, (int) this.binding.getRootLayout().getContext().getResources().getDimension(R.dimen.grid_space_size), true));
            }
        }

        public final StickerPackBinding getBinding() {
            return this.binding;
        }

        public final Function3 getStickerSelectListener() {
            return this.stickerSelectListener;
        }
    }

    public StickerPackAdapter(List<StickerPack> stickerPacks, Function3 stickerPackSelectListener) {
        this.stickerPacks = stickerPacks;
        this.stickerSelectListener = stickerPackSelectListener;
        // The array is sized to the pack count at construction, while the list itself is kept by
        // reference.
        this.holders = new StickerPackViewHolder[stickerPacks.size()];
    }

    public final StickerPackViewHolder[] getHolders() {
        return this.holders;
    }

    public final Function3 getSelectListener() {
        return this.stickerSelectListener;
    }

    public final List<StickerPack> getStickerPacks() {
        return this.stickerPacks;
    }

    /**
     * The call does nothing if the pack's row was never bound or has no adapter.
     */
    public final void notifyStickerChanged(int packPosition, int stickerPosition) {
        RecyclerView recyclerView;
        RecyclerView.Adapter adapter;

        // packPosition must be below the pack count the list had at construction, or this array
        // access throws.
        StickerPackViewHolder stickerPackViewHolder = this.holders[packPosition];

        if (stickerPackViewHolder == null) {
            return;
        }

        StickerPackBinding binding = stickerPackViewHolder.getBinding();
        if (binding == null || (recyclerView = binding.recyclerPacks) == null || (adapter = recyclerView.getAdapter()) == null) {
            return;
        }
        // Only that one sticker cell is rebound, so a changed isSelected shows or hides its done
        // badge. The outer row is not rebound.
        adapter.notifyItemChanged(stickerPosition);
    }

    public final void bindHolder(StickerPackViewHolder stickerPackViewHolder, int position) {
        stickerPackViewHolder.bind(this.stickerPacks.get(position));
        // Records the latest holder bound to position, so notifyStickerChanged can reach that
        // row's nested adapter.
        this.holders[position] = stickerPackViewHolder;
    }

    @Override
    public StickerPackViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        StickerPackBinding binding = StickerPackBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // Every row holder gets the adapter's single listener.
        return new StickerPackViewHolder(binding, this.stickerSelectListener);
    }

    @Override
    public int getItemCount() {
        return this.stickerPacks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StickerPackViewHolder) holder, position);
    }
}
