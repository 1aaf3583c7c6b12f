/*
 * Binds the activity_sticker_share layout: a share button, an included toolbar and the sticker
 * RecyclerView under a LinearLayout root. bind looks them up in that order, wraps the toolbar view
 * in a ToolbarBinding, and stops at the first missing id, throwing with its resource name. inflate
 * inflates detached, attaches the root to the parent if asked and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dramemex.stickerapp.R;

import androidx.viewbinding.ViewBindings;

public final class StickerShareBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The share button; this class only holds the reference and sets no handler on it.
     */
    @NonNull
    public final Button btnShareToWhatsApp;

    @NonNull
    public final ToolbarBinding toolBarBinding;

    @NonNull
    public final RecyclerView recyclerStickerList;

    private StickerShareBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnShareToWhatsApp, @NonNull ToolbarBinding toolBarBinding,
            @NonNull RecyclerView recyclerStickerList) {
        this.rootView = rootView;
        this.btnShareToWhatsApp = btnShareToWhatsApp;
        this.toolBarBinding = toolBarBinding;
        this.recyclerStickerList = recyclerStickerList;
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
    public static StickerShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_sticker_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerShareBinding bind(@NonNull View rootView) {
        int id;
        // Example: with the button present and lay_tool_bar absent, id stays R.id.lay_tool_bar,
        // the list lookup never runs, and the message names lay_tool_bar.
        missingId:
        {
            id = R.id.btnShareToWhatsApp;
            Button btnShareToWhatsApp = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnShareToWhatsApp == null) {
                break missingId;
            }

            id = R.id.lay_tool_bar;
            View layToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layToolBar == null) {
                break missingId;
            }
            // Bound before the list is looked up, so a missing recyclerStickerList still creates
            // this ToolbarBinding and then throws; a lay_tool_bar root that is not a Toolbar
            // throws ClassCastException from ToolbarBinding.bind.
            ToolbarBinding toolBarBinding = ToolbarBinding.bind(layToolBar);

            id = R.id.recyclerStickerList;
            RecyclerView recyclerStickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerStickerList == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout for this cast.
            return new StickerShareBinding((LinearLayout) rootView, btnShareToWhatsApp,
                    toolBarBinding, recyclerStickerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
