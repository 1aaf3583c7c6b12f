package app.appcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b4_2;
import androidx.appcompat.widget.f4_2;
import androidx.appcompat.widget.n_2;

import com.google.android.gms.internal.ads.sy0;

import callbacks.DispatchCallback;

import drawables.NavigationDrawable;

import listeners.ClickDispatcher;

import menu.MenuEntry;

import menuhooks.MenuHook;

import views.AnimationPosting;
import views.ViewHelper;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Action bar backed by a Toolbar through a wrapper. Menu callbacks are attached lazily in
 * ensureMenu.
 */
public final class ToolbarActionBar extends ActionBar {
    public boolean menuBuilt;
    public boolean menuPrepared;
    public final DispatchCallback menuInvoker;
    public final ArrayList menuVisibilityListeners = new ArrayList();
    public final DeferredAction hideAction = new DeferredAction(0, this);
    public boolean panelOpen;
    public final f4_2 toolbarWrapper;
    public final Window.Callback windowCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence charSequence, WindowCallbackProxy callbackProxy) {
        ClickDispatcher clickDispatcher = new ClickDispatcher(2, this);
        // Fails with NullPointerException on a null toolbar before anything is wired.
        toolbar.getClass();
        this.toolbarWrapper = new f4_2(toolbar, false);
        callbackProxy.getClass();
        this.windowCallback = callbackProxy;
        f4_2 wrapper = this.toolbarWrapper;
        wrapper.k = callbackProxy;
        toolbar.setOnMenuItemClickListener(clickDispatcher);
        // The title is stored only while g is unset, and shown only when option bit 8 is on.
        if (!wrapper.g) {
            wrapper.h = charSequence;
            if ((wrapper.b & 8) != 0) {
                toolbar.setTitle(charSequence);
                if (wrapper.g) {
                    ViewHelper.setPaneTitle(
                            toolbar.getRootView(), charSequence);
                }
            }
        }
        this.menuInvoker = new DispatchCallback(2, this);
    }

    @Override
    public final boolean hideOverflowMenu() {
        // True only when the menu view and its presenter exist and c() returns true.
        ActionMenuView actionMenuView = this.toolbarWrapper.a.x;
        boolean hidden = false;
        if (actionMenuView != null) {
            n_2 presenter = actionMenuView.Q;
            if (presenter != null && presenter.c()) {
                hidden = true;
            }
        }
        return hidden;
    }

    @Override
    public final boolean invalidateOptionsMenu() {
        f4_2 wrapper = this.toolbarWrapper;
        Toolbar toolbar = wrapper.a;
        DeferredAction action = this.hideAction;
        // Any pending hide action is removed first, so at most one stays queued.
        toolbar.removeCallbacks(action);
        Toolbar toolbar2 = wrapper.a;
        WeakHashMap animators = ViewHelper.animators;
        AnimationPosting.postOnAnimation(
                toolbar2, action);
        return true;
    }

    @Override
    public final boolean collapseActionView() {
        b4_2 presenter = this.toolbarWrapper.a.m0;
        // Returns false when there is no expanded item to collapse.
        if (presenter == null || presenter.y == null) {
            return false;
        }
        MenuEntry item = presenter == null ? null : presenter.y;
        if (item != null) {
            item.collapseActionView();
        }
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
        boolean built = this.menuBuilt;
        f4_2 wrapper = this.toolbarWrapper;
        if (!built) {
            PresenterCallback presenterCallback = new PresenterCallback(this);
            MenuHook menuHook = new MenuHook(2, this);
            Toolbar toolbar = wrapper.a;
            toolbar.n0 = presenterCallback;
            toolbar.o0 = menuHook;
            ActionMenuView actionMenuView = toolbar.x;
            if (actionMenuView != null) {
                actionMenuView.R = presenterCallback;
                actionMenuView.S = menuHook;
            }
            this.menuBuilt = true;
        }
        return wrapper.a.getMenu();
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.b;
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.a();
    }

    @Override
    public final void invalidateMenu() {
    }

    @Override
    public final void cancelHideCallback() {
        this.toolbarWrapper.a.removeCallbacks(this.hideAction);
    }

    @Override
    public final boolean onKeyUp(KeyEvent keyEvent) {
        // Action 1 is ACTION_UP. Every key is reported handled, even when no menu opens.
        if (keyEvent.getAction() == 1) {
            showOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean showOverflowMenu() {
        ActionMenuView actionMenuView = this.toolbarWrapper.a.x;
        boolean shown = false;
        if (actionMenuView != null) {
            n_2 presenter = actionMenuView.Q;
            if (presenter != null && presenter.n()) {
                shown = true;
            }
        }
        return shown;
    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent keyEvent) {
        Menu ensureMenu = ensureMenu();
        if (ensureMenu == null) {
            return false;
        }
        ensureMenu.setQwertyMode(
                KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
        return ensureMenu.performShortcut(keyCode, keyEvent, 0);
    }

    // always turns the home-as-up flag on
    @Override
    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        f4_2 wrapper = this.toolbarWrapper;
        // Only bit 4 changes; options 8 become 12.
        wrapper.b(wrapper.b & ~4 | 4);
    }

    @Override
    public final void setHomeButtonEnabled(boolean enabled) {
    }

    @Override
    public final void setLogoResource(int resId) {
        this.toolbarWrapper.c(resId);
    }

    @Override
    public final void setNavigationIcon(NavigationDrawable icon) {
        Drawable drawable = icon;
        f4_2 wrapper = this.toolbarWrapper;
        wrapper.f = icon;
        // With bit 4 on, a null icon falls back to the wrapper default o. With bit 4 off, no icon
        // is shown, but f still records the request.
        if ((wrapper.b & 4) != 0) {
            if (icon == null) {
                drawable = wrapper.o;
            }
        } else {
            drawable = null;
        }
        wrapper.a.setNavigationIcon(drawable);
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean enabled) {
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        f4_2 wrapper = this.toolbarWrapper;
        // Same rule as in the constructor: stored only while g is unset, shown only with bit 8.
        if (!wrapper.g) {
            wrapper.h = charSequence;
            if ((wrapper.b & 8) != 0) {
                Toolbar toolbar = wrapper.a;
                toolbar.setTitle(charSequence);
                if (wrapper.g) {
                    ViewHelper.setPaneTitle(
                            toolbar.getRootView(), charSequence);
                }
            }
        }
    }
}
