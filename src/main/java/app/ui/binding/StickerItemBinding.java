/*
 * Binds the layout_sticker_item layout, holding its FrameLayout root, the sticker image and a done
 * indicator image. bind looks up icDone first and imgSticker second, stopping at the first one
 * missing. inflate inflates detached, attaches the root to the parent if asked, then delegates to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramemex.stickerapp.R;

import androidx.viewbinding.ViewBindings;

public final class StickerItemBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from R.id.icDone; the binding only holds the reference and changes nothing on the
     * view.
     */
    @NonNull
    public final ImageView icDone;

    @NonNull
    public final ImageView imgSticker;

    private StickerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icDone,
            @NonNull ImageView imgSticker) {
        this.rootView = rootView;
        this.icDone = icDone;
        this.imgSticker = imgSticker;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root reaches bind; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If both images are missing, only icDone is reported, because the break happens at
            // the first failed lookup.
            id = R.id.icDone;
            ImageView icDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icDone == null) {
                break missingId;
            }

            id = R.id.imgSticker;
            ImageView imgSticker = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSticker == null) {
                break missingId;
            }

            // The layout root must be a FrameLayout for this cast to succeed.
            return new StickerItemBinding((FrameLayout) rootView, icDone, imgSticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
