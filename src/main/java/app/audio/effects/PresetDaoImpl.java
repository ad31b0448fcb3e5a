/*
 * Turns each PresetDao call into work on AppDatabase_Impl. Writes wrap a small action object in
 * DBUtil.performSuspending, and observers wrap a query object in FlowUtil.createFlow. Insert
 * actions receive this DAO so they can reach its shared insert adapters. Writes return Object
 * because they are suspend functions seen from Java, so the value is either the result or the
 * coroutine-suspended marker.
 */
package app.audio.effects;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import com.wellevel.equalizer.AppDatabase_Impl;

import app.equalizer.AudioDevice;
import app.equalizer.AutoApplyConfig;
import app.equalizer.CustomPreset;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Reads pass true, false as the last two arguments and writes pass false, true, as in
 * EqualizerDaoImpl. Each flow names the tables its query reads.
 */
public final class PresetDaoImpl implements PresetDao {
    /**
     * Every call runs against this database, whose invalidation tracking makes the flows re-run.
     */
    public final AppDatabase_Impl database;

    /**
     * Insert adapters are built once per DAO and reused by every insert action, which reaches them
     * through the DAO reference passed to it.
     */
    public final BundleInsertAdapter bundleInsertAdapter;

    public final AudioDeviceOrSongPlayInsertAdapter audioDeviceInsertAdapter;

    public final AutoApplyConfigOrLikedSongInsertAdapter __insertAdapterOfAutoApplyConfig;

    public PresetDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.bundleInsertAdapter = new BundleInsertAdapter();
        this.audioDeviceInsertAdapter = new AudioDeviceOrSongPlayInsertAdapter(0);
        this.__insertAdapterOfAutoApplyConfig = new AutoApplyConfigOrLikedSongInsertAdapter(0);
    }

    @Override
    public Object insertPreset(CustomPreset preset, Continuation continuation) {
        // false, true means not read-only and run inside a transaction, so a failing insert leaves
        // no partial write.
        return DBUtil.performSuspending(database, false, true, new BundleInsertAction(this, preset), continuation);
    }

    @Override
    public Flow getAllPresets() {
        // The listed tables are the ones whose changes make the flow re-run its query and emit
        // again. The false means the read is not wrapped in a transaction.
        return FlowUtil.createFlow(database, false, new String[] {"bundle"}, new AllBundlesQuery());
    }

    @Override
    public Object deleteAllBundles(Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, new DeleteAllBundles(), continuation);
    }

    @Override
    public Object deleteAutoApplyConfigs(int presetId, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, new DeleteAutoApplyByPresetId(presetId), continuation);
    }

    @Override
    public Object deleteAudioDeviceById(int deviceId, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, new DeleteAudioDeviceById(deviceId), continuation);
    }

    @Override
    public Object deleteAllAutoApplyConfigs(Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, new AutoApplyClearOrLikedSongsQuery(0), continuation);
    }

    @Override
    public Object insertAudioDevice(AudioDevice device, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, new AudioDeviceInsertAction(this, device), continuation);
    }

    @Override
    public Object insertAutoApplyConfig(AutoApplyConfig config, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, new AutoApplyConfigInsert(this, config), continuation);
    }

    @Override
    public Flow observeAllAudioDevices() {
        return FlowUtil.createFlow(database, false, new String[] {"audio_devices"}, new AudioDevicesQuery());
    }

    @Override
    public Flow observeAutoApplyForDevice(int audioDeviceId) {
        // Three tables are watched because the result depends on the device link, the device and
        // the preset, so a change to any of them re-emits.
        return FlowUtil.createFlow(database, false, new String[] {"auto_apply_config", "audio_devices", "bundle"}, new BundleByAudioDeviceQuery(audioDeviceId));
    }

    @Override
    public Flow observeAutoApplyConfigs() {
        return FlowUtil.createFlow(database, false, new String[] {"auto_apply_config"}, new AutoApplyConfigQuery());
    }

    @Override
    public Flow observeNames() {
        return FlowUtil.createFlow(database, false, new String[] {"bundle"}, new BundleNamesOrUiSetupQuery());
    }

    @Override
    public Flow observePresetById(int id) {
        return FlowUtil.createFlow(database, false, new String[] {"bundle"}, new BundleByIdQuery(id));
    }

    @Override
    public Flow observeDevicesForPreset(int presetId) {
        // Re-emits on changes to the link table or the device table, but not on changes to bundle.
        return FlowUtil.createFlow(database, false, new String[] {"auto_apply_config", "audio_devices"}, new AudioDevicesForPresetQuery(presetId));
    }

    @Override
    public Object deleteAutoApplyByDeviceId(int deviceId, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, new DeleteAutoApplyByDeviceId(deviceId), continuation);
    }

    @Override
    public Object deletePreset(CustomPreset preset, Continuation continuation) {
        return DBUtil.performSuspending(database, false, true, new BundleDeleteOrDeviceInsertAction(0, this, preset), continuation);
    }
}
