/*
 * Captures the equalizer part of a backup: whether it is on, one Integer level per band, the band
 * count, the selected preset index and whether the custom preset is chosen. Every field is a
 * nullable wrapper, and the no-argument constructor produces an all-null instance. equals and
 * hashCode compare all five fields null-safely.
 */
package app.equalizer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EqualizerData implements Serializable {
    @SerializedName("is_enabled")
    private final Boolean isEnabled;
    
    /**
     * Nothing in this class checks that the size of this list matches noOfBands.
     */
    @SerializedName("sliders")
    private final List<Integer> sliders;
    
    @SerializedName("no_of_bands")
    private final Integer noOfBands;
    
    @SerializedName("spinner_pos")
    private final Integer spinnerPos;
    
    @SerializedName("is_custom_selected")
    private final Boolean isCustomSelected;
    
    public EqualizerData() {
        this(null, null, null, null, null);
    }
    
    public EqualizerData(Boolean isEnabled, List<Integer> sliders, Integer noOfBands, 
                         Integer spinnerPos, Boolean isCustomSelected) {
        this.isEnabled = isEnabled;
        this.sliders = sliders;
        this.noOfBands = noOfBands;
        this.spinnerPos = spinnerPos;
        this.isCustomSelected = isCustomSelected;
    }
    
    public final Integer getNoOfBands() {
        return noOfBands;
    }
    
    public final List<Integer> getSliders() {
        return sliders;
    }
    
    public final Integer getSpinnerPos() {
        return spinnerPos;
    }
    
    public final Boolean getIsCustomSelected() {
        return isCustomSelected;
    }
    
    public final Boolean getIsEnabled() {
        return isEnabled;
    }
    
    @Override
    public String toString() {
        return "EqualizerData(isEnabled=" + isEnabled + ", sliders=" + sliders +
               ", noOfBands=" + noOfBands + ", spinnerPos=" + spinnerPos +
               ", isCustomSelected=" + isCustomSelected + ")";
    }
    
    @Override
    public int hashCode() {
        // Null fields add 0 before the next multiply by 31. For example, isEnabled = true with
        // everything else null gives 1231 * 31^4 = 1136854351.
        int result = isEnabled == null ? 0 : isEnabled.hashCode();
        result = 31 * result + (sliders == null ? 0 : sliders.hashCode());
        result = 31 * result + (noOfBands == null ? 0 : noOfBands.hashCode());
        result = 31 * result + (spinnerPos == null ? 0 : spinnerPos.hashCode());
        result = 31 * result + (isCustomSelected != null ? isCustomSelected.hashCode() : 0);
        return result;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EqualizerData)) return false;
        
        EqualizerData that = (EqualizerData) other;
        // Intrinsics.areEqual compares boxed values with equals, so Integers match by value rather
        // than by reference, and two nulls match.
        if (!Intrinsics.areEqual(isEnabled, that.isEnabled)) return false;
        if (!Intrinsics.areEqual(sliders, that.sliders)) return false;
        if (!Intrinsics.areEqual(noOfBands, that.noOfBands)) return false;
        if (!Intrinsics.areEqual(spinnerPos, that.spinnerPos)) return false;
        return Intrinsics.areEqual(isCustomSelected, that.isCustomSelected);
    }
}
