/*
 * Abstract data-binding class for the layout_sticker_pack_list layout, declaring ten child views,
 * one of them a nested ToolbarBinding, plus static inflate and bind entry points. Every inflate
 * overload ends in ViewDataBinding.inflateInternal and every bind overload in the inherited
 * bind(component, view, layoutId), both with R.layout.layout_sticker_pack_list. The overloads
 * without a component pass null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dramemex.stickerapp.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.tabs.TabLayout;

public abstract class StickerPackListDataBinding extends ViewDataBinding {

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final CardView cardLayout;

    /**
     * The subclass passes null here when the included toolbar view is not among the mapped views.
     */
    @NonNull
    public final ToolbarBinding toolBarBinding;

    @NonNull
    public final TemplateView nativeAdTemplate;

    @NonNull
    public final RecyclerView recyclerPackList;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final TabLayout tabStickers;

    @NonNull
    public final ViewPager2 viewPagerStickers;

    /**
     * Only stores the given references; _bindingComponent, _root and _localFieldCount go to
     * ViewDataBinding, and the subclass passes 0 for the field count.
     */
    public StickerPackListDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView adNotificationView, RelativeLayout containerLayout, Button btnShare,
            CardView cardLayout, ToolbarBinding toolBarBinding, TemplateView nativeAdTemplate,
            RecyclerView recyclerPackList, LinearLayout rowTwo, TabLayout tabStickers,
            ViewPager2 viewPagerStickers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adNotificationView = adNotificationView;
        this.containerLayout = containerLayout;
        this.btnShare = btnShare;
        this.cardLayout = cardLayout;
        this.toolBarBinding = toolBarBinding;
        this.nativeAdTemplate = nativeAdTemplate;
        this.recyclerPackList = recyclerPackList;
        this.rowTwo = rowTwo;
        this.tabStickers = tabStickers;
        this.viewPagerStickers = viewPagerStickers;
    }

    @NonNull
    public static StickerPackListDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with a null component, which inflates with no parent
        // and without attaching.
        return inflate(inflater, null);
    }

    @NonNull
    public static StickerPackListDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot and adds a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static StickerPackListDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and binds the result; the cast expects that
        // binding to be a subclass of this type.
        return (StickerPackListDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_sticker_pack_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static StickerPackListDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (StickerPackListDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_sticker_pack_list, null, false, component);
    }

    public static StickerPackListDataBinding bind(@NonNull View view) {
        // Binds with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static StickerPackListDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind works from the view and this layout id; the cast expects the result
        // to be a subclass of this type.
        return (StickerPackListDataBinding)bind(component, view, R.layout.layout_sticker_pack_list);
    }
}
