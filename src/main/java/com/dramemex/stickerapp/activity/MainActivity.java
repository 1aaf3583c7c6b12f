/*
 * Shows the main screen, whose add-sticker button adds one fixed pack through the inherited
 * addStickerPack, and publishes the string keys that sticker pack data is passed under. The key
 * constants are exposed both as static getters and through a shared Companion whose methods
 * forward to those getters. onCreate inflates the layout, binds it, wires the button through
 * ActivityClickListener code 0 and then initializes ContentHelper with this activity.
 */
package com.dramemex.stickerapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.dramemex.stickerapp.R;
import com.dramemex.stickerapp.content.ContentHelper;

import app.ui.binding.MainBinding;

public final class MainActivity extends ToolbarActivity {

    /**
     * Key names for sticker pack fields. Callers reach them through the getters below, so changing
     * a value changes the key every caller of those getters receives.
     */
    private static final String PACK_ID_KEY = "sticker_pack_id";
    private static final String PACK_AUTHORITY_KEY = "sticker_pack_authority";
    private static final String PACK_NAME_KEY = "sticker_pack_name";
    private static final String PACK_WEBSITE_KEY = "sticker_pack_website";
    private static final String PACK_EMAIL_KEY = "sticker_pack_email";
    private static final String PACK_PRIVACY_POLICY_KEY = "sticker_pack_privacy_policy";
    private static final String PACK_LICENSE_AGREEMENT_KEY = "sticker_pack_license_agreement";
    private static final String PACK_TRAY_ICON_KEY = "sticker_pack_tray_icon";
    private static final String SHOW_UP_BUTTON_KEY = "show_up_button";
    private static final String PACK_KEY = "sticker_pack";

    /**
     * Single shared Companion, built through the marker constructor.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * Set in onCreate; null before that.
     */
    private MainBinding binding;

    public static final class Companion {
        /**
         * The marker is ignored, and this overload only chains to the private no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getShowUpButtonKey() {
            return MainActivity.getShowUpButtonKey();
        }

        public final String getPackAuthorityKey() {
            return MainActivity.getPackAuthorityKey();
        }

        public final String getPackKey() {
            return MainActivity.getPackKey();
        }

        public final String getPackEmailKey() {
            return MainActivity.getPackEmailKey();
        }

        public final String getPackIdKey() {
            return MainActivity.getPackIdKey();
        }

        public final String getPackLicenseAgreementKey() {
            return MainActivity.getPackLicenseAgreementKey();
        }

        public final String getPackNameKey() {
            return MainActivity.getPackNameKey();
        }

        public final String getPackPrivacyPolicyKey() {
            return MainActivity.getPackPrivacyPolicyKey();
        }

        public final String getPackTrayIconKey() {
            return MainActivity.getPackTrayIconKey();
        }

        public final String getPackWebsiteKey() {
            return MainActivity.getPackWebsiteKey();
        }

        private Companion() {
        }
    }

    public static final String getShowUpButtonKey() {
        return SHOW_UP_BUTTON_KEY;
    }

    public static final String getPackAuthorityKey() {
        return PACK_AUTHORITY_KEY;
    }

    public static final String getPackKey() {
        return PACK_KEY;
    }

    public static final String getPackEmailKey() {
        return PACK_EMAIL_KEY;
    }

    public static final String getPackIdKey() {
        return PACK_ID_KEY;
    }

    public static final String getPackLicenseAgreementKey() {
        return PACK_LICENSE_AGREEMENT_KEY;
    }

    public static final String getPackNameKey() {
        return PACK_NAME_KEY;
    }

    public static final String getPackPrivacyPolicyKey() {
        return PACK_PRIVACY_POLICY_KEY;
    }

    public static final String getPackTrayIconKey() {
        return PACK_TRAY_ICON_KEY;
    }

    public static final String getPackWebsiteKey() {
        return PACK_WEBSITE_KEY;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because the binding below looks up the first child of the
        // content frame, which exists only after inflation.
        setContentView(R.layout.activity_main);
        // Binds the views that setContentView added to the content frame.
        binding = MainBinding.bind(
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0)
        );

        // Guards against a missing binding: throwUninitializedPropertyAccessException throws, so
        // the throw null after it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Code 0 makes ActivityClickListener call onPackButtonClick with this activity.
        binding.addStickerButton.setOnClickListener(new ActivityClickListener(this, 0));

        // Runs only after the layout, binding and button listener are in place.
        ContentHelper.INSTANCE.initialize(this);
    }

    /**
     * Static entry point called by ActivityClickListener; it adds the pack with id 1 and name
     * Cuppy.
     */
    public static void onPackButtonClick(MainActivity activity, View view) {
        launchCuppyPack(activity, view);
    }

    private static final void launchCuppyPack(MainActivity activity, View v) {
        // Throws if the activity is null, before addStickerPack is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.addStickerPack("1", "Cuppy");
    }
}
