/*
 * Decides whether the device counts as a tablet, and reports that decision as a category string.
 * It also answers a few one-off questions from Build and system services and returns fixed
 * constants. The tablet and smart-display results are cached in static tri-state ints (-1 unknown,
 * 0 no, 1 yes). After the first computation isTablet reuses tabletCache unless a forced category
 * is set, in which case the override wins on every call.
 */
package com.netflix.mediaclient.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class DeviceUtils {
    /**
     * Set only by setForcedDeviceCategory; null means detect from the device.
     */
    private static DeviceCategory policyOverride;
    /**
     * Tri-state cache: -1 not yet computed, 0 false, 1 true; filled once and reused.
     */
    private static int smartDisplayCache = -1;
    private static int tabletCache = -1;

    static {
        new AtomicLong(-1L);
    }

    /**
     * Order of checks: override, then cache, then the org.chromium.arc feature, television mode,
     * missing display 0, smart display and finally screen size. Every branch except the size test
     * yields tablet.
     */
    public static boolean isTablet(Context context) {
        DeviceCategory policy = policyOverride;
        if (policy != null) {
            int i = 0;
            if (policy == DeviceCategory.TABLET) {
                i = 1;
            }
            // The override result is also written to tabletCache, so it stays cached.
            tabletCache = i;
            return tabletCache == 1;
        }
        if (tabletCache < 0) {
            PackageManager packageManager = context.getPackageManager();
            if (!(packageManager != null && packageManager.hasSystemFeature("org.chromium.arc"))) {
                UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
                // Mode type 4 is UI_MODE_TYPE_TELEVISION.
                if (!(uiModeManager.getCurrentModeType() == 4)) {
                    DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
                    // Display 0 is the default display.
                    if (!(displayManager.getDisplay(0) == null)) {
                        DeviceCategory policy1 = policyOverride;
                        if (policy1 != null) {
                            smartDisplayCache = policy1 == DeviceCategory.SMART_DISPLAY ? 1 : 0;
                        } else if (smartDisplayCache < 0) {
                            boolean smartDisplay = false;
                            // Manufacturer is matched exactly and case-sensitively here, unlike
                            // the lowercase contains() check in isAmazonDevice().
                            if ("Amazon".equals(Build.MANUFACTURER)) {
                                boolean smartDisplayModel = false;
                                String model = Build.MODEL;
                                if (model != null) {
                                    switch (model) {
                                        case "AEOBP":
                                        case "AEOCH":
                                        case "AEOCW":
                                        case "AEOTA":
                                            smartDisplayModel = true;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // One of the listed models is a smart display only while in mode
                                // type 2, UI_MODE_TYPE_DESK.
                                if (smartDisplayModel) {
                                    uiModeManager = (UiModeManager) context.getSystemService("uimode");
                                    smartDisplay = uiModeManager != null && uiModeManager.getCurrentModeType() == 2;
                                }
                            }
                            // Cached on its own, so this result is kept even though tabletCache is
                            // computed afterwards.
                            smartDisplayCache = smartDisplay ? 1 : 0;
                        }
                        if (!(smartDisplayCache == 1)) {
                            WindowManager windowManager = (WindowManager) context.getSystemService("window");
                            boolean largeScreen = false;
                            if (windowManager != null) {
                                Display defaultDisplay = windowManager.getDefaultDisplay();
                                if (defaultDisplay != null) {
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    defaultDisplay.getRealMetrics(displayMetrics);
                                    int width = displayMetrics.widthPixels;
                                    int height = displayMetrics.heightPixels;
                                    // Example: 1080x2340 at density 2.75 is about 393x851 dp,
                                    // smallest 393, so phone; 1600x2560 at density 2.0 is 800x1280
                                    // dp, so tablet.
                                    float density = displayMetrics.density;
                                    // Smallest side of at least 600dp counts as a tablet
                                    largeScreen = 600.0f <= Math.min(width / density, height / density);
                                }
                            }
                            if (largeScreen) {
                                tabletCache = 1;
                            } else {
                                tabletCache = 0;
                            }
                        } else {
                            tabletCache = 1;
                        }
                    } else {
                        tabletCache = 1;
                    }
                } else {
                    tabletCache = 1;
                }
            } else {
                tabletCache = 1;
            }
        }
        return tabletCache == 1;
    }

    public static boolean hasNoDefaultDisplay(Context context) {
        return ((DisplayManager) context.getSystemService("display")).getDisplay(0) == null;
    }

    public static boolean isTelevision(Context context) {
        return ((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == 4;
    }

    /**
     * Takes effect on the next isTablet call. The parsed override takes precedence over all
     * detection.
     */
    public static void setForcedDeviceCategory(String policy) {
        policyOverride = DeviceCategory.fromValue(policy);
    }

    /**
     * Runs the full isTablet detection, and its caching, on first use.
     */
    public static String getDeviceCategory(Context context) {
        return (isTablet(context) ? DeviceCategory.TABLET : DeviceCategory.PHONE).getValue();
    }

    /**
     * Case-insensitive substring match, unlike the exact "Amazon" check used for smart displays.
     */
    public static boolean isAmazonDevice() {
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains("amazon");
    }

    public static boolean BuildConfig() {
        return true;
    }

    public static String getApiPath() {
        return "/android/7.64/api";
    }
}
