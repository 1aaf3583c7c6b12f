package app.appcompat;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Tells a ToolbarActionBar's window callback when an action-bar submenu opens or the menu closes.
 */
public final class PresenterCallback implements MenuPresenter.Callback {
    public final ToolbarActionBar bar;
    private boolean closing;

    public PresenterCallback(ToolbarActionBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        this.bar.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Dismissing the popups closes the menu again: that nested call is ignored.
        if (this.closing) {
            return;
        }
        this.closing = true;
        this.bar.toolbarWrapper.dismissPopupMenus();
        this.bar.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        this.closing = false;
    }
}
