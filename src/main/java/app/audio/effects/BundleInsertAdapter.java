/*
 * Writes a CustomPreset into the bundle table with INSERT OR REPLACE, so an existing row with the
 * same key is overwritten. bind fills the 20 placeholders in exactly the column order of
 * createQuery: the name as text, the gains as doubles, the slider list as JSON text, the flags as
 * 1 or 0, and the id last. This is the encoding the bundle queries read back.
 */
package app.audio.effects;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.json.JSONArray;

import app.equalizer.CustomPreset;

public final class BundleInsertAdapter extends EntityInsertAdapter {
    @Override
    public final String createQuery() {
        // nullif on the last placeholder means a preset with id 0 is inserted with a NULL key,
        // while any other id replaces the row that shares it.
        return "INSERT OR REPLACE INTO `bundle` (`name`,`vir_gain`,`bass_gain`,`loudness_gain`,`eq_sliders`,`preset_idx`,`vir_enabled`,`bass_enabled`,`loudness_enabled`,`eq_enabled`,`is_custom_selected`,`reverb_enabled`,`reverb_gain`,`audio_bal_enabled`,`audio_bal_gain`,`loudness_attack_time_gain`,`loudness_release_time_gain`,`loudness_ratio_value`,`loudness_threshold_value`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(final SQLiteStatement statement, final Object o) {
        final CustomPreset entity = (CustomPreset) o;
        if (entity.getPresetName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getPresetName());
        }
        statement.bindDouble(2, entity.getVirSlider());
        statement.bindDouble(3, entity.getBbSlider());
        statement.bindDouble(4, entity.getLoudSlider());
        // checkNotNullParameter throws NullPointerException when the slider list is null, before
        // position 5 is bound.
        final List<Integer> _tmp = entity.getEqSliders();
        Intrinsics.checkNotNullParameter(_tmp, "value");
        // The list is serialized as a JSON array; for example [3, 0, -2] becomes the text
        // "[3,0,-2]", which the readers pass to EqSlidersConverter.parseIntList.
        final String _tmp_1 = new JSONArray(_tmp).toString();
        Intrinsics.checkNotNullExpressionValue(_tmp_1, "toString(...)");
        statement.bindText(5, _tmp_1);
        statement.bindLong(6, entity.getSpinnerPos());
        // Flags are written as 1 or 0; the readers turn any non-zero value back into true.
        final int _tmp_2 = entity.getVirSwitch() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3 = entity.getBbSwitch() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4 = entity.getLoudSwitch() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        final int _tmp_5 = entity.getEqSwitch() ? 1 : 0;
        statement.bindLong(10, _tmp_5);
        final int _tmp_6 = entity.getCustomSelected() ? 1 : 0;
        statement.bindLong(11, _tmp_6);
        final int _tmp_7 = entity.getReverbSwitch() ? 1 : 0;
        statement.bindLong(12, _tmp_7);
        // The reverb gain is bound as an integer, matching the integer read in the queries.
        statement.bindLong(13, entity.getReverbSlider());
        final int _tmp_8 = entity.getChannelBalSwitch() ? 1 : 0;
        statement.bindLong(14, _tmp_8);
        statement.bindDouble(15, entity.getChannelBalSlider());
        statement.bindDouble(16, entity.getAttackTimeSlider());
        statement.bindDouble(17, entity.getReleaseTimeSlider());
        statement.bindDouble(18, entity.getRatioSlider());
        statement.bindDouble(19, entity.getThresholdSlider());
        // This must stay position 20, the nullif(?, 0) placeholder for the id column.
        statement.bindLong(20, entity.getPresetId());
    }

    public BundleInsertAdapter() {
        super();
    }
}
