package app.audio.effects;

import data.AudioDevice;
import app.equalizer.AudioDeviceType;

import java.util.ArrayList;
import java.util.List;

public final class AudioDevicesForPresetQuery implements c7.l_2 {
    public final int $presetId;

    public AudioDevicesForPresetQuery(int presetId) {
        this.$presetId = presetId;
    }

    @Override
    public Object b(Object object) {
        V1.a_2 _connection = (V1.a_2) object;
        // This is an inner join, so mappings whose device row was deleted drop out, and devices
        // not mapped to this preset are not returned.
        final String _sql = "SELECT audio_devices.* FROM `auto_apply_config` INNER JOIN `audio_devices` ON auto_apply_config.audio_device_id == audio_devices.id WHERE auto_apply_config.custom_preset_id == ?";
        final V1.c_2 _stmt = _connection.B0(_sql);
        try {
            int _argIndex = 1;
            _stmt.e(_argIndex, $presetId);
            final int _columnIndexOfName = F4.O_2.e(_stmt, "name");
            final int _columnIndexOfType = F4.O_2.e(_stmt, "type");
            final int _columnIndexOfId = F4.O_2.e(_stmt, "id");
            final List<AudioDevice> _result = new ArrayList<AudioDevice>();
            while (_stmt.w0()) {
                final AudioDevice _item;
                final String _tmpName;
                if (_stmt.M(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.c0(_columnIndexOfName);
                }
                final AudioDeviceType _tmpType;
                final int _tmp;
                _tmp = (int) (_stmt.C(_columnIndexOfType));
                // type holds the enum ordinal, so reordering AudioDeviceType constants remaps
                // stored rows, and an out-of-range value throws.
                _tmpType = AudioDeviceType.values()[_tmp];
                _item = new AudioDevice(_tmpName, _tmpType);
                final int _tmpDeviceId;
                _tmpDeviceId = (int) (_stmt.C(_columnIndexOfId));
                // The constructor takes only name and type, so the row id is set afterwards.
                _item.setDeviceId(_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
