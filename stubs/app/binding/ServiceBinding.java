// Stand-in for the binding to the Play Store's in-app review service (not rebuilt): runs each request on the main thread.
package app.binding;

import android.os.Handler;
import android.os.Looper;

import app.taskapi.TaskCompletion;

public final class ServiceBinding {
    public static final String PLAY_STORE = "com.android.vending";

    private final Handler handler = new Handler(Looper.getMainLooper());

    // The request completes the task itself.
    public void execute(Runnable request, TaskCompletion completion) {
        this.handler.post(request);
    }
}
