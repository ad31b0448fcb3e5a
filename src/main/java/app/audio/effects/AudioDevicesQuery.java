package app.audio.effects;

import app.equalizer.AudioDevice;
import app.equalizer.AudioDeviceType;
import java.util.ArrayList;
import java.util.List;

public final class AudioDevicesQuery implements c7.l_2 {
    @Override
    public final Object b(Object connection) {
        // Statement calls may raise checked exceptions that the interface does not declare.
        try {
            final V1.a_2 _connection = (V1.a_2) connection;
            // Rows are sorted by the stored type ordinal and then by name. Within one type, NULL
            // names come first.
            final String _sql = "SELECT * FROM `audio_devices` ORDER BY `type` ASC, `name` ASC";
            final V1.c_2 _stmt = _connection.B0(_sql);
            try {
                final int _columnIndexOfName = F4.O_2.e(_stmt, "name");
                final int _columnIndexOfType = F4.O_2.e(_stmt, "type");
                final int _columnIndexOfId = F4.O_2.e(_stmt, "id");
                final List<AudioDevice> _result = new ArrayList<AudioDevice>();
                while (_stmt.w0()) {
                    final AudioDevice _item;
                    final String _tmpDeviceName;
                    if (_stmt.M(_columnIndexOfName)) {
                        _tmpDeviceName = null;
                    } else {
                        _tmpDeviceName = _stmt.c0(_columnIndexOfName);
                    }
                    final AudioDeviceType _tmpDeviceType;
                    final int _tmp;
                    // The type column holds the enum ordinal. Reordering AudioDeviceType constants
                    // changes how stored rows read back, and a value outside 0 to values().length
                    // - 1 throws ArrayIndexOutOfBoundsException.
                    _tmp = (int) (_stmt.C(_columnIndexOfType));
                    _tmpDeviceType = AudioDeviceType.values()[_tmp];
                    _item = new AudioDevice(_tmpDeviceName,_tmpDeviceType);
                    final int _tmpDeviceId;
                    _tmpDeviceId = (int) (_stmt.C(_columnIndexOfId));
                    // The id is not a constructor argument, so it is set after construction.
                    _item.setDeviceId(_tmpDeviceId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
