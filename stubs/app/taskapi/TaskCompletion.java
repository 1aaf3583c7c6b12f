// Stand-in for the completion source of a Google Play review task (not rebuilt): the task a request completes.
package app.taskapi;

import app.tasks.ReviewTask;

public final class TaskCompletion {
    public final ReviewTask task = new ReviewTask();
}
