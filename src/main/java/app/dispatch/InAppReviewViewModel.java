/*
 * Holds the in-app review state for a screen. The constructor builds a ReviewDataStore on the
 * application context and makes one MutableLiveData, which both state fields refer to. It then
 * launches MainDispatchCoroutine, given this view model, in the view model's scope.
 */
package app.dispatch;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class InAppReviewViewModel extends AndroidViewModel {
    public final ReviewDataStore repository;
    public final MutableLiveData reviewState;
    public final MutableLiveData mutableReviewState;

    public InAppReviewViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        // The application context outlives any activity, so the store never holds a screen that
        // may be destroyed while the view model lives on.
        this.repository = new ReviewDataStore(applicationContext);
        this.mutableReviewState = new MutableLiveData();
        this.reviewState = this.mutableReviewState;
        // The view model's own scope: main dispatcher, cancelled when the view model is cleared.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The launch comes after every field is assigned, so the coroutine already finds the
        // repository and the live data set.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainDispatchCoroutine(this));
    }
}
