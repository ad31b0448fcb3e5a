package app.equalizer;

/**
 * Kind of output device. Rows in audio_devices store the ordinal: the seeded Speaker row has 0
 * and Headphones 1.
 */
public enum AudioDeviceType {
    SPEAKER,
    HEADPHONES,
    BLUETOOTH
}
