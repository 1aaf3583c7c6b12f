/*
 * Maps a data-bound layout id to its binding and a layout tag back to its id. A view whose layout
 * is layout_sticker_pack_list gets a StickerPackListDataBindingImpl, and the tag string resolves
 * back to that layout id.
 */
package androidx.databinding;

import android.view.View;

import app.ui.binding.StickerPackListDataBindingImpl;

import com.dramemex.stickerapp.R;

/** Maps the app's one data-bound layout to its binding, as the data binding compiler writes it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String LAYOUT_STICKER_PACK_LIST_TAG = "layout/layout_sticker_pack_list_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.layout_sticker_pack_list ? new StickerPackListDataBindingImpl(component, view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The view-array lookup gives null for every layout, so this layout binds only from a
        // single root view.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any other tag, null included, gives 0.
        return LAYOUT_STICKER_PACK_LIST_TAG.equals(tag) ? R.layout.layout_sticker_pack_list : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
