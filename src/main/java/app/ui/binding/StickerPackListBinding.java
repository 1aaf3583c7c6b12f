/*
 * Binds the activity_sticker_pack_list layout, whose DrawerLayout root holds an included content
 * layout and a NavigationView. bind casts the root, binds the lay_sticker_pack_list include
 * through StickerPackListDataBinding, then finds the navigation view, throwing with the resource
 * name of the first missing id. inflate inflates detached, attaches the root to the parent when
 * asked and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dramemex.stickerapp.R;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class StickerPackListBinding {

    @NonNull
    private final DrawerLayout rootView;

    /**
     * Same object as rootView, exposed under its own name.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * Data binding for the included content layout, created by StickerPackListDataBinding.bind on
     * the view found by id.
     */
    @NonNull
    public final StickerPackListDataBinding listBinding;

    @NonNull
    public final NavigationView navigationView;

    private StickerPackListBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout, @NonNull StickerPackListDataBinding listBinding,
            @NonNull NavigationView navigationView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.listBinding = listBinding;
        this.navigationView = navigationView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public DrawerLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static StickerPackListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StickerPackListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_sticker_pack_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerPackListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root that is not a DrawerLayout throws
            // ClassCastException rather than the missing-view exception.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.lay_sticker_pack_list;
            View layStickerPackList = ViewBindings.findChildViewById(rootView, id);
            if (layStickerPackList == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, before the navigation view is checked,
            // so a missing navigationView still creates this data binding and then throws.
            StickerPackListDataBinding listBinding = StickerPackListDataBinding.bind(layStickerPackList);

            id = R.id.navigationView;
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            return new StickerPackListBinding((DrawerLayout) rootView, drawerLayout, listBinding,
                    navigationView);
        }
        // id holds whichever of the two lookups failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
