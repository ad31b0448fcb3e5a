/*
 * Reads every auto_apply_config row into a list of AutoApplyConfig, one entry per device-to-preset
 * link; an empty table gives an empty list.
 */
package app.audio.effects;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import app.equalizer.AutoApplyConfig;

import java.util.ArrayList;
import java.util.List;

public final class AutoApplyConfigQuery implements Function1 {
    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // The query has no ORDER BY, so callers must not rely on row order.
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM auto_apply_config");
        try {
            final int _columnIndexOfAudioDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audio_device_id");
            final int _columnIndexOfCustomPresetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_preset_id");
            final List<AutoApplyConfig> _result = new ArrayList<AutoApplyConfig>();
            while (_stmt.step()) {
                final AutoApplyConfig _item;
                final int _tmpAudioDeviceId;
                // Both ids are read as 64-bit values and cast to int, so a stored id above
                // Integer.MAX_VALUE would wrap.
                _tmpAudioDeviceId = (int) (_stmt.getLong(_columnIndexOfAudioDeviceId));
                final int _tmpCustomPresetId;
                _tmpCustomPresetId = (int) (_stmt.getLong(_columnIndexOfCustomPresetId));
                // The constructor takes the device id first and the preset id second, matching the
                // column order of the table.
                _item = new AutoApplyConfig(_tmpAudioDeviceId, _tmpCustomPresetId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
