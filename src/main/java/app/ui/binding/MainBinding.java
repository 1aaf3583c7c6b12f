/*
 * Binds the activity_main layout to a typed holder whose only child reference is the add-sticker
 * button. inflate always inflates without attaching, adds the root to parent itself when asked,
 * then hands the root to bind. bind looks the button up and throws with the resource name if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramemex.stickerapp.R;

import androidx.viewbinding.ViewBindings;

public final class MainBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addStickerButton;

    private MainBinding(@NonNull LinearLayout rootView,
            @NonNull Button addStickerButton) {
        this.rootView = rootView;
        this.addStickerButton = addStickerButton;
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
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs; when attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out while id still holds the missing
        // view's resource id, which the code after the block turns into a name for the exception.
        missingId:
        {
            id = R.id.btnAddSticker;
            Button addStickerButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addStickerButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout root of any other type throws
            // ClassCastException here.
            return new MainBinding((LinearLayout) rootView, addStickerButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
