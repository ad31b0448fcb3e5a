/*
 * Holds one audio output device as a Gson-serializable value: a required name and type, plus a
 * numeric id that is set after construction through setDeviceId. Equality and hashing use only the
 * name and the type, so two devices that differ only in id compare equal.
 */
package app.equalizer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class AudioDevice implements Serializable {
    /**
     * Starts at 0 and is not a constructor argument; only setDeviceId changes it, and it is left
     * out of equals, hashCode and toString.
     */
    @SerializedName("id")
    private int deviceId;
    
    @SerializedName("name")
    private String deviceName;
    
    @SerializedName("type")
    private AudioDeviceType deviceType;
    
    public AudioDevice(String name, AudioDeviceType type) {
        // Both arguments are checked here, so hashCode and equals can call methods on them without
        // a null test.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        deviceName = name;
        deviceType = type;
    }
    
    public final int getDeviceId() {
        return deviceId;
    }
    
    public final void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
    
    public final String getDeviceName() {
        return deviceName;
    }
    
    public final AudioDeviceType getDeviceType() {
        return deviceType;
    }
    
    @Override
    public String toString() {
        return "AudioDevice(name=" + deviceName + ", type=" + deviceType + ")";
    }
    
    @Override
    public int hashCode() {
        int result = deviceName.hashCode();
        result = 31 * result + deviceType.hashCode();
        return result;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioDevice)) return false;
        
        AudioDevice that = (AudioDevice) other;
        if (!Intrinsics.areEqual(deviceName, that.deviceName)) return false;
        return deviceType == that.deviceType;
    }
}
