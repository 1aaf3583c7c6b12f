// Stand-in for Google Play's in-app review service (not rebuilt): bound only where the Play Store is installed; keeps the requests it was asked.
package app.reviewservice;

import android.content.Context;
import android.content.pm.PackageManager;

import app.binding.ServiceBinding;

import java.util.ArrayList;
import java.util.List;

public final class ReviewService {
    public static final ReviewLogger logger = new ReviewLogger("ReviewService");
    // The package names review flows were requested for, in order.
    public static final List<String> requests = new ArrayList<>();

    public final String packageName;
    public final ServiceBinding binding;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        ServiceBinding found;
        try {
            context.getPackageManager().getPackageInfo(ServiceBinding.PLAY_STORE, 0);
            found = new ServiceBinding();
        } catch (PackageManager.NameNotFoundException e) {
            found = null;
        }
        this.binding = found;
    }
}
