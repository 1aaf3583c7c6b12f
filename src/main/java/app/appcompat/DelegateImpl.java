package app.appcompat;

import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Host of an action mode: the context view and its fade, the mode popup, the window and the app
 * callback.
 */
public final class DelegateImpl {
    public ViewGroup subDecor;
    public PopupWindow popup;
    public Window window;
    public Runnable showPopupTask;
    public ActionBarContextView contextView;
    public ViewPropertyAnimatorCompat fadeAnimator;
    public AppCompatCallback appCallback;
    public ActionMode actionMode;
    public OnBackInvokedCallback backCallback;

    /** While an action mode is live, back on the window finishes it (API 33+). */
    public void updateBackHandling() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = this.window.getOnBackInvokedDispatcher();
        if (this.actionMode != null && this.backCallback == null) {
            this.backCallback = () -> this.actionMode.finish();
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.backCallback);
        } else if (this.actionMode == null && this.backCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback(this.backCallback);
            this.backCallback = null;
        }
    }
}
