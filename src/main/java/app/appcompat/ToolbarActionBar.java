package app.appcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.gms.internal.ads.sy0;

import callbacks.DispatchCallback;

import listeners.ClickDispatcher;

import menuhooks.MenuHook;

import java.util.ArrayList;

/**
 * Action bar backed by a Toolbar through a wrapper. Menu callbacks are attached lazily in
 * ensureMenu.
 */
public final class ToolbarActionBar extends ActionBar {
    public boolean menuBuilt;
    public boolean menuPrepared;
    public final DispatchCallback menuInvoker;
    public final ArrayList menuVisibilityListeners = new ArrayList();
    public final DeferredAction menuInvalidator = new DeferredAction(0, this);
    public boolean panelOpen;
    public final ToolbarWidgetWrapper toolbarWrapper;
    public final Window.Callback windowCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callbackProxy) {
        ClickDispatcher clickDispatcher = new ClickDispatcher(2, this);
        // Fails with NullPointerException on a null toolbar before anything is wired.
        toolbar.getClass();
        this.toolbarWrapper = new ToolbarWidgetWrapper(toolbar, false);
        callbackProxy.getClass();
        this.windowCallback = callbackProxy;
        ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        wrapper.setWindowCallback(callbackProxy);
        toolbar.setOnMenuItemClickListener(clickDispatcher);
        // The title is taken unless the toolbar had one, and shown only when option bit 8 is on.
        wrapper.setWindowTitle(title);
        this.menuInvoker = new DispatchCallback(2, this);
    }

    @Override
    public final boolean hideOverflowMenu() {
        // True only when the menu view and its presenter exist and the presenter hides the menu.
        return this.toolbarWrapper.hideOverflowMenu();
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        ViewGroup toolbar = this.toolbarWrapper.getViewGroup();
        // Any pending menu rebuild is removed first, so at most one stays queued.
        toolbar.removeCallbacks(this.menuInvalidator);
        ViewCompat.postOnAnimation(
                toolbar, this.menuInvalidator);
        return true;
    }

    @Override
    public final boolean collapseActionView() {
        ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        // Returns false when there is no expanded item to collapse.
        if (!wrapper.hasExpandedActionView()) {
            return false;
        }
        wrapper.collapseActionView();
        return true;
    }

    @Override
    public final void dispatchMenuVisibility(boolean visible) {
        // Only a real change of state is recorded.
        if (visible == this.panelOpen) {
            return;
        }
        this.panelOpen = visible;
        ArrayList listeners = this.menuVisibilityListeners;
        if (listeners.size() > 0) {
            sy0.w(listeners.get(0));
            throw null;
        }
    }

    /**
     * Callbacks are attached once, guarded by menuBuilt, and also set on the menu view if it
     * already exists.
     */
    public final Menu ensureMenu() {
        ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        if (!this.menuBuilt) {
            PresenterCallback presenterCallback = new PresenterCallback(this);
            MenuHook menuHook = new MenuHook(2, this);
            wrapper.setMenuCallbacks(presenterCallback, menuHook);
            this.menuBuilt = true;
        }
        return wrapper.getMenu();
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.getDisplayOptions();
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.getContext();
    }

    @Override
    public final void invalidateMenu() {
    }

    @Override
    public final void cancelHideCallback() {
        this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuInvalidator);
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        // Every key is reported handled, even when no menu opens.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            showOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean showOverflowMenu() {
        return this.toolbarWrapper.showOverflowMenu();
    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent keyEvent) {
        Menu menu = ensureMenu();
        if (menu == null) {
            return false;
        }
        menu.setQwertyMode(
                KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : KeyCharacterMap.VIRTUAL_KEYBOARD).getKeyboardType() != KeyCharacterMap.NUMERIC);
        return menu.performShortcut(keyCode, keyEvent, 0);
    }

    // turns the home-as-up flag on or off
    @Override
    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        ToolbarWidgetWrapper wrapper = this.toolbarWrapper;
        // Only the home-as-up bit (4) changes; options 8 become 12.
        wrapper.setDisplayOptions(wrapper.getDisplayOptions() & ~androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP
                | (enabled ? androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP : 0));
    }

    @Override
    public final void setHomeButtonEnabled(boolean enabled) {
    }

    @Override
    public final void setLogoResource(int resId) {
        this.toolbarWrapper.setLogo(resId);
    }

    @Override
    public final void setNavigationIcon(Drawable icon) {
        // With bit 4 on, a null icon falls back to the wrapper's default. With bit 4 off, no icon
        // is shown, but the wrapper still records the request.
        this.toolbarWrapper.setNavigationIcon(icon);
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean enabled) {
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        // Same rule as in the constructor: taken unless the toolbar had a title, shown only with bit 8.
        this.toolbarWrapper.setWindowTitle(title);
    }
}
