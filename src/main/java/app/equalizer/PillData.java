/*
 * Describes a pill-style menu item as MenuItemData: a required title and an optional icon resource
 * id, with equality and hashing over both.
 */
package app.equalizer;

import kotlin.jvm.internal.Intrinsics;

public final class PillData implements MenuItemData {
    public final String title;
    public final Integer iconRes;
    
    public PillData(String title, Integer iconRes) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.iconRes = iconRes;
    }
    
    @Override
    public String toString() {
        return "PillData(title=" + title + ", iconRes=" + iconRes + ")";
    }
    
    @Override
    public int hashCode() {
        // A null iconRes adds 0, so title "a" with no icon hashes to 97*31 = 3007.
        return title.hashCode() * 31 + (iconRes == null ? 0 : iconRes.hashCode());
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PillData)) return false;
        
        PillData that = (PillData) other;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        return Intrinsics.areEqual(iconRes, that.iconRes);
    }
}
