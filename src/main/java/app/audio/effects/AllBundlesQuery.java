package app.audio.effects;

import app.equalizer.CustomPreset;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads every bundle as a list of CustomPreset sorted by name.
 */
public final class AllBundlesQuery implements c7.l_2 {
    @Override
    public final Object b(Object connection) {
        // Statement calls may raise checked exceptions that the interface does not declare.
        try {
            final V1.a_2 _connection = (V1.a_2) connection;
            // Ascending order puts rows with a NULL name first, because SQLite sorts NULL before
            // any text. A table with no rows gives an empty list, never null.
            final String _sql = "SELECT * FROM bundle ORDER BY name ASC";
            final V1.c_2 _stmt = _connection.B0(_sql);
            try {
                final int _columnIndexOfName = F4.O_2.e(_stmt, "name");
                final int _columnIndexOfVirGain = F4.O_2.e(_stmt, "vir_gain");
                final int _columnIndexOfBassGain = F4.O_2.e(_stmt, "bass_gain");
                final int _columnIndexOfLoudnessGain = F4.O_2.e(_stmt, "loudness_gain");
                final int _columnIndexOfEqSliders = F4.O_2.e(_stmt, "eq_sliders");
                final int _columnIndexOfPresetIdx = F4.O_2.e(_stmt, "preset_idx");
                final int _columnIndexOfVirEnabled = F4.O_2.e(_stmt, "vir_enabled");
                final int _columnIndexOfBassEnabled = F4.O_2.e(_stmt, "bass_enabled");
                final int _columnIndexOfLoudnessEnabled = F4.O_2.e(_stmt, "loudness_enabled");
                final int _columnIndexOfEqEnabled = F4.O_2.e(_stmt, "eq_enabled");
                final int _columnIndexOfIsCustomSelected = F4.O_2.e(_stmt, "is_custom_selected");
                final int _columnIndexOfReverbEnabled = F4.O_2.e(_stmt, "reverb_enabled");
                final int _columnIndexOfReverbGain = F4.O_2.e(_stmt, "reverb_gain");
                final int _columnIndexOfAudioBalEnabled = F4.O_2.e(_stmt, "audio_bal_enabled");
                final int _columnIndexOfAudioBalGain = F4.O_2.e(_stmt, "audio_bal_gain");
                final int _columnIndexOfLoudnessAttackTimeGain = F4.O_2.e(_stmt, "loudness_attack_time_gain");
                final int _columnIndexOfLoudnessReleaseTimeGain = F4.O_2.e(_stmt, "loudness_release_time_gain");
                final int _columnIndexOfLoudnessRatioValue = F4.O_2.e(_stmt, "loudness_ratio_value");
                final int _columnIndexOfLoudnessThresholdValue = F4.O_2.e(_stmt, "loudness_threshold_value");
                // With a single table in the query, the "id" column is unambiguous.
                final int _columnIndexOfPresetId = F4.O_2.e(_stmt, "id");
                final List<CustomPreset> _result = new ArrayList<CustomPreset>();
                // Each pass builds one preset, and the list keeps the query's order.
                while (_stmt.w0()) {
                    final CustomPreset _item;
                    final String _tmpPresetName;
                    // A NULL name stays null instead of becoming an empty string.
                    if (_stmt.M(_columnIndexOfName)) {
                        _tmpPresetName = null;
                    } else {
                        _tmpPresetName = _stmt.c0(_columnIndexOfName);
                    }
                    final float _tmpVirSlider;
                    _tmpVirSlider = (float) (_stmt.h0(_columnIndexOfVirGain));
                    final float _tmpBbSlider;
                    _tmpBbSlider = (float) (_stmt.h0(_columnIndexOfBassGain));
                    final float _tmpLoudSlider;
                    _tmpLoudSlider = (float) (_stmt.h0(_columnIndexOfLoudnessGain));
                    final String _tmp;
                    // A NULL eq_sliders column passes null into the conversion below.
                    if (_stmt.M(_columnIndexOfEqSliders)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.c0(_columnIndexOfEqSliders);
                    }
                    final ArrayList<Integer> _tmpEqSliders;
                    _tmpEqSliders = F4.U_2.c(_tmp);
                    final int _tmpSpinnerPos;
                    _tmpSpinnerPos = (int) (_stmt.C(_columnIndexOfPresetIdx));
                    final boolean _tmpVirSwitch;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.C(_columnIndexOfVirEnabled));
                    // Any non-zero flag value reads as true.
                    _tmpVirSwitch = _tmp_1 != 0;
                    final boolean _tmpBbSwitch;
                    final int _tmp_2;
                    _tmp_2 = (int) (_stmt.C(_columnIndexOfBassEnabled));
                    _tmpBbSwitch = _tmp_2 != 0;
                    final boolean _tmpLoudSwitch;
                    final int _tmp_3;
                    _tmp_3 = (int) (_stmt.C(_columnIndexOfLoudnessEnabled));
                    _tmpLoudSwitch = _tmp_3 != 0;
                    final boolean _tmpEqSwitch;
                    final int _tmp_4;
                    _tmp_4 = (int) (_stmt.C(_columnIndexOfEqEnabled));
                    _tmpEqSwitch = _tmp_4 != 0;
                    final boolean _tmpIsCustomSelected;
                    final int _tmp_5;
                    _tmp_5 = (int) (_stmt.C(_columnIndexOfIsCustomSelected));
                    _tmpIsCustomSelected = _tmp_5 != 0;
                    final boolean _tmpReverbSwitch;
                    final int _tmp_6;
                    _tmp_6 = (int) (_stmt.C(_columnIndexOfReverbEnabled));
                    _tmpReverbSwitch = _tmp_6 != 0;
                    final int _tmpReverbSlider;
                    _tmpReverbSlider = (int) (_stmt.C(_columnIndexOfReverbGain));
                    final boolean _tmpChannelBalSwitch;
                    final int _tmp_7;
                    _tmp_7 = (int) (_stmt.C(_columnIndexOfAudioBalEnabled));
                    _tmpChannelBalSwitch = _tmp_7 != 0;
                    final float _tmpChannelBalSlider;
                    _tmpChannelBalSlider = (float) (_stmt.h0(_columnIndexOfAudioBalGain));
                    final float _tmpAttackTimeSlider;
                    _tmpAttackTimeSlider = (float) (_stmt.h0(_columnIndexOfLoudnessAttackTimeGain));
                    final float _tmpReleaseTimeSlider;
                    _tmpReleaseTimeSlider = (float) (_stmt.h0(_columnIndexOfLoudnessReleaseTimeGain));
                    final float _tmpRatioSlider;
                    _tmpRatioSlider = (float) (_stmt.h0(_columnIndexOfLoudnessRatioValue));
                    final float _tmpThresholdSlider;
                    _tmpThresholdSlider = (float) (_stmt.h0(_columnIndexOfLoudnessThresholdValue));
                    // The argument order must match the CustomPreset constructor. Neighbouring
                    // floats and booleans can be swapped without a compile error.
                    _item = new CustomPreset(_tmpPresetName,_tmpVirSlider,_tmpBbSlider,_tmpLoudSlider,_tmpEqSliders,_tmpSpinnerPos,_tmpVirSwitch,_tmpBbSwitch,_tmpLoudSwitch,_tmpEqSwitch,_tmpIsCustomSelected,_tmpReverbSwitch,_tmpReverbSlider,_tmpChannelBalSwitch,_tmpChannelBalSlider,_tmpAttackTimeSlider,_tmpReleaseTimeSlider,_tmpRatioSlider,_tmpThresholdSlider);
                    final int _tmpPresetId;
                    _tmpPresetId = (int) (_stmt.C(_columnIndexOfPresetId));
                    // The id is not a constructor argument, so it is set after construction.
                    _item.setPresetId(_tmpPresetId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Runs on every path, including an exception thrown mid-loop.
                _stmt.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast is erased, so the original Throwable is rethrown unchanged, checked or
     * not, without wrapping. The RuntimeException return type lets callers write throw
     * sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
