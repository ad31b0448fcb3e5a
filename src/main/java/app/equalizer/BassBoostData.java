/*
 * Holds a nullable on/off flag and a nullable float slider for one effect, mapped to JSON keys
 * through Gson annotations. The class is not final, so LoudnessData extends it and overrides both
 * getters.
 */
package app.equalizer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BassBoostData implements Serializable {
    @SerializedName("is_enabled")
    private final Boolean isEnabled;
    
    @SerializedName("slider")
    private final Float slider;
    
    public BassBoostData() {
        this(null, null);
    }
    
    public BassBoostData(Boolean isEnabled, Float slider) {
        this.isEnabled = isEnabled;
        this.slider = slider;
    }
    
    public Float getSlider() {
        return slider;
    }
    
    public Boolean getIsEnabled() {
        return isEnabled;
    }
}
