// Stand-in for AppCompat's internal menu-item click listener of ToolbarActionBar (merged by R8 into a kind-switched class).
package listeners;

import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import app.appcompat.ToolbarActionBar;

public final class ClickDispatcher implements Toolbar.OnMenuItemClickListener {
    private final Object owner;

    public ClickDispatcher(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((ToolbarActionBar) this.owner).windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }
}
