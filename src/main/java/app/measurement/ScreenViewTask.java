/*
 * Runs one of two deferred controller actions. Mode 0 sets a user property, and every other mode
 * logs a screen view. The owner's type and the meaning of the three generic arguments depend on
 * mode, and each is cast to match.
 */
package app.measurement;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final long timestamp;
    public final BaseController owner;
    public final int mode;

    public ScreenViewTask(BaseController baseController, Object arg1, Object arg2, Object arg3, long time, int i) {
        this.mode = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.timestamp = time;
        this.owner = baseController;
    }

    @Override
    public final void run() {
        int i = this.mode;
        if (i == 0) {
            ((UserPropertyController) this.owner).setUserProperty(timestamp, this.arg3, (String) this.arg1, (String) this.arg2);
        } else {
            Bundle bundle = (Bundle) this.arg1;
            // Removes the screen keys from the caller's own bundle, which then becomes the
            // screen_view parameters.
            bundle.remove("screen_name");
            bundle.remove("screen_class");
            ScreenController screenController = (ScreenController) this.owner;
            MeasurementUtils utils = ((MeasurementApp) screenController.app).utils;
            MeasurementApp.checkComponent(utils);
            Bundle params = utils.buildEventParams("screen_view", bundle, null, false);
            // arg2 and arg3 must be UserAttribute instances and are passed as the two screen
            // states, with true fixed as the fourth argument.
            screenController.onScreenChange((UserAttribute) this.arg2, (UserAttribute) this.arg3, timestamp, true, params);
        }
    }
}
