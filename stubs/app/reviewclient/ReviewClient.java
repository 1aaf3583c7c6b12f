// Stand-in for Google Play's in-app review manager (not rebuilt): launching the review flow starts it from the activity.
package app.reviewclient;

import android.app.Activity;
import android.content.Intent;

import app.reviewservice.ReviewService;

public final class ReviewClient {
    public final Object service;

    public ReviewClient(ReviewService service) {
        this.service = service;
    }

    public void launchReviewFlow(Activity activity, Intent reviewFlow) {
        activity.startActivity(reviewFlow);
    }
}
