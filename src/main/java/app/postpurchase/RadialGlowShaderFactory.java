package app.postpurchase;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// Builds a RadialGradient filling the ShapeDrawable's bounds on every
// resize(). Centered horizontally; the center sits 5 % of the height above
// the top edge, fading from centerColor to transparent.
public final class RadialGlowShaderFactory extends ShapeDrawable.ShaderFactory {

    public final int centerColor;

    public RadialGlowShaderFactory(int i) {
        this.centerColor = i;
    }

    @Override
    public final Shader resize(int width, int height) {
        Shader.TileMode clamp = Shader.TileMode.CLAMP;
        float f = -height;
        int i = this.centerColor;
        // Radius is 85 % of the larger side. For example, 200×400 gives center (100, -20) and
        // radius 340.
        return new RadialGradient(width / 2.0f, f * 0.05f, (width < height ? height : width) * 0.85f, i, 0, clamp);
    }
}
