package app.audio.effects;

import java.util.List;

import org.json.JSONArray;

import app.equalizer.CustomPreset;

/**
 * Binds a CustomPreset onto the bundle insert statement.
 */
public final class BundleInsertAdapter extends C5.c_2 {
    @Override
    public final String f() {
        // INSERT OR REPLACE replaces any row that conflicts on a key instead of failing. nullif
        // turns an id of 0 into NULL, so 0 means the preset has no stored id yet.
        return "INSERT OR REPLACE INTO `bundle` (`name`,`vir_gain`,`bass_gain`,`loudness_gain`,`eq_sliders`,`preset_idx`,`vir_enabled`,`bass_enabled`,`loudness_enabled`,`eq_enabled`,`is_custom_selected`,`reverb_enabled`,`reverb_gain`,`audio_bal_enabled`,`audio_bal_gain`,`loudness_attack_time_gain`,`loudness_release_time_gain`,`loudness_ratio_value`,`loudness_threshold_value`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void d(final V1.c_2 statement, final Object o) {
        final CustomPreset entity = (CustomPreset) o;
        if (entity.getPresetName() == null) {
            statement.f(1);
        } else {
            statement.E(1, entity.getPresetName());
        }
        statement.c(2, entity.getVirSlider());
        statement.c(3, entity.getBbSlider());
        statement.c(4, entity.getLoudSlider());
        final List<Integer> _tmp = entity.getEqSliders();
        d7.j_2.f(_tmp, "value");
        // The sliders are stored as JSON text; for example, a list of 3, -2 and 0 becomes
        // "[3,-2,0]".
        final String _tmp_1 = new JSONArray(_tmp).toString();
        d7.j_2.e(_tmp_1, "toString(...)");
        statement.E(5, _tmp_1);
        statement.e(6, entity.getSpinnerPos());
        // Booleans bind as 1 or 0, which the queries read back with != 0.
        final int _tmp_2 = entity.isVirSwitch() ? 1 : 0;
        statement.e(7, _tmp_2);
        final int _tmp_3 = entity.isBbSwitch() ? 1 : 0;
        statement.e(8, _tmp_3);
        final int _tmp_4 = entity.isLoudSwitch() ? 1 : 0;
        statement.e(9, _tmp_4);
        final int _tmp_5 = entity.isEqSwitch() ? 1 : 0;
        statement.e(10, _tmp_5);
        final int _tmp_6 = entity.isCustomSelected() ? 1 : 0;
        statement.e(11, _tmp_6);
        final int _tmp_7 = entity.isReverbSwitch() ? 1 : 0;
        statement.e(12, _tmp_7);
        statement.e(13, entity.getReverbSlider());
        final int _tmp_8 = entity.isChannelBalSwitch() ? 1 : 0;
        statement.e(14, _tmp_8);
        statement.c(15, entity.getChannelBalSlider());
        statement.c(16, entity.getAttackTimeSlider());
        statement.c(17, entity.getReleaseTimeSlider());
        statement.c(18, entity.getRatioSlider());
        statement.c(19, entity.getThresholdSlider());
        statement.e(20, entity.getPresetId());
    }

    public BundleInsertAdapter() {
        super(0);
    }
}
