/*
 * Pairs an audio device id with a custom preset id as an immutable value with equality and hashing
 * over both fields.
 */
package app.equalizer;

public final class AutoApplyConfig {
    public final int audioDeviceId;
    public final int customPresetId;
    
    public AutoApplyConfig(int audioDeviceId, int customPresetId) {
        this.audioDeviceId = audioDeviceId;
        this.customPresetId = customPresetId;
    }
    
    @Override
    public String toString() {
        return "AutoApplyConfig(audioDeviceId=" + audioDeviceId + ", customPresetId=" + customPresetId + ")";
    }
    
    @Override
    public int hashCode() {
        // For example, (1, 2) hashes to 1*31 + 2 = 33; (0, 33) also gives 33, and equals still
        // tells the two pairs apart.
        return audioDeviceId * 31 + customPresetId;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AutoApplyConfig)) return false;
        
        AutoApplyConfig that = (AutoApplyConfig) other;
        if (audioDeviceId != that.audioDeviceId) return false;
        return customPresetId == that.customPresetId;
    }
}
