/*
 * Runnable that, when run, calls o() on the media3 UI controller given at construction.
 */
package app.support;

public final class ControllerHideTask implements Runnable {
    public final androidx.media3.ui.c_2 controller;

    public ControllerHideTask(androidx.media3.ui.c_2 controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.o();
    }
}
