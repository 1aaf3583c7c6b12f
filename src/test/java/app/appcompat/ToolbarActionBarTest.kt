/*
 * Robolectric tests that drive ToolbarActionBar, and the action-mode teardown of DelegateImpl,
 * against a real AppCompatActivity whose content is a FrameLayout holding a Toolbar. JUnit creates
 * a new instance for each test, so the property initializers build a fresh activity and an empty
 * events list every time. The window callback records menu creation and item selection into
 * events, which lets tests check both the order and the number of callbacks. Delayed work, such as
 * the posted menu refresh and the fade animation, runs only when idle() advances the paused main
 * looper.
 */
package app.appcompat

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.StandaloneActionMode
import androidx.appcompat.view.WindowCallbackWrapper
import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolbarActionBarTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    private val toolbar = Toolbar(activity).also { root.addView(it) }
    /**
     * Callback names in call order; tests compare it to an exact list, so a callback that runs
     * twice shows up as a duplicate entry.
     */
    private val events = mutableListOf<String>()

    /**
     * Wraps the activity's own window callback, so calls that are not overridden here still reach
     * the activity.
     */
    private val callback = object : WindowCallbackWrapper(activity.window.callback) {
        override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
            events += "create"
            // Item 1 gets alphabetic shortcut 'a', which the Ctrl+A key event in the menu test is
            // expected to match.
            menu.add(0, 1, 0, "Add").setAlphabeticShortcut('a')
            // Item 2 has an action view and is collapsible, so collapseActionView has something to
            // collapse once it is expanded.
            menu.add(0, 2, 0, "Search").setActionView(View(activity))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW or MenuItem.SHOW_AS_ACTION_IF_ROOM)
            return true
        }

        override fun onPreparePanel(featureId: Int, view: View?, menu: Menu) = true

        override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
            events += "selected ${item.itemId}"
            return true
        }
    }

    /**
     * idleFor runs every task due within the next second on the paused main looper, including
     * delayed posts and animator frames.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun titleIconsAndLogoReachTheToolbar() {
        val bar = ToolbarActionBar(toolbar, "Stickers", callback)
        // Bit 8 is already set right after construction, and the constructor's title argument is
        // already on the toolbar.
        assertEquals(8, bar.displayOptions and 8)
        assertEquals("Stickers", toolbar.title)
        bar.setWindowTitle("Packs")
        assertEquals("Packs", toolbar.title)

        val icon = ColorDrawable(0)
        // While bit 4 (home-as-up) is clear, setNavigationIcon only stores the icon and the
        // toolbar shows none.
        assertEquals(0, bar.displayOptions and 4)
        bar.setNavigationIcon(icon)
        assertNull(toolbar.navigationIcon)
        bar.setDisplayHomeAsUpEnabled(true)
        assertEquals(4, bar.displayOptions and 4)
        // Passing null while up is enabled still leaves a non-null icon that is a different object
        // from icon, so some default indicator is shown instead.
        bar.setNavigationIcon(null)
        assertNotNull(toolbar.navigationIcon)
        assertNotSame(icon, toolbar.navigationIcon)
        bar.setNavigationIcon(icon)
        assertSame(icon, toolbar.navigationIcon)
        // Disabling up clears the toolbar's icon even though one was set explicitly.
        bar.setDisplayHomeAsUpEnabled(false)
        assertEquals(0, bar.displayOptions and 4)
        assertNull(toolbar.navigationIcon)

        bar.setLogoResource(android.R.drawable.star_on)
        assertTrue(bar.toolbarWrapper.hasLogo())
    }

    @Test
    fun menuIsRefreshedOnceAndRunsShortcutsAndCollapses() {
        val bar = ToolbarActionBar(toolbar, "Stickers", callback)
        // Only the first invalidate is expected to take effect: the second call, made before the
        // looper runs, must not queue another refresh, so events holds a single "create".
        assertTrue(bar.invalidateOptionsMenu())
        bar.invalidateOptionsMenu()
        idle()
        assertEquals(listOf("create"), events)

        // Ctrl+A key-down event; performShortcut must find item 1 through its 'a' shortcut and
        // report it through onMenuItemSelected.
        val ctrlA = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, KeyEvent.META_CTRL_ON)
        assertTrue(bar.performShortcut(KeyEvent.KEYCODE_A, ctrlA))
        assertEquals(listOf("create", "selected 1"), events)

        // With nothing expanded, collapseActionView returns false; after item 2 is expanded it
        // returns true and leaves the item collapsed.
        assertFalse(bar.collapseActionView())
        val search = toolbar.menu.findItem(2)
        assertTrue(search.expandActionView())
        assertTrue(bar.collapseActionView())
        assertFalse(search.isActionViewExpanded)
    }

    @Test
    fun endingAnActionModeTearsItDown() {
        // The DelegateImpl fields are wired by hand, so the teardown path runs without the
        // activity's own delegate.
        val delegate = DelegateImpl()
        delegate.window = activity.window
        delegate.subDecor = root
        delegate.contextView = ActionBarContextView(activity).also { root.addView(it) }
        delegate.appCallback = object : AppCompatCallback {
            override fun onSupportActionModeStarted(mode: ActionMode) {}
            // Confirms that the finished callback runs while delegate.actionMode still points to
            // the ending mode, that is, before it is cleared.
            override fun onSupportActionModeFinished(mode: ActionMode) {
                assertSame(delegate.actionMode, mode)
                events += "finished"
            }
            override fun onWindowStartingSupportActionMode(cb: ActionMode.Callback): ActionMode? = null
        }
        val wrapped = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = true
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
            // Confirms that no fade animator exists yet when the wrapped callback is destroyed, so
            // the fade starts after onDestroyActionMode.
            override fun onDestroyActionMode(mode: ActionMode) {
                assertNull(delegate.fadeAnimator)
                events += "destroyed"
            }
        }
        // ActionModeCallbackWrapper sits between the mode and wrapped; its ordering is checked
        // here: destroy first, then the app callback, then cleanup.
        val mode = StandaloneActionMode(activity, delegate.contextView, ActionModeCallbackWrapper(delegate, wrapped), false)
        delegate.actionMode = mode
        // With an action mode present, updateBackHandling registers a back callback, which
        // finishing the mode must remove.
        delegate.updateBackHandling()
        assertNotNull(delegate.backCallback)

        mode.finish()
        assertEquals(listOf("destroyed", "finished"), events)
        assertNull(delegate.actionMode)
        assertNull(delegate.backCallback)
        // Right after finish, the fade-out animator exists but has not yet run; idle() plays it to
        // the end, leaving the context view gone, at alpha 0, and the animator cleared.
        assertNotNull(delegate.fadeAnimator)
        idle()
        assertEquals(View.GONE, delegate.contextView.visibility)
        assertEquals(0f, delegate.contextView.alpha)
        assertNull(delegate.fadeAnimator)
    }
}
