/*
 * Lists the audio devices linked to one preset. It joins auto_apply_config to audio_devices on the
 * device id, keeps rows whose custom_preset_id equals the captured id, and turns each row into an
 * AudioDevice. A preset with no links yields an empty list.
 */
package app.audio.effects;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import app.equalizer.AudioDevice;
import app.equalizer.AudioDeviceType;

import java.util.ArrayList;
import java.util.List;

public final class AudioDevicesForPresetQuery implements Function1 {
    public final int $presetId;

    public AudioDevicesForPresetQuery(int presetId) {
        this.$presetId = presetId;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final String _sql = "SELECT audio_devices.* FROM `auto_apply_config` INNER JOIN `audio_devices` ON auto_apply_config.audio_device_id == audio_devices.id WHERE auto_apply_config.custom_preset_id == ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, $presetId);
            // Columns are found by name because the query selects audio_devices.*; a missing
            // column throws here, before any row is read.
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final List<AudioDevice> _result = new ArrayList<AudioDevice>();
            while (_stmt.step()) {
                final AudioDevice _item;
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final AudioDeviceType _tmpType;
                final int _tmp;
                _tmp = (int) (_stmt.getLong(_columnIndexOfType));
                // The stored type is an enum ordinal, so 1 becomes the second AudioDeviceType
                // constant. A value outside the enum's range throws
                // ArrayIndexOutOfBoundsException, and reordering the enum changes what stored rows
                // mean.
                _tmpType = AudioDeviceType.values()[_tmp];
                _item = new AudioDevice(_tmpName, _tmpType);
                final int _tmpDeviceId;
                _tmpDeviceId = (int) (_stmt.getLong(_columnIndexOfId));
                // The id is not a constructor argument, so it is set after construction.
                _item.setDeviceId(_tmpDeviceId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
