/*
 * Reads the default display's metrics through the activity's window manager, so one object carries
 * the screen's pixel width, height and density.
 */
package com.zalvaza.core.common;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /** The screen's metrics, both width and height. */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
