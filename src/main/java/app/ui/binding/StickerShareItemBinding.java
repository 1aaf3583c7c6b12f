/*
 * Binds the layout_sticker_share layout, which holds one ImageView under a LinearLayout root.
 * inflate inflates detached, adds the root to the parent when asked and delegates to bind, which
 * finds imgSticker and throws with its resource name if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramemex.stickerapp.R;

import androidx.viewbinding.ViewBindings;

public final class StickerShareItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgSticker;

    private StickerShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSticker) {
        this.rootView = rootView;
        this.imgSticker = imgSticker;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static StickerShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerShareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_sticker_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerShareItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // StickerItemBinding looks up the same R.id.imgSticker, but each lookup searches only
            // under the root it is given.
            id = R.id.imgSticker;
            ImageView imgSticker = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSticker == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new StickerShareItemBinding((LinearLayout) rootView, imgSticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
