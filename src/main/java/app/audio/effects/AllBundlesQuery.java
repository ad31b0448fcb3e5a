/*
 * Reads every row of the bundle table, sorted by name ascending, into a list of CustomPreset
 * objects, and runs as a function of an open SQLite connection. invoke prepares one statement,
 * resolves each column position by name once, then steps through the rows. Each row's columns
 * become constructor arguments, and the key is applied afterwards through setPresetId. The
 * statement is closed in a finally block whether the read finishes or fails, and any failure is
 * rethrown unchanged through sneakyThrow. An empty table yields an empty list rather than null.
 */
package app.audio.effects;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import app.equalizer.CustomPreset;
import java.util.ArrayList;
import java.util.List;

public final class AllBundlesQuery implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        // Statement calls may raise checked exceptions that the interface does not declare.
        try {
            // The connection arrives as Object because Function1 is untyped. An argument that is
            // not a SQLiteConnection throws ClassCastException here, before any statement is
            // prepared.
            final SQLiteConnection _connection = (SQLiteConnection) connection;
            final String _sql = "SELECT * FROM bundle ORDER BY name ASC";
            // The statement must be closed on every path, so the inner try/finally wraps
            // everything from column lookup to the return, including failures while converting a
            // row.
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Positions are looked up by name because SELECT * leaves column order to the
                // table definition. A missing column makes getColumnIndexOrThrow throw before a
                // single row is read.
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfVirGain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vir_gain");
                final int _columnIndexOfBassGain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bass_gain");
                final int _columnIndexOfLoudnessGain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loudness_gain");
                final int _columnIndexOfEqSliders = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eq_sliders");
                final int _columnIndexOfPresetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preset_idx");
                final int _columnIndexOfVirEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vir_enabled");
                final int _columnIndexOfBassEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bass_enabled");
                final int _columnIndexOfLoudnessEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loudness_enabled");
                final int _columnIndexOfEqEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eq_enabled");
                final int _columnIndexOfIsCustomSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_custom_selected");
                final int _columnIndexOfReverbEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reverb_enabled");
                final int _columnIndexOfReverbGain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reverb_gain");
                final int _columnIndexOfAudioBalEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audio_bal_enabled");
                final int _columnIndexOfAudioBalGain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audio_bal_gain");
                final int _columnIndexOfLoudnessAttackTimeGain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loudness_attack_time_gain");
                final int _columnIndexOfLoudnessReleaseTimeGain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loudness_release_time_gain");
                final int _columnIndexOfLoudnessRatioValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loudness_ratio_value");
                final int _columnIndexOfLoudnessThresholdValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loudness_threshold_value");
                // The key column is resolved like the others but is applied through setPresetId
                // after construction rather than passed to the constructor.
                final int _columnIndexOfPresetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final List<CustomPreset> _result = new ArrayList<CustomPreset>();
                // step returns false once the rows are exhausted, so a table with zero rows skips
                // the loop entirely and the empty list is returned.
                while (_stmt.step()) {
                    final CustomPreset _item;
                    final String _tmpPresetName;
                    // Only the text columns get an isNull check; the numeric columns below are
                    // read directly without one.
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpPresetName = null;
                    } else {
                        _tmpPresetName = _stmt.getText(_columnIndexOfName);
                    }
                    final float _tmpVirSlider;
                    // Gains are read as double and narrowed to float, so precision can drop; for
                    // example a stored 0.1 becomes the float nearest to it, about 0.10000000149.
                    _tmpVirSlider = (float) (_stmt.getDouble(_columnIndexOfVirGain));
                    final float _tmpBbSlider;
                    _tmpBbSlider = (float) (_stmt.getDouble(_columnIndexOfBassGain));
                    final float _tmpLoudSlider;
                    _tmpLoudSlider = (float) (_stmt.getDouble(_columnIndexOfLoudnessGain));
                    // eq_sliders holds the slider list as text, and a NULL column is handed on to
                    // EqSlidersConverter.parseIntList as null.
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfEqSliders)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfEqSliders);
                    }
                    final ArrayList<Integer> _tmpEqSliders;
                    _tmpEqSliders = EqSlidersConverter.parseIntList(_tmp);
                    final int _tmpSpinnerPos;
                    // The cast keeps only the low 32 bits of the long. For example, a stored
                    // 4294967297 would come back as 1.
                    _tmpSpinnerPos = (int) (_stmt.getLong(_columnIndexOfPresetIdx));
                    final boolean _tmpVirSwitch;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfVirEnabled));
                    // Flags are stored as integers: any non-zero value, such as 1, 2 or -1, reads
                    // as true, and only 0 reads as false.
                    _tmpVirSwitch = _tmp_1 != 0;
                    final boolean _tmpBbSwitch;
                    final int _tmp_2;
                    _tmp_2 = (int) (_stmt.getLong(_columnIndexOfBassEnabled));
                    _tmpBbSwitch = _tmp_2 != 0;
                    final boolean _tmpLoudSwitch;
                    final int _tmp_3;
                    _tmp_3 = (int) (_stmt.getLong(_columnIndexOfLoudnessEnabled));
                    _tmpLoudSwitch = _tmp_3 != 0;
                    final boolean _tmpEqSwitch;
                    final int _tmp_4;
                    _tmp_4 = (int) (_stmt.getLong(_columnIndexOfEqEnabled));
                    _tmpEqSwitch = _tmp_4 != 0;
                    final boolean _tmpIsCustomSelected;
                    final int _tmp_5;
                    _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsCustomSelected));
                    _tmpIsCustomSelected = _tmp_5 != 0;
                    final boolean _tmpReverbSwitch;
                    final int _tmp_6;
                    _tmp_6 = (int) (_stmt.getLong(_columnIndexOfReverbEnabled));
                    _tmpReverbSwitch = _tmp_6 != 0;
                    final int _tmpReverbSlider;
                    _tmpReverbSlider = (int) (_stmt.getLong(_columnIndexOfReverbGain));
                    final boolean _tmpChannelBalSwitch;
                    final int _tmp_7;
                    _tmp_7 = (int) (_stmt.getLong(_columnIndexOfAudioBalEnabled));
                    _tmpChannelBalSwitch = _tmp_7 != 0;
                    final float _tmpChannelBalSlider;
                    _tmpChannelBalSlider = (float) (_stmt.getDouble(_columnIndexOfAudioBalGain));
                    final float _tmpAttackTimeSlider;
                    _tmpAttackTimeSlider = (float) (_stmt.getDouble(_columnIndexOfLoudnessAttackTimeGain));
                    final float _tmpReleaseTimeSlider;
                    _tmpReleaseTimeSlider = (float) (_stmt.getDouble(_columnIndexOfLoudnessReleaseTimeGain));
                    final float _tmpRatioSlider;
                    _tmpRatioSlider = (float) (_stmt.getDouble(_columnIndexOfLoudnessRatioValue));
                    final float _tmpThresholdSlider;
                    _tmpThresholdSlider = (float) (_stmt.getDouble(_columnIndexOfLoudnessThresholdValue));
                    // The argument order must match the CustomPreset constructor exactly. Several
                    // neighbours share a type (float or boolean), so swapping two would still
                    // compile but would misassign the values.
                    _item = new CustomPreset(_tmpPresetName,_tmpVirSlider,_tmpBbSlider,_tmpLoudSlider,_tmpEqSliders,_tmpSpinnerPos,_tmpVirSwitch,_tmpBbSwitch,_tmpLoudSwitch,_tmpEqSwitch,_tmpIsCustomSelected,_tmpReverbSwitch,_tmpReverbSlider,_tmpChannelBalSwitch,_tmpChannelBalSlider,_tmpAttackTimeSlider,_tmpReleaseTimeSlider,_tmpRatioSlider,_tmpThresholdSlider);
                    final int _tmpPresetId;
                    _tmpPresetId = (int) (_stmt.getLong(_columnIndexOfPresetId));
                    // The id is narrowed to int before being set, with the same low-32-bit
                    // truncation as the other int casts.
                    _item.setPresetId(_tmpPresetId);
                    _result.add(_item);
                }
                // The list keeps the rows in the order the SQL produced, which is name ascending.
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable t) {
            // sneakyThrow rethrows the original throwable, checked or unchecked, without wrapping
            // it, so callers see the real database error.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased at runtime, so no check happens and the throwable is thrown as-is.
     * Declaring a RuntimeException return only lets callers write throw sneakyThrow(t); the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
