/*
 * Wraps an action mode callback so the delegate can follow the mode's life. Clicks and creation
 * pass straight through. Prepare first asks for the delegate's sub-decor insets to be reapplied.
 * Destroy runs the wrapped callback and then tears down the delegate's context bar. The wrapper
 * and DelegateImpl share the popup, its show task, the context view, the fade animator, the app
 * callback and the current action mode.
 */
package app.appcompat;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    public final DelegateImpl delegate;
    public final ActionMode.Callback wrapped;

    public ActionModeCallbackWrapper(DelegateImpl delegate, ActionMode.Callback wrapped) {
        this.delegate = delegate;
        this.wrapped = wrapped;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        return this.wrapped.onActionItemClicked(mode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        ViewCompat.requestApplyInsets(this.delegate.subDecor);
        return this.wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        this.wrapped.onDestroyActionMode(mode);
        DelegateImpl delegate = this.delegate;
        if (delegate.popup != null) {
            // The popup's pending show task is removed so the popup cannot appear after the mode
            // has ended.
            delegate.window.getDecorView().removeCallbacks(delegate.showPopupTask);
        }
        if (delegate.contextView != null) {
            // A fade that is still running is cancelled before the fade-out to alpha 0 starts.
            // When it ends, the default mode of AnimatorTask hides the view, dismisses the popup
            // and kills the mode.
            ViewPropertyAnimatorCompat running = delegate.fadeAnimator;
            if (running != null) {
                running.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(delegate.contextView);
            animator.alpha(0.0f);
            delegate.fadeAnimator = animator;
            animator.setListener(new AnimatorTask(2, this));
        }
        AppCompatCallback callback = delegate.appCallback;
        if (callback != null) {
            // The app callback hears of the end before the mode reference is cleared, so it
            // receives the finished mode and not null.
            callback.onSupportActionModeFinished(delegate.actionMode);
        }
        // The mode is cleared before the insets request and the back-handling update that follow.
        delegate.actionMode = null;
        ViewCompat.requestApplyInsets(delegate.subDecor);
        delegate.updateBackHandling();
    }
}
