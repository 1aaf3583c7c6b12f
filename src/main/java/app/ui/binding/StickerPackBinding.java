/*
 * Binds the layout_sticker_pack layout, whose root is itself a RecyclerView, so the root and
 * recyclerPacks are the same view. bind does no child lookup; it only null-checks and casts the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dramemex.stickerapp.R;

public final class StickerPackBinding {

    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as rootView; bind passes the root for both.
     */
    @NonNull
    public final RecyclerView recyclerPacks;

    private StickerPackBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerPacks) {
        this.rootView = rootView;
        this.recyclerPacks = recyclerPacks;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public RecyclerView getRootLayout() {
        return rootView;
    }

    @NonNull
    public static StickerPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerPackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_sticker_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerPackBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is reused as the list instead of being searched for by id, so a root that is
        // not a RecyclerView throws ClassCastException here.
        RecyclerView id =
                (RecyclerView) rootView;

        return new StickerPackBinding((RecyclerView) rootView, id);
    }
}
