package app.postpurchase;

import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import com.wellevel.equalizer.ui.postpurchase.PostPurchaseConfettiView;

import kotlin.jvm.functions.Function0;

/**
 * Builds the confetti colours once, on first use: the theme's primary, secondary, tertiary and
 * error colours, each with a fixed fallback, plus white.
 */
public final class ConfettiPalette implements Function0<int[]> {

    public final PostPurchaseConfettiView view;

    public ConfettiPalette(PostPurchaseConfettiView view) {
        this.view = view;
    }

    @Override
    public final int[] invoke() {
        return new int[]{
                MaterialColors.getColor(this.view, com.google.android.material.R.attr.colorPrimary, Color.rgb(0x42, 0x85, 0xF4)),
                MaterialColors.getColor(this.view, com.google.android.material.R.attr.colorSecondary, Color.rgb(0xFB, 0xBC, 0x05)),
                MaterialColors.getColor(this.view, com.google.android.material.R.attr.colorTertiary, Color.rgb(0x34, 0xA8, 0x53)),
                MaterialColors.getColor(this.view, com.google.android.material.R.attr.colorError, Color.rgb(0xEA, 0x43, 0x35)),
                Color.WHITE
        };
    }
}
