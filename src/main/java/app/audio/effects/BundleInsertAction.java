package app.audio.effects;

import app.equalizer.CustomPreset;

public final class BundleInsertAction implements c7.l_2 {
    public final CustomPreset bundle;

    public final EqualizerDatabase equalizerDatabase;

    public BundleInsertAction(EqualizerDatabase equalizerDatabase, CustomPreset bundle) {
        this.equalizerDatabase = equalizerDatabase;
        this.bundle = bundle;
    }

    /**
     * Writes the bundle through the database's bundle adapter and returns whatever n yields for
     * it.
     */
    @Override
    public final Object b(Object connection) {
        final V1.a_2 _connection = (V1.a_2) connection;
        return equalizerDatabase.bundleInsertAdapter.n(_connection, bundle);
    }
}
