/*
 * Defines the action bar contract that the window code calls. Concrete subclasses must supply the
 * abstract members for menus, navigation, title, logo and display options, while the remaining
 * hooks have do-nothing defaults.
 */
package app.appcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import androidx.appcompat.view.ActionMode;

public abstract class ActionBar {
    public abstract boolean collapseActionView();

    public abstract void dispatchMenuVisibility(boolean visible);

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract void invalidateMenu();

    public abstract boolean performShortcut(int keyCode, KeyEvent keyEvent);

    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void setHomeButtonEnabled(boolean enabled);

    public abstract void setLogoResource(int resId);

    public abstract void setNavigationIcon(Drawable icon);

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    public abstract void setWindowTitle(CharSequence title);

    /**
     * Each optional hook reports false, meaning nothing was hidden, shown or handled, so a
     * subclass overrides only the ones it supports.
     */
    public boolean hideOverflowMenu() {
        return false;
    }

    public boolean invalidateOptionsMenu() {
        return false;
    }

    public void cancelHideCallback() {
    }

    public boolean onKeyUp(KeyEvent keyEvent) {
        return false;
    }

    public boolean showOverflowMenu() {
        return false;
    }

    /**
     * Returning null means this bar starts no action mode of its own.
     */
    public ActionMode startSupportActionMode(ActionModeCallbackWrapper actionModeCallbackWrapper) {
        return null;
    }
}
