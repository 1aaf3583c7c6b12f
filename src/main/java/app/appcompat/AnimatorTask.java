/*
 * Listens to the delegate's context-view fade animations, and mode decides both what the owner is
 * and what happens. Mode 0 expects a ModeShowTask, mode 1 a DelegateImpl, and any other value an
 * ActionModeCallbackWrapper. Modes 0 and 1 are fade-ins that make the view visible at the start
 * and pin alpha at 1 at the end. The default is the fade-out that hides the view and ends the
 * mode. Every end clears the delegate's fade animator, so the next animation starts fresh.
 */
package app.appcompat;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class AnimatorTask extends ViewPropertyAnimatorListenerAdapter {
    public final int mode;
    public final Object owner;

    public AnimatorTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(View animated) {
        Object owner = this.owner;
        switch (this.mode) {
            case 0: {
                ModeShowTask task = (ModeShowTask) owner;
                task.delegate.contextView.setAlpha(1.0f);
                DelegateImpl delegate = task.delegate;
                // The listener is detached before the animator reference is dropped, so later
                // animations through the same animator do not call this task again.
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                break;
            }
            case 1: {
                DelegateImpl delegate = (DelegateImpl) owner;
                delegate.contextView.setAlpha(1.0f);
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                break;
            }
            default: {
                ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper) owner;
                wrapper.delegate.contextView.setVisibility(View.GONE);
                DelegateImpl delegate = wrapper.delegate;
                PopupWindow popupWindow = delegate.popup;
                // With a popup, only the popup is dismissed. Without one, the view's parent is
                // asked to reapply insets, as mode 1 does at start.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (delegate.contextView.getParent() instanceof View) {
                    View view = (View) delegate.contextView.getParent();
                    ViewCompat.requestApplyInsets(view);
                }
                delegate.contextView.killMode();
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                ViewCompat.requestApplyInsets(delegate.subDecor);
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(View animated) {
        Object owner = this.owner;
        switch (this.mode) {
            // Mode 0 only shows the view, and mode 1 also asks its parent to reapply insets. The
            // fade-out does nothing at start.
            case 0:
                ((ModeShowTask) owner).delegate.contextView.setVisibility(View.VISIBLE);
                break;
            case 1:
                DelegateImpl delegate = (DelegateImpl) owner;
                delegate.contextView.setVisibility(View.VISIBLE);
                if (delegate.contextView.getParent() instanceof View) {
                    View view = (View) delegate.contextView.getParent();
                    ViewCompat.requestApplyInsets(view);
                    break;
                }
                break;
        }
    }
}
