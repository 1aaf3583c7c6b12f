/*
 * Routes view clicks to static handlers on an activity, choosing the handler by an integer code
 * fixed at construction, so one class can serve several buttons.
 */
package com.dramemex.stickerapp.activity;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {

    public final int type;
    public final BaseActivity target;

    public ActivityClickListener(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        BaseActivity target = this.target;

        switch (type) {
            case 0:
                MainActivity.onPackButtonClick((MainActivity) target, v);
                break;
            default:
                // Any code other than 0 lands here, so the target must then be a
                // StickerPackListActivity or the cast throws.
                StickerPackListActivity.onShareButtonClick((StickerPackListActivity) target, v);
                break;
        }
    }
}
