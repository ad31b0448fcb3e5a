// Library internals (R8 merged them into ActionClickListener); kept out of the build.
package app.support;

/**
 * The media3 player control branch of ActionClickListener.onClick (type 0).
 */
final class ActionClickListenerLibraryParts {
    void run(Object callback, int type) {
        switch (type) {
            case 0:
                androidx.media3.ui.c_2 controller = (androidx.media3.ui.c_2) callback;
                controller.k(!controller.O0);
                return;
        }
    }
}
