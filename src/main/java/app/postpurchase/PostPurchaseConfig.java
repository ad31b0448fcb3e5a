/*
 * Serializable value object that carries the post-purchase screen's texts and the length of its
 * reveal sequence. The working constructor takes the seven texts and always sets the length to
 * 6000 ms, and PostPurchaseSequence derives all its timings from that value. equals, hashCode and
 * toString each cover all eight fields, so configs built from equal arguments compare equal.
 */
package app.postpurchase;

import app.events.ValueHelper;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class PostPurchaseConfig implements Serializable {
    public final String ctaLabel;
    public final List<String> featureLines;
    public final String stampLabel;
    public final String title;
    public final String titleHighlight;
    public final String unlockingLabel;
    public final String description;
    public final long sequenceDurationMs;

    /**
     * throw null raises a NullPointerException at once, so instances come only from the
     * seven-argument constructor.
     */
    public PostPurchaseConfig() {
        throw null;
    }

    /**
     * The CTA label is the last string argument, and the list is stored by reference as given.
     */
    public PostPurchaseConfig(String title, String titleHighlight, String description, List list, String stampLabel, String unlockingLabel, String str4) {
        this.title = title;
        this.titleHighlight = titleHighlight;
        this.description = description;
        this.featureLines = list;
        this.stampLabel = stampLabel;
        this.unlockingLabel = unlockingLabel;
        this.ctaLabel = str4;
        // The sequence subtracts 800, 2300 and 600 from this value, so a value below 2300 makes
        // the derived fill duration negative.
        this.sequenceDurationMs = 6000L;
    }

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PostPurchaseConfig)) {
			return false;
		}
		PostPurchaseConfig other = (PostPurchaseConfig) obj;
		return Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.titleHighlight, other.titleHighlight) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.featureLines, other.featureLines) && Intrinsics.areEqual(this.stampLabel, other.stampLabel) && Intrinsics.areEqual(this.unlockingLabel, other.unlockingLabel) && Intrinsics.areEqual(this.ctaLabel, other.ctaLabel) && this.sequenceDurationMs == other.sequenceDurationMs;
	}

	public final int hashCode() {
		// titleHighlight is the only field null-checked here, and it adds 0 when null; title and
		// featureLines are dereferenced directly, so they must be non-null.
		int iHashCode = this.title.hashCode() * 31;
		String str = this.titleHighlight;
		int iHashCode2 = ValueHelper.hashTimes(this.description, (iHashCode + (str == null ? 0 : str.hashCode())) * 31, 31);
		int iHashCode3 = ValueHelper.hashTimes(this.ctaLabel, ValueHelper.hashTimes(this.unlockingLabel, ValueHelper.hashTimes(this.stampLabel, (this.featureLines.hashCode() + iHashCode2) * 31, 31), 31), 31);
		long j = this.sequenceDurationMs;
		// Folds the long into an int by XOR of its high and low halves; for 6000 the high half is
		// 0, so it adds 6000.
		return iHashCode3 + ((int) (j ^ (j >>> 32)));
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("PostPurchaseConfig(title=");
		sb.append(this.title);
		sb.append(", titleHighlight=");
		sb.append(this.titleHighlight);
		sb.append(", description=");
		sb.append(this.description);
		sb.append(", featureLines=");
		sb.append(this.featureLines);
		sb.append(", stampLabel=");
		sb.append(this.stampLabel);
		sb.append(", unlockingLabel=");
		sb.append(this.unlockingLabel);
		sb.append(", ctaLabel=");
		sb.append(this.ctaLabel);
		sb.append(", sequenceDurationMs=");
		return sb.append(this.sequenceDurationMs).append(")").toString();
	}
}
