/*
 * Binds the layout_toolbar layout, whose root is itself a Toolbar, so rootView and toolbar are the
 * same object. bind does no child lookup; it null-checks and casts the root, and other bindings in
 * this package call it to wrap an included toolbar view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dramemex.stickerapp.R;

public final class ToolbarBinding {

    @NonNull
    private final Toolbar rootView;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public Toolbar getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the Toolbar root itself; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // A null root fails with a NullPointerException naming rootView; a root of another type
        // fails the cast below with ClassCastException, and that exception reaches the bindings
        // that call this for an include.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        Toolbar id =
                (Toolbar) rootView;

        return new ToolbarBinding((Toolbar) rootView, id);
    }
}
