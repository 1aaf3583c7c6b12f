// Stand-in for a Google Play review task (not rebuilt): ends once, with a review flow or an exception, and then tells its listeners.
package app.tasks;

import android.content.Intent;

import app.callbacks.ReviewFlowListener;

import java.util.ArrayList;
import java.util.List;

public final class ReviewTask {
    private final List<ReviewFlowListener> listeners = new ArrayList<>();
    private boolean complete;
    private Intent result;
    private Exception exception;

    public void setResult(Intent result) {
        this.result = result;
        complete();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete();
    }

    public boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    public Intent getResult() {
        return this.result;
    }

    public Exception getException() {
        return this.exception;
    }

    // A listener added to an ended task is told at once.
    public void addListener(ReviewFlowListener listener) {
        if (this.complete) {
            listener.onComplete(this);
        } else {
            this.listeners.add(listener);
        }
    }

    private void complete() {
        this.complete = true;
        for (ReviewFlowListener listener : this.listeners) {
            listener.onComplete(this);
        }
        this.listeners.clear();
    }
}
