/*
 * Binds the layout_sticker_header layout, holding its LinearLayout root and the header title
 * TextView. inflate inflates without attaching, adds the root to the parent when asked, then calls
 * bind. bind finds the title by id and throws with its resource name if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramemex.stickerapp.R;

import androidx.viewbinding.ViewBindings;

public final class StickerHeaderBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvHeaderTitle;

    private StickerHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.tvHeaderTitle = tvHeaderTitle;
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
    public static StickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind gets the layout root; a true attachToParent with
        // a null parent throws from addView.
        View root = inflater.inflate(R.layout.layout_sticker_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Only one view is looked up, so a failure in this method always names tvHeaderTitle.
            id = R.id.tvHeaderTitle;
            TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new StickerHeaderBinding((LinearLayout) rootView, tvHeaderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
