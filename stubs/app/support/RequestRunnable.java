// Stand-in for a review-flow request to the Play Store's in-app review service (not rebuilt): answers with the Play Store's page of the app.
package app.support;

import android.content.Intent;
import android.net.Uri;

import app.binding.ServiceBinding;
import app.reviewservice.ReviewService;
import app.taskapi.TaskCompletion;

public final class RequestRunnable implements Runnable {
    public final ReviewService service;
    public final TaskCompletion completion;

    public RequestRunnable(ReviewService service, TaskCompletion failures, TaskCompletion completion, int kind) {
        this.service = service;
        this.completion = completion;
    }

    @Override
    public void run() {
        ReviewService.requests.add(this.service.packageName);
        Intent reviewFlow = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.service.packageName));
        this.completion.task.setResult(reviewFlow.setPackage(ServiceBinding.PLAY_STORE));
    }
}
