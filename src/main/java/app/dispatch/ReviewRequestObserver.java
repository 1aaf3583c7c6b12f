/*
 * Observes the open count. Null values and counts below minOpenCount are ignored. Any other value
 * makes a new ReviewClient over a ReviewService and asks for an in-app review, then attaches a
 * ReviewFlowListener, given this activity, to the resulting task.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.binding.ServiceBinding;
import app.callbacks.ReviewFlowListener;
import app.reviewclient.ReviewClient;
import app.reviewservice.ReviewLogger;
import app.reviewservice.ReviewService;
import app.support.RequestRunnable;
import app.taskapi.ReviewFailure;
import app.taskapi.TaskCompletion;
import app.tasks.ReviewTask;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestObserver implements Observer {
    public final AppCompatActivity context;
    public final int minOpenCount;

    public ReviewRequestObserver(AppCompatActivity activity) {
        this.context = activity;
        // A count of 0 or 1 does nothing, and any count of 2 or more starts a request.
        this.minOpenCount = 2;
    }

    @Override
    public final void onChanged(Object value) {
        Integer openCount = (Integer) value;
        AppCompatActivity activity = this.context;
        Intrinsics.checkNotNullParameter(activity, "$this_reviewApp");
        if (openCount != null) {
            int count = openCount.intValue();
            Log.d("InAppReview", Intrinsics.stringPlus("reviewApp: ", openCount));
            // There is no once-only guard, so every change with a count of 2 or more builds a new
            // client and makes a new request.
            if (count >= this.minOpenCount) {
                Context applicationContext = activity.getApplicationContext();
                // The application context's own application context is used when it is not null,
                // otherwise the first one is kept.
                Context ownApplicationContext = applicationContext.getApplicationContext();
                if (ownApplicationContext != null) {
                    applicationContext = ownApplicationContext;
                }
                ReviewClient client = new ReviewClient(new ReviewService(applicationContext));
                ReviewService service = (ReviewService) client.service;
                Object[] args = {service.packageName};
                ReviewLogger logger = ReviewService.logger;
                logger.info("requestInAppReview (%s)", args);
                ServiceBinding binding = service.binding;
                ReviewTask signal;
                // Without a binding, no request is sent. A task already failed with
                // ReviewFailure(-1, 1) stands in for it, so the listener is still attached on one
                // path.
                if (binding == null) {
                    logger.error("Play Store app is either not installed or not the official version");
                    ReviewFailure failure = new ReviewFailure(-1, 1);
                    ReviewTask failedTask = new ReviewTask();
                    failedTask.setException(failure);
                    signal = failedTask;
                } else {
                    TaskCompletion completion = new TaskCompletion();
                    // The binding runs the RequestRunnable, and the listener waits on the task of
                    // the same completion it was given.
                    binding.execute(new RequestRunnable(service, completion, completion, 3), completion);
                    signal = completion.task;
                }
                // Both branches end here, so the listener sees either the request's outcome or the
                // failed task.
                signal.addListener(new ReviewFlowListener(client, 4, activity));
            }
        }
    }
}
