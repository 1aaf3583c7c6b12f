// Stand-in for the listener of a Google Play review request (not rebuilt): launches the review flow once the request succeeds.
package app.callbacks;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.reviewclient.ReviewClient;
import app.tasks.ReviewTask;

public final class ReviewFlowListener {
    public final ReviewClient client;
    public final AppCompatActivity activity;

    public ReviewFlowListener(ReviewClient client, int kind, AppCompatActivity activity) {
        this.client = client;
        this.activity = activity;
    }

    public void onComplete(ReviewTask task) {
        if (task.isSuccessful()) {
            this.client.launchReviewFlow(this.activity, task.getResult());
        } else {
            Log.w("InAppReview", "review flow not launched: " + task.getException().getMessage());
        }
    }
}
