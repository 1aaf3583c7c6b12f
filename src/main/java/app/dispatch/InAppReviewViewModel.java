package app.dispatch;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.g0_2;

import app.context.EmptyExecutionContext;
import app.context.ExecutionContext;
import app.coroutines.DispatcherSet;
import app.coroutines.SupervisingJob;
import app.locks.ScopeLock;
import app.mainloader.MainDispatcherSource;
import app.mainthread.MainThreadDispatcher;
import app.runtime.RuntimeHelpers;
import app.scheduling.BackgroundScheduler;
import app.scope.CloseableScope;

public final class InAppReviewViewModel extends androidx.lifecycle.a_2 {
    public final ReviewDataStore repository;
    public final g0_2 reviewState;
    public final g0_2 mutableReviewState;

    public InAppReviewViewModel(Application application) {
        super(application);
        RuntimeHelpers.checkParameter(application, "application");
        Context applicationContext = application.getApplicationContext();
        RuntimeHelpers.checkValue(applicationContext, "application.applicationContext");
        this.repository = new ReviewDataStore(applicationContext);
        this.mutableReviewState = new g0_2();
        // Both fields refer to the same object.
        this.reviewState = this.mutableReviewState;
        CloseableScope scope;
        // Lookup and store happen under one lock, so the key never ends up holding two different
        // scopes.
        synchronized (ScopeLock.lock) {
            scope = (CloseableScope) c("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
                ExecutionContext context = EmptyExecutionContext.instance;
                // Falls back to the empty context when no main dispatcher is available.
                try {
                    BackgroundScheduler defaultDispatcher = DispatcherSet.defaultDispatcher;
                    context = ((MainThreadDispatcher) MainDispatcherSource.dispatcher).immediate;
                } catch (IllegalStateException unused) {
                }
                // The scope is built only when the key had none, and it is then stored for later
                // lookups.
                scope = new CloseableScope(context.plus(new SupervisingJob(null)));
                a("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
            }
        }
        // Launched after the scope is settled, so the coroutine runs in the shared scope whether
        // it was reused or just created.
        RuntimeHelpers.launch(scope, null, new MainDispatchCoroutine(this, null), 3);
    }
}
