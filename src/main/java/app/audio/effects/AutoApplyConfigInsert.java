/*
 * Inserts one AutoApplyConfig row through the insert adapter held by the given PresetDaoImpl and
 * returns the id that the adapter's insertAndReturnId reports.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.equalizer.AutoApplyConfig;

public final class AutoApplyConfigInsert implements Function1 {
    public final PresetDaoImpl $tmp;

    public final AutoApplyConfig $config;

    public AutoApplyConfigInsert(PresetDaoImpl $tmp, AutoApplyConfig config) {
        this.$tmp = $tmp;
        this.$config = config;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // Any conflict handling is the adapter's, not this class's.
        return $tmp.__insertAdapterOfAutoApplyConfig.insertAndReturnId(_connection, $config);
    }
}
