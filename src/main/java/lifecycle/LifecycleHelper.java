package lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.LinkedHashMap;
import java.util.Map;

// The saved-state handles a view-model-store owner keeps, by key, in a view model of its store.
public final class LifecycleHelper extends ViewModel {
    public final Map<String, SavedStateHandle> handles = new LinkedHashMap<>();

    public static LifecycleHelper create(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory())
                .get("androidx.lifecycle.internal.SavedStateHandlesVM", LifecycleHelper.class);
    }
}
