/*
 * Concrete data binding for layout_sticker_pack_list with no variables and no observed fields. A
 * static table maps ten view ids to slots 1 to 10 of an 11-slot array that mapBindings fills from
 * the root, with slot 0 holding the root itself. The private constructor casts each slot into the
 * fields the superclass declares. The other methods only track a dirty-flag word: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dramemex.stickerapp.R;

public final class StickerPackListDataBindingImpl extends StickerPackListDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot mapBindings writes the matching view into, and it must match the
        // index the private constructor reads; for example btnContainer goes to slot 5, which
        // becomes containerLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_tool_bar, 1);
        sViewsWithIds.put(R.id.tabStickers, 2);
        sViewsWithIds.put(R.id.viewPagerStickers, 3);
        sViewsWithIds.put(R.id.recyclerPackList, 4);
        sViewsWithIds.put(R.id.btnContainer, 5);
        sViewsWithIds.put(R.id.btnShare, 6);
        sViewsWithIds.put(R.id.cardLayout, 7);
        sViewsWithIds.put(R.id.row_two, 8);
        sViewsWithIds.put(R.id.native_ad_template, 9);
        sViewsWithIds.put(R.id.ad_notification_view, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public StickerPackListDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is slot 0 for the root plus the ten table entries; the bindingComponent argument is
        // dropped and null is passed on.
        this(null, root, mapBindings(null, root, 11, sIncludes, sViewsWithIds));
    }
    private StickerPackListDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the included toolbar view, is wrapped through ToolbarBinding.bind only when
        // mapBindings found it and is null otherwise; the other slots are cast directly and stay
        // null for any id not found.
        super(null, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , bindings[1] != null ? ToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag tags the root view with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the rebind it requests works on a complete binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores both arguments and returns true for any id.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because invalidateAll sets the
            // flags to 1 and only executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only bit this class uses, so any nonzero value means a pass is pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The superclass was given a field count of 0, so there is no observed field to react to
        // and no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are updated; clearing the flags is the whole pass.
            dirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
