package app.audio.effects;

import data.AutoApplyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns every device-to-preset mapping. An empty table gives an empty list, never null.
 */
public final class AutoApplyConfigQuery implements c7.l_2 {
    @Override
    public Object b(Object object) {
        V1.a_2 _connection = (V1.a_2) object;
        final V1.c_2 _stmt = _connection.B0("SELECT * FROM auto_apply_config");
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            final int _columnIndexOfAudioDeviceId = F4.O_2.e(_stmt, "audio_device_id");
            final int _columnIndexOfCustomPresetId = F4.O_2.e(_stmt, "custom_preset_id");
            final List<AutoApplyConfig> _result = new ArrayList<AutoApplyConfig>();
            while (_stmt.w0()) {
                final AutoApplyConfig _item;
                final int _tmpAudioDeviceId;
                // Stored integers are narrowed to int, so values beyond int range would wrap.
                _tmpAudioDeviceId = (int) (_stmt.C(_columnIndexOfAudioDeviceId));
                final int _tmpCustomPresetId;
                _tmpCustomPresetId = (int) (_stmt.C(_columnIndexOfCustomPresetId));
                _item = new AutoApplyConfig(_tmpAudioDeviceId, _tmpCustomPresetId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
