/*
 * Immutable Serializable value that describes an option dialog: its title, the labelled values to
 * list, and the id of the requesting view, which is handed back with the choice. Equality and
 * hashing cover all three fields.
 */
package app.presets;

import app.equalizer.LabelValueIntData;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class DialogConfig implements Serializable {
    public final List<LabelValueIntData> labelValueDataList;
    public final int viewId;
    public final String title;

    public DialogConfig(int id, String title, List<LabelValueIntData> labelValueDataList) {
        Intrinsics.checkNotNullParameter(labelValueDataList, "labelValueDataList");
        Intrinsics.checkNotNullParameter(title, "title");
        this.labelValueDataList = labelValueDataList;
        this.title = title;
        this.viewId = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialogConfig)) {
            return false;
        }
        DialogConfig that = (DialogConfig) other;
        if (!Intrinsics.areEqual(this.labelValueDataList, that.labelValueDataList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        return this.viewId == that.viewId;
    }

    @Override
    public int hashCode() {
        int result = this.labelValueDataList.hashCode();
        // For a list hash L, a title hash T and viewId 4, this gives (L*31 + T)*31 + 4, built from
        // the same fields that equals compares.
        return (result * 31 + this.title.hashCode()) * 31 + Integer.hashCode(this.viewId);
    }

    @Override
    public String toString() {
        return "DialogConfig(labelValueDataList=" + this.labelValueDataList + ", title=" + this.title + ", viewId=" + this.viewId + ")";
    }
}
