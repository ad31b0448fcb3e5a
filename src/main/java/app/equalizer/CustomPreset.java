/*
 * Stores one user-named preset with every effect setting: equalizer band levels, bass boost,
 * virtualizer, loudness with its attack, release, ratio and threshold controls, reverb, channel
 * balance, the selected preset index and a custom-selected flag. The constructor fills all of
 * these. presetId and isAutoApply start at 0 and false and change only through their setters.
 * equals and hashCode cover the constructor fields but not presetId or isAutoApply, so an
 * identical preset stored under another id still compares equal.
 */
package app.equalizer;

import com.google.gson.annotations.SerializedName;
import app.events.HashUtils;
import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CustomPreset implements Serializable {
    @SerializedName("id")
    private int presetId;
    
    /**
     * Stored JSON is keyed by the SerializedName string rather than the field name. Changing the
     * string stops Gson from reading that value out of presets written earlier, while renaming the
     * Java field does not.
     */
    @SerializedName("bass_gain")
    private float bbSlider;
    
    @SerializedName("loudness_release_time_gain")
    private float releaseTimeSlider;
    
    /**
     * This is the only slider held as an int, so hashCode adds it directly instead of passing it
     * through HashUtils.floatHash.
     */
    @SerializedName("reverb_gain")
    private int reverbSlider;
    
    @SerializedName("bass_enabled")
    private boolean bbSwitch;
    
    @SerializedName("vir_enabled")
    private boolean virSwitch;
    
    @SerializedName("audio_bal_enabled")
    private boolean channelBalSwitch;
    
    @SerializedName("vir_gain")
    private float virSlider;
    
    @SerializedName("reverb_enabled")
    private boolean reverbSwitch;
    
    @SerializedName("eq_enabled")
    private boolean eqSwitch;
    
    @SerializedName("loudness_attack_time_gain")
    private float attackTimeSlider;
    
    @SerializedName("name")
    private String presetName;
    
    @SerializedName("audio_bal_gain")
    private float channelBalSlider;
    
    @SerializedName("loudness_threshold_value")
    private float thresholdSlider;
    
    @SerializedName("loudness_enabled")
    private boolean loudSwitch;
    
    /**
     * Holds one Integer per equalizer band. The constructor stores it without a null check, and
     * equals compares it element by element.
     */
    @SerializedName("eq_sliders")
    private List<Integer> eqSliders;
    
    @SerializedName("is_custom_selected")
    private boolean customSelected;
    
    @SerializedName("preset_idx")
    private int spinnerPos;
    
    @SerializedName("loudness_ratio_value")
    private float ratioSlider;
    
    @SerializedName("loudness_gain")
    private float loudSlider;
    
    /**
     * Not set by the constructor and left out of equals, hashCode and toString, so toggling it
     * leaves a preset's equality unchanged.
     */
    @SerializedName("is_auto_apply")
    private boolean isAutoApply;
    
    public CustomPreset(String presetName, float virSlider, float bbSlider, float loudSlider,
                        List<Integer> eqSliders, int spinnerPos, boolean virSwitch, boolean bbSwitch,
                        boolean loudSwitch, boolean eqSwitch, boolean customSelected,
                        boolean reverbSwitch, int reverbSlider, boolean channelBalSwitch,
                        float channelBalSlider, float attackTimeSlider, float releaseTimeSlider,
                        float ratioSlider, float thresholdSlider) {
        // Only presetName is null-checked here; the list and the primitive values are stored as
        // given.
        Intrinsics.checkNotNullParameter(presetName, "presetName");
        this.presetName = presetName;
        this.virSlider = virSlider;
        this.bbSlider = bbSlider;
        this.loudSlider = loudSlider;
        this.eqSliders = eqSliders;
        this.spinnerPos = spinnerPos;
        this.virSwitch = virSwitch;
        this.bbSwitch = bbSwitch;
        this.loudSwitch = loudSwitch;
        this.eqSwitch = eqSwitch;
        this.customSelected = customSelected;
        this.reverbSwitch = reverbSwitch;
        this.reverbSlider = reverbSlider;
        this.channelBalSwitch = channelBalSwitch;
        this.channelBalSlider = channelBalSlider;
        this.attackTimeSlider = attackTimeSlider;
        this.releaseTimeSlider = releaseTimeSlider;
        this.ratioSlider = ratioSlider;
        this.thresholdSlider = thresholdSlider;
    }
    
    public final float getAttackTimeSlider() {
        return attackTimeSlider;
    }
    
    public final float getBbSlider() {
        return bbSlider;
    }
    
    public final boolean getBbSwitch() {
        return bbSwitch;
    }
    
    public final float getChannelBalSlider() {
        return channelBalSlider;
    }
    
    public final boolean getChannelBalSwitch() {
        return channelBalSwitch;
    }
    
    public final boolean getCustomSelected() {
        return customSelected;
    }
    
    public final boolean getEqSwitch() {
        return eqSwitch;
    }
    
    public final int getPresetId() {
        return presetId;
    }
    
    /**
     * presetId takes no part in equals or hashCode, so assigning an id does not move a preset
     * within a hash-based collection.
     */
    public final void setPresetId(int presetId) {
        this.presetId = presetId;
    }
    
    public final float getLoudSlider() {
        return loudSlider;
    }
    
    public final boolean getLoudSwitch() {
        return loudSwitch;
    }
    
    public final String getPresetName() {
        return presetName;
    }
    
    /**
     * The name takes part in equals and hashCode. A preset held in a hash-based set or used as a
     * map key should be removed before renaming and added back afterwards.
     */
    public final void setPresetName(String presetName) {
        this.presetName = presetName;
    }
    
    public final float getRatioSlider() {
        return ratioSlider;
    }
    
    public final float getReleaseTimeSlider() {
        return releaseTimeSlider;
    }
    
    public final int getReverbSlider() {
        return reverbSlider;
    }
    
    public final boolean getReverbSwitch() {
        return reverbSwitch;
    }
    
    public final List<Integer> getEqSliders() {
        return eqSliders;
    }
    
    public final int getSpinnerPos() {
        return spinnerPos;
    }
    
    public final float getThresholdSlider() {
        return thresholdSlider;
    }
    
    public final float getVirSlider() {
        return virSlider;
    }
    
    public final boolean getVirSwitch() {
        return virSwitch;
    }
    
    @Override
    public String toString() {
        // The band list is printed under the label slider, not eqSliders.
        return "CustomPreset(presetName=" + presetName + ", virSlider=" + virSlider +
               ", bbSlider=" + bbSlider + ", loudSlider=" + loudSlider + ", slider=" + eqSliders +
               ", spinnerPos=" + spinnerPos + ", virSwitch=" + virSwitch + ", bbSwitch=" + bbSwitch +
               ", loudSwitch=" + loudSwitch + ", eqSwitch=" + eqSwitch + ", customSelected=" + customSelected +
               ", reverbSwitch=" + reverbSwitch + ", reverbSlider=" + reverbSlider +
               ", channelBalSwitch=" + channelBalSwitch + ", channelBalSlider=" + channelBalSlider +
               ", attackTimeSlider=" + attackTimeSlider + ", releaseTimeSlider=" + releaseTimeSlider +
               ", ratioSlider=" + ratioSlider + ", thresholdSlider=" + thresholdSlider + ")";
    }
    
    @Override
    public int hashCode() {
        // Starts from presetName.hashCode()*31, then folds the first three float sliders through
        // HashUtils.floatHash with multiplier 31, adds the list hash, and continues the
        // multiply-by-31 chain for the ints and booleans.
        int result = presetName.hashCode() * 31;
        result = HashUtils.floatHash(virSlider, result, 31);
        result = HashUtils.floatHash(bbSlider, result, 31);
        result = HashUtils.floatHash(loudSlider, result, 31);
        result = eqSliders.hashCode() + result;
        result = 31 * result + spinnerPos;
        // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses. With a running value r, a true switch gives 31*r + 1231.
        result = 31 * result + (virSwitch ? 1231 : 1237);
        result = 31 * result + (bbSwitch ? 1231 : 1237);
        result = 31 * result + (loudSwitch ? 1231 : 1237);
        result = 31 * result + (eqSwitch ? 1231 : 1237);
        result = 31 * result + (customSelected ? 1231 : 1237);
        result = 31 * result + (reverbSwitch ? 1231 : 1237);
        result = 31 * result + reverbSlider;
        result = 31 * result + (channelBalSwitch ? 1231 : 1237);
        // This extra multiply by 31 runs before channelBalSlider is folded in, so the trailing
        // float block starts from the shifted value.
        result = 31 * result;
        result = HashUtils.floatHash(channelBalSlider, result, 31);
        result = HashUtils.floatHash(attackTimeSlider, result, 31);
        result = HashUtils.floatHash(releaseTimeSlider, result, 31);
        result = HashUtils.floatHash(ratioSlider, result, 31);
        // The last slider's raw bits from Float.floatToIntBits are added without a further
        // multiply. 0.0f adds 0 while -0.0f adds a different value, and all NaNs add the same
        // value, which matches how Float.compare treats these cases in equals.
        return Float.floatToIntBits(thresholdSlider) + result;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomPreset)) return false;
        
        CustomPreset that = (CustomPreset) other;
        if (!Intrinsics.areEqual(presetName, that.presetName)) return false;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
        // -0.0f, which keeps equals consistent with the bit-based hashing.
        if (Float.compare(virSlider, that.virSlider) != 0) return false;
        if (Float.compare(bbSlider, that.bbSlider) != 0) return false;
        if (Float.compare(loudSlider, that.loudSlider) != 0) return false;
        if (!Intrinsics.areEqual(eqSliders, that.eqSliders)) return false;
        if (spinnerPos != that.spinnerPos) return false;
        if (virSwitch != that.virSwitch) return false;
        if (bbSwitch != that.bbSwitch) return false;
        if (loudSwitch != that.loudSwitch) return false;
        if (eqSwitch != that.eqSwitch) return false;
        if (customSelected != that.customSelected) return false;
        if (reverbSwitch != that.reverbSwitch) return false;
        if (reverbSlider != that.reverbSlider) return false;
        if (channelBalSwitch != that.channelBalSwitch) return false;
        if (Float.compare(channelBalSlider, that.channelBalSlider) != 0) return false;
        if (Float.compare(attackTimeSlider, that.attackTimeSlider) != 0) return false;
        if (Float.compare(releaseTimeSlider, that.releaseTimeSlider) != 0) return false;
        if (Float.compare(ratioSlider, that.ratioSlider) != 0) return false;
        return Float.compare(thresholdSlider, that.thresholdSlider) == 0;
    }
    
    public final boolean isAutoApply() {
        return isAutoApply;
    }
    
    public final void setAutoApply(boolean autoApply) {
        isAutoApply = autoApply;
    }
}
