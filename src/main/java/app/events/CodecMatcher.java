/*
 * Lets one object serve three callback roles that share only the kind field: a listener-list event
 * that checks its listener is a non-null EqualizerViewModel, a factory returning a
 * ScheduledExecutorService from ExecutorsRegistrar, and a frame filter for two frame ids.
 */
package app.events;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import components.Container;
import components.Factory;
import platform.ListenerList;
import tags.TagDecoder;

import java.util.concurrent.ScheduledExecutorService;

public final class CodecMatcher implements ListenerList.Event, Factory, TagDecoder.FrameFilter {
    public final int kind;

    public CodecMatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The arguments are not stored; this form only fixes kind at 1, while the other two-argument
     * form fixes it at 0.
     */
    public CodecMatcher(int type, long value, EqualizerViewModel.DurationFormatter durationFormatter) {
        this.kind = 1;
    }

    public CodecMatcher(EqualizerViewModel.DurationFormatter durationFormatter, int count) {
        this.kind = 0;
    }

    // matches the COMM and MLLT frame ids; with version 2 only the first three characters count
    @Override
    public boolean matches(int version, int id0, int id1, int id2, int id3) {
        boolean matched = true;
        // Ids failing this test fall through to the second check, where matched is cleared only
        // when the fourth id misses and version is not 2.
        if (id0 != 67 || id1 != 79 || id2 != 77 || (id3 != 77 && version != 2)) {
            if (id0 != 77 || id1 != 76 || id2 != 76) {
                return false;
            }
            if (id3 != 84 && version != 2) {
                matched = false;
            }
            return matched;
        }
        return true;
    }

    @Override
    public void send(Object listener) {
        int kind = this.kind;
        EqualizerViewModel equalizerViewModel = (EqualizerViewModel) listener;
        switch (kind) {
            case 0:
                equalizerViewModel.getClass();
                return;
            default:
                equalizerViewModel.getClass();
                return;
        }
    }

    @Override
    public Object create(Container container) {
        // The cast throws ClassCastException if the registrar's value is not a
        // ScheduledExecutorService.
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }
}
