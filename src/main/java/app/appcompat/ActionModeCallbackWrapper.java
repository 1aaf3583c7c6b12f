package app.appcompat;

import android.view.MenuItem;
import android.view.ViewGroup;

import menu.MenuModel;

import modes.ActionModeBase;
import modes.ModeCallback;

import views.InsetsDispatch;
import views.PropertyAnimator;
import views.ViewHelper;

import java.util.WeakHashMap;

/**
 * Forwards every callback to the wrapped one and adds the delegate's own teardown when the mode
 * ends.
 */
public final class ActionModeCallbackWrapper implements ModeCallback {
    public final DelegateImpl actionBarOwner;
    public final ModeCallback wrapped;

    public ActionModeCallbackWrapper(DelegateImpl delegate, ModeCallback wrapped) {
        this.actionBarOwner = delegate;
        this.wrapped = wrapped;
    }

    @Override
    public final boolean onActionItemClicked(ActionModeBase mode, MenuItem menuItem) {
        return this.wrapped.onActionItemClicked(mode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionModeBase mode, MenuModel menu) {
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onPrepareActionMode(ActionModeBase mode, MenuModel menu) {
        ViewGroup viewGroup = this.actionBarOwner.subDecor;
        WeakHashMap animators = ViewHelper.animators;
        // Insets are requested before the wrapped callback prepares the mode.
        InsetsDispatch.requestApplyInsets(viewGroup);
        return this.wrapped.onPrepareActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionModeBase mode) {
        // The wrapped callback runs first, while the delegate state is still intact.
        this.wrapped.onDestroyActionMode(mode);
        DelegateImpl delegate = this.actionBarOwner;
        if (delegate.popup != null) {
            // Removes the pending popup show so the popup cannot appear after the mode has ended.
            delegate.window.getDecorView().removeCallbacks(delegate.showPopupTask);
        }
        if (delegate.contextView != null) {
            PropertyAnimator running = delegate.fadeAnimator;
            if (running != null) {
                // A running fade is cancelled before the fade-out starts. AnimatorTask mode 2
                // hides the view when the fade-out ends.
                running.cancel();
            }
            PropertyAnimator animator = ViewHelper.animate(delegate.contextView);
            animator.alpha(0.0f);
            delegate.fadeAnimator = animator;
            animator.setListener(new AnimatorTask(2, this));
        }
        DelegateCallback callback = delegate.appCallback;
        if (callback != null) {
            callback.onModeFinished(delegate.actionMode);
        }
        // Cleared only after the app callback has received the finishing mode.
        delegate.actionMode = null;
        ViewGroup viewGroup = delegate.subDecor;
        WeakHashMap animators = ViewHelper.animators;
        InsetsDispatch.requestApplyInsets(viewGroup);
        // Back handling is updated last, once no action mode remains.
        delegate.updateBackHandling();
    }
}
