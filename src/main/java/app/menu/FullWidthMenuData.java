/*
 * Immutable value for one full-width menu row: an action type, an icon resource, a title, an
 * optional item id, a premium flag and a purchase id. Equality, hashing and the string form all
 * use these six fields, so two rows built from the same values compare equal.
 * FullWidthMenuViewHolder reads the title and icon to draw the row, and reads premium together
 * with purchaseId to decide whether the badge shows.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;

import app.equalizer.MenuItemData;

import java.io.Serializable;

public final class FullWidthMenuData implements MenuItemData, Serializable {

    public final ConnectedDeviceAction type;
    public final int menuIconRes;
    public final String title;
    public final Integer itemId;
    public final boolean premium;
    public final int purchaseId;

    // bit 0x10 of mask selects the default value for premium
    public FullWidthMenuData(
            ConnectedDeviceAction type,
            int menuIconRes,
            String title,
            boolean premium,
            int purchaseId,
            int mask
    ) {
        // The short form always leaves itemId null. For example, mask 0x10 with premium true
        // stores premium false, while mask 0 with premium true keeps true; other bits of mask have
        // no effect.
        this(type, menuIconRes, title, null, (mask & 0x10) != 0 ? false : premium, purchaseId);
    }

    public FullWidthMenuData(
        ConnectedDeviceAction type,
        int menuIconRes,
        String title,
        Integer id,
        boolean premium,
        int purchaseId
    ) {
        // type and title are required and throw at construction when null; itemId alone may be
        // null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.menuIconRes = menuIconRes;
        this.title = title;
        this.itemId = id;
        this.premium = premium;
        this.purchaseId = purchaseId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullWidthMenuData)) {
            return false;
        }
        FullWidthMenuData other = (FullWidthMenuData) obj;
        // type is compared by reference rather than with equals.
        if (this.type != other.type) {
            return false;
        }
        if (this.menuIconRes != other.menuIconRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemId, other.itemId)) {
            return false;
        }
        if (this.premium != other.premium) {
            return false;
        }
        if (this.purchaseId != other.purchaseId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Fields are folded in declaration order with the multiplier 31. A null itemId contributes
        // 0, and premium contributes 1231 or 1237, the same values Boolean.hashCode gives, so
        // objects that are equal also hash equally.
        int iHashCode = (this.type.hashCode() * 31) + this.menuIconRes;
        int iHashCode2 = ((iHashCode * 31) + this.title.hashCode()) * 31;
        Integer num = this.itemId;
        return ((((iHashCode2 + (num == null ? 0 : num.hashCode())) * 31)
                + (this.premium ? 1231 : 1237))
                * 31)
                + this.purchaseId;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FullWidthMenuData(type=");
        sb.append(this.type);
        sb.append(", menuIconRes=");
        sb.append(this.menuIconRes);
        sb.append(", title=");
        sb.append(this.title);
        // The labels here are "id" and "isPremium" rather than the field names itemId and premium.
        sb.append(", id=");
        sb.append(this.itemId);
        sb.append(", isPremium=");
        sb.append(this.premium);
        sb.append(", purchaseId=");
        sb.append(this.purchaseId);
        sb.append(")");
        return sb.toString();
    }


}
