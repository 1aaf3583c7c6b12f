// Stand-in for AppCompat's internal MenuBuilder callback of ToolbarActionBar (merged by R8 into a kind-switched class).
package menuhooks;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

import app.appcompat.ToolbarActionBar;

public final class MenuHook implements MenuBuilder.Callback {
    private final Object owner;

    public MenuHook(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // AppCompat skips all this when the window callback is null; this stub does not check.
        ToolbarActionBar bar = (ToolbarActionBar) this.owner;
        if (bar.toolbarWrapper.isOverflowMenuShowing()) {
            bar.windowCallback.onPanelClosed(Window.FEATURE_OPTIONS_PANEL, menu);
        } else if (bar.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            bar.windowCallback.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu);
        }
    }
}
