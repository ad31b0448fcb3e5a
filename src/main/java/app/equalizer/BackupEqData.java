/*
 * Bundles the equalizer state for a backup into one Gson-serializable snapshot: custom presets,
 * equalizer bands, bass boost, loudness, two further effects stored in the BassBoostData shape,
 * Bluetooth devices and two visibility flags. Every content field is final and nullable, and the
 * no-argument constructor leaves them all null. Both constructor paths set backupVersion to 1.
 * equals and hashCode compare the nine content fields null-safely and leave backupVersion out.
 */
package app.equalizer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BackupEqData implements Serializable {
    @SerializedName("bundles")
    private final List<CustomPreset> customPresets;
    
    @SerializedName("is_volume_shown")
    private final Boolean isVolumeShown;
    
    @SerializedName("equalizer_data")
    private final EqualizerData equalizerData;
    
    @SerializedName("bb_data")
    private final BassBoostData bassBoostData;
    
    @SerializedName("loud_data")
    private final LoudnessData loudnessData;
    
    /**
     * Typed as BassBoostData, so only an enabled flag and one slider value are kept for this
     * effect.
     */
    @SerializedName("vir_data")
    private final BassBoostData virData;
    
    /**
     * Also typed as BassBoostData, so the balance is held as a single nullable slider plus an
     * enabled flag.
     */
    @SerializedName("channel_bal_data")
    private final BassBoostData channelBalData;
    
    @SerializedName("bluetooth_devices")
    private final List<AudioDevice> bluetoothDevices;
    
    @SerializedName("is_limiter_visible")
    private final Boolean isLimiterVisible;
    
    /**
     * The no-argument constructor delegates to the full one, so every instance built in code
     * starts at 1. It is not in equals, hashCode or toString, so two backups that differ only in
     * version compare equal.
     */
    @SerializedName("backup_version")
    private final int backupVersion;
    
    public BackupEqData() {
        // Delegates with all nine content fields null, so every getter except getBackupVersion
        // returns null on such an instance.
        this(null, null, null, null, null, null, null, null, null);
    }
    
    public BackupEqData(List<CustomPreset> customPresets, Boolean isVolumeShown, EqualizerData equalizerData, 
                        BassBoostData bassBoostData, LoudnessData loudnessData, BassBoostData virData, 
                        BassBoostData channelBalData, List<AudioDevice> bluetoothDevices, Boolean isLimiterVisible) {
        this.customPresets = customPresets;
        this.isVolumeShown = isVolumeShown;
        this.equalizerData = equalizerData;
        this.bassBoostData = bassBoostData;
        this.loudnessData = loudnessData;
        this.virData = virData;
        this.channelBalData = channelBalData;
        this.bluetoothDevices = bluetoothDevices;
        this.isLimiterVisible = isLimiterVisible;
        this.backupVersion = 1;
    }
    
    public final int getBackupVersion() {
        return backupVersion;
    }
    
    public final BassBoostData getBassBoostData() {
        return bassBoostData;
    }
    
    public final List<AudioDevice> getBluetoothDevices() {
        return bluetoothDevices;
    }
    
    public final BassBoostData getChannelBalData() {
        return channelBalData;
    }
    
    public final List<CustomPreset> getCustomPresets() {
        return customPresets;
    }
    
    public final EqualizerData getEqualizerData() {
        return equalizerData;
    }
    
    public final Boolean getIsLimiterVisible() {
        return isLimiterVisible;
    }
    
    public final Boolean getIsVolumeShown() {
        return isVolumeShown;
    }
    
    public final LoudnessData getLoudnessData() {
        return loudnessData;
    }
    
    public final BassBoostData getVirData() {
        return virData;
    }
    
    @Override
    public String toString() {
        // isVolumeShown is printed under the label isVolumeVisible, which matches neither the
        // field name nor the JSON key is_volume_shown.
        return "BackupEqData(customPresets=" + customPresets +
               ", isVolumeVisible=" + isVolumeShown +
               ", equalizerData=" + equalizerData +
               ", bassBoostData=" + bassBoostData +
               ", loudnessData=" + loudnessData +
               ", virData=" + virData +
               ", channelBalData=" + channelBalData +
               ", bluetoothDevices=" + bluetoothDevices +
               ", isLimiterVisible=" + isLimiterVisible + ")";
    }
    
    @Override
    public int hashCode() {
        // Each null field contributes 0, and the running value is multiplied by 31 before the next
        // field is added, so the result depends on field order. A null field and a field whose own
        // hashCode is 0 contribute the same amount.
        int result = customPresets == null ? 0 : customPresets.hashCode();
        result = 31 * result + (isVolumeShown == null ? 0 : isVolumeShown.hashCode());
        result = 31 * result + (equalizerData == null ? 0 : equalizerData.hashCode());
        result = 31 * result + (bassBoostData == null ? 0 : bassBoostData.hashCode());
        result = 31 * result + (loudnessData == null ? 0 : loudnessData.hashCode());
        result = 31 * result + (virData == null ? 0 : virData.hashCode());
        result = 31 * result + (channelBalData == null ? 0 : channelBalData.hashCode());
        result = 31 * result + (bluetoothDevices == null ? 0 : bluetoothDevices.hashCode());
        result = 31 * result + (isLimiterVisible != null ? isLimiterVisible.hashCode() : 0);
        return result;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BackupEqData)) return false;
        
        BackupEqData that = (BackupEqData) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the lists
        // match only when they hold equal elements in the same order.
        if (!Intrinsics.areEqual(customPresets, that.customPresets)) return false;
        if (!Intrinsics.areEqual(isVolumeShown, that.isVolumeShown)) return false;
        if (!Intrinsics.areEqual(equalizerData, that.equalizerData)) return false;
        if (!Intrinsics.areEqual(bassBoostData, that.bassBoostData)) return false;
        if (!Intrinsics.areEqual(loudnessData, that.loudnessData)) return false;
        if (!Intrinsics.areEqual(virData, that.virData)) return false;
        if (!Intrinsics.areEqual(channelBalData, that.channelBalData)) return false;
        if (!Intrinsics.areEqual(bluetoothDevices, that.bluetoothDevices)) return false;
        return Intrinsics.areEqual(isLimiterVisible, that.isLimiterVisible);
    }
}
