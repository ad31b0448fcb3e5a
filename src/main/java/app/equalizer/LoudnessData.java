/*
 * Extends BassBoostData with four more loudness controls: attack time, release time, ratio and
 * threshold, each a nullable Float. The constructor passes the enabled flag and main slider to the
 * superclass and also keeps its own copies of them. The overridden getters return those copies.
 * equals and hashCode use only this class's six fields.
 */
package app.equalizer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class LoudnessData extends BassBoostData implements Serializable {
    /**
     * These two fields have no SerializedName annotation, so Gson keys them by field name under
     * its default naming. They are stored apart from the superclass's is_enabled and slider keys.
     */
    private final Boolean loudnessEnabled;
    
    private final Float loudnessSlider;
    
    @SerializedName("attack_time_slider")
    private final Float attackTimeSlider;
    
    @SerializedName("release_time_slider")
    private final Float releaseTimeSlider;
    
    @SerializedName("ratio_slider")
    private final Float ratioSlider;
    
    @SerializedName("threshold_slider")
    private final Float thresholdSlider;
    
    public LoudnessData() {
        this(null, null, null, null, null, null);
    }
    
    public LoudnessData(Boolean isEnabled, Float slider, Float attackTimeSlider, 
                        Float releaseTimeSlider, Float ratioSlider, Float thresholdSlider) {
        super(isEnabled, slider);
        this.loudnessEnabled = isEnabled;
        this.loudnessSlider = slider;
        this.attackTimeSlider = attackTimeSlider;
        this.releaseTimeSlider = releaseTimeSlider;
        this.ratioSlider = ratioSlider;
        this.thresholdSlider = thresholdSlider;
    }
    
    /**
     * Returns this class's copy, not the superclass field. When Gson fills an object from JSON it
     * sets both copies independently, so the two can hold different values.
     */
    @Override
    public Float getSlider() {
        return loudnessSlider;
    }
    
    @Override
    public Boolean getIsEnabled() {
        return loudnessEnabled;
    }
    
    public Float getAttackTimeSlider() {
        return attackTimeSlider;
    }
    
    public Float getRatioSlider() {
        return ratioSlider;
    }
    
    public Float getReleaseTimeSlider() {
        return releaseTimeSlider;
    }
    
    public Float getThresholdSlider() {
        return thresholdSlider;
    }
    
    @Override
    public String toString() {
        return "LoudnessData(isEnabled=" + loudnessEnabled + ", sliderValue=" + loudnessSlider +
               ", attackTimeValue=" + attackTimeSlider + ", releaseTimeValue=" + releaseTimeSlider +
               ", ratioValue=" + ratioSlider + ", thresholdValue=" + thresholdSlider + ")";
    }
    
    @Override
    public int hashCode() {
        // Follows the multiply-by-31 chain, with 0 for each null Float. Float.hashCode is the bit
        // pattern, so 1.0f contributes 1065353216.
        int result = loudnessEnabled == null ? 0 : loudnessEnabled.hashCode();
        result = 31 * result + (loudnessSlider == null ? 0 : loudnessSlider.hashCode());
        result = 31 * result + (attackTimeSlider == null ? 0 : attackTimeSlider.hashCode());
        result = 31 * result + (releaseTimeSlider == null ? 0 : releaseTimeSlider.hashCode());
        result = 31 * result + (ratioSlider == null ? 0 : ratioSlider.hashCode());
        result = 31 * result + (thresholdSlider != null ? thresholdSlider.hashCode() : 0);
        return result;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A plain BassBoostData with the same flag and slider is never equal to a LoudnessData
        // from this side. BassBoostData itself does not override equals.
        if (!(other instanceof LoudnessData)) return false;
        
        LoudnessData that = (LoudnessData) other;
        if (!Intrinsics.areEqual(loudnessEnabled, that.loudnessEnabled)) return false;
        if (!Intrinsics.areEqual(loudnessSlider, that.loudnessSlider)) return false;
        if (!Intrinsics.areEqual(attackTimeSlider, that.attackTimeSlider)) return false;
        if (!Intrinsics.areEqual(releaseTimeSlider, that.releaseTimeSlider)) return false;
        if (!Intrinsics.areEqual(ratioSlider, that.ratioSlider)) return false;
        return Intrinsics.areEqual(thresholdSlider, that.thresholdSlider);
    }
}
