/*
 * Lists all audio_devices rows as AudioDevice objects, sorted first by the stored type number and
 * then by name. Each row's type is turned back into an AudioDeviceType by indexing values() with
 * the stored ordinal, and its id is set after construction. The statement is closed in finally,
 * and failures are rethrown unwrapped through sneakyThrow.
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

public final class AudioDevicesQuery implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        // Statement calls may raise checked exceptions that the interface does not declare.
        try {
            final SQLiteConnection _connection = (SQLiteConnection) connection;
            // type holds an ordinal, so the sort follows the declaration order of AudioDeviceType,
            // not the constants' names.
            final String _sql = "SELECT * FROM `audio_devices` ORDER BY `type` ASC, `name` ASC";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final List<AudioDevice> _result = new ArrayList<AudioDevice>();
                while (_stmt.step()) {
                    final AudioDevice _item;
                    final String _tmpDeviceName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpDeviceName = null;
                    } else {
                        _tmpDeviceName = _stmt.getText(_columnIndexOfName);
                    }
                    final AudioDeviceType _tmpDeviceType;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfType));
                    // The stored number indexes values() directly. A value outside the valid
                    // range, for example 5 when only three constants exist, throws
                    // ArrayIndexOutOfBoundsException and aborts the whole list.
                    _tmpDeviceType = AudioDeviceType.values()[_tmp];
                    _item = new AudioDevice(_tmpDeviceName,_tmpDeviceType);
                    final int _tmpDeviceId;
                    // The id is narrowed from long to int and set after construction, because the
                    // constructor takes only the name and type.
                    _tmpDeviceId = (int) (_stmt.getLong(_columnIndexOfId));
                    _item.setDeviceId(_tmpDeviceId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable t) {
            // The original throwable propagates unwrapped through the erased cast in sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
