/*
 * Decides whether the installed Play Store version code reaches a minimum, using the context and
 * logger of the MeasurementApp taken from the manager at construction. A missing wrapper or any
 * exception while reading the package info is logged as an error and makes the result false.
 */
package app.measurement;

public final class PlayStoreVersionChecker {
    public final MeasurementApp service;

    public PlayStoreVersionChecker(AppMeasurementManager appMeasurementManager) {
        this.service = appMeasurementManager.measurementApp;
    }

    public final boolean isPlayStoreCompatible() {
        int i;
        MeasurementApp measurementApp = this.service;
        try {
            v4.b_2 wrapper = v4.c_2.a(measurementApp.context);
            if (wrapper == null) {
                // checkInitialized runs on the logger before each use of it here.
                MeasurementApp.checkInitialized(measurementApp.logger);
                measurementApp.logger.errorLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Any failure in this lookup, such as the package not being installed, is caught below
            // and reported as incompatible.
            i = wrapper.b(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            MeasurementApp.checkInitialized(measurementApp.logger);
            measurementApp.logger.errorLog.logWithValue(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // Lowest Play Store version code accepted by this check
        return i >= 80837300;
    }
}
