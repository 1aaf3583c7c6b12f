package app.appcompat;

import android.view.Menu;
import android.view.Window;

/**
 * Posted by a ToolbarActionBar: rebuilds its options menu through its window callback.
 */
public final class DeferredAction implements Runnable {
    public final Object owner;

    public DeferredAction(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToolbarActionBar bar = (ToolbarActionBar) this.owner;
        Menu menu = bar.ensureMenu();
        menu.clear();
        // A menu the callback does not create or prepare stays empty.
        if (!bar.windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                || !bar.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menu.clear();
        }
    }
}
