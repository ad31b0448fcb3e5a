package app.audio.effects;

import data.AutoApplyConfig;

public final class AutoApplyConfigInsert implements c7.l_2 {
    public final PresetDaoImpl $tmp;

    public final AutoApplyConfig $config;

    public AutoApplyConfigInsert(PresetDaoImpl $tmp, AutoApplyConfig config) {
        this.$tmp = $tmp;
        this.$config = config;
    }

    @Override
    public Object b(Object object) {
        V1.a_2 _connection = (V1.a_2) object;
        // Reuses the insert adapter held by the given PresetDaoImpl instead of building one per
        // call.
        return $tmp.__insertAdapterOfAutoApplyConfig.n(_connection, $config);
    }
}
