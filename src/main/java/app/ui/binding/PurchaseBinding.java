/*
 * Binds the activity_purchase layout. bind finds three buttons, a premium CardView and an included
 * toolbar view under the root, and wraps the toolbar in its own ToolbarBinding. Lookups run in a
 * fixed order and stop at the first missing view, so the exception names only that one. The
 * inflate overloads inflate detached, optionally attach the root to the parent, then delegate to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dramemex.stickerapp.R;

import androidx.viewbinding.ViewBindings;

public final class PurchaseBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnFeedback;

    @NonNull
    public final Button btnRestore;

    @NonNull
    public final Button btnSubscribe;

    @NonNull
    public final CardView containerPremium;

    /**
     * Nested binding built from the lay_tool_bar view, whose own root must be a Toolbar.
     */
    @NonNull
    public final ToolbarBinding toolBarBinding;

    private PurchaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnFeedback,
            @NonNull Button btnRestore, @NonNull Button btnSubscribe,
            @NonNull CardView containerPremium, @NonNull ToolbarBinding toolBarBinding) {
        this.rootView = rootView;
        this.btnFeedback = btnFeedback;
        this.btnRestore = btnRestore;
        this.btnSubscribe = btnSubscribe;
        this.containerPremium = containerPremium;
        this.toolBarBinding = toolBarBinding;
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
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards means bind receives the inflated layout
        // itself, never the parent; with attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PurchaseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnFeedback;
            Button btnFeedback = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btnRestore;
            Button btnRestore = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }

            id = R.id.btnSubscribe;
            Button btnSubscribe = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }

            id = R.id.containerPremium;
            CardView containerPremium = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (containerPremium == null) {
                break missingId;
            }

            id = R.id.lay_tool_bar;
            View layToolBar = ViewBindings.findChildViewById(rootView, id);
            if (layToolBar == null) {
                break missingId;
            }
            // The include is found as a plain View and only then bound, so a lay_tool_bar root
            // that is not a Toolbar fails inside ToolbarBinding.bind with ClassCastException
            // instead of the missing-view exception.
            ToolbarBinding toolBarBinding = ToolbarBinding.bind(layToolBar);

            return new PurchaseBinding((LinearLayout) rootView, btnFeedback, btnRestore,
                    btnSubscribe, containerPremium, toolBarBinding);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
