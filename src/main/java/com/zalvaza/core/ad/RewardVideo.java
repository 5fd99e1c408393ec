package com.zalvaza.core.ad;

import android.app.Activity;

import com.zalvaza.core.sdk.JsManager;

import java.util.function.Consumer;

/**
 * An ad platform's rewarded video. The result goes to the callback given to playVideo, or to the
 * game's script when that is null.
 */
public abstract class RewardVideo {
    protected Activity activity;

    public RewardVideo(Activity activity) {
        this.activity = activity;
    }

    public abstract void playVideo(Consumer<Boolean> callback);

    protected void videoResult(Consumer<Boolean> callback, boolean rewarded) {
        if (callback != null) {
            callback.accept(rewarded);
        } else if (rewarded) {
            JsManager.getInstance().onVideoSucc();
        } else {
            JsManager.getInstance().onVideoFail();
        }
    }

    /** For platforms that follow the activity's lifecycle. */
    public void onResume() {
    }

    public void onPause() {
    }
}
