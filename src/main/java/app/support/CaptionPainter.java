/*
 * Paints one subtitle cue onto a Canvas. It draws either a prepared bitmap scaled into
 * bitmapBounds, or text from two prebuilt StaticLayouts with an optional background box and edge
 * effect. The constructor reads line spacing from the theme and derives stroke and shadow sizes
 * from screen density. The caller sets the other public fields before calling draw. draw sets
 * textPaint's style, color and shadow before each layout pass and clears the shadow layer
 * afterwards.
 */
package app.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class CaptionPainter {
    public Rect bitmapBounds;
    public Bitmap bitmap;
    public int offsetX;
    public int offsetY;
    public final Paint bitmapPaint;
    public final Paint fillPaint;
    public final TextPaint textPaint;
    public CharSequence text;
    public StaticLayout mainLayout;
    public StaticLayout outlineLayout;
    public float cueLine;
    public int cueLineType;
    public int cueLineAnchor;
    public float cuePosition;
    public int cuePositionAnchor;
    public float cueSize;
    public float cueBitmapHeight;
    public int backgroundColor;
    public int foregroundColor;
    public int windowColor;
    public int edgeColor;
    public float textSize;
    public float cueTextSize;
    public int edgeType;
    public Layout.Alignment alignment;
    public int bgPadding;
    public float paddingScale;
    public int parentLeft;
    public int parentTop;
    public int parentRight;
    public int parentBottom;
    public final float spacingMult;
    public final float spacingAdd;
    public final float outlineWidth;
    public final float shadowRadius;
    public final float shadowOffset;


    public CaptionPainter(Context context) {
        // A null attribute set means both values come from the context's theme; indexes 0 and 1
        // follow the order of the attribute array, with 0 and 1.0 as defaults.
        TypedArray attributes = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        this.spacingAdd = attributes.getDimensionPixelSize(0, 0);
        this.spacingMult = attributes.getFloat(1, 1.0f);
        // The TypedArray must be recycled once both values are read.
        attributes.recycle();
        // Two density-independent pixels rounded to whole pixels: at 480 dpi, 480 * 2 / 160 gives
        // 6, and at 160 dpi it gives 2.
        float strokeSize = Math.round((context.getResources().getDisplayMetrics().densityDpi * 2.0f) / 160.0f);
        this.outlineWidth = strokeSize;
        this.shadowRadius = strokeSize;
        this.shadowOffset = strokeSize;
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint();
        this.bitmapPaint = paint2;
        paint2.setAntiAlias(true);
        paint2.setFilterBitmap(true);
    }

    public final void draw(Canvas canvas, boolean isCueBox) {
        if (!isCueBox) {
            // These null checks make a bitmap cue fail fast when the bitmap or its bounds have not
            // been set.
            bitmapBounds.getClass();
            bitmap.getClass();
            // A null source rect draws the whole bitmap, scaled into bitmapBounds.
            canvas.drawBitmap(bitmap, (Rect) null, bitmapBounds, bitmapPaint);
            return;
        }
        StaticLayout mainLayout = this.mainLayout;
        StaticLayout outlineLayout = this.outlineLayout;
        // A text cue draws nothing until both layouts exist.
        if (mainLayout == null || outlineLayout == null) {
            return;
        }
        // The save count lets restoreToCount undo the translate, so later drawing on this canvas
        // is not shifted.
        int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY);
        if (Color.alpha(backgroundColor) > 0) {
            Paint fill = fillPaint;
            fill.setColor(backgroundColor);
            // The box runs bgPadding past the layout on the left and right, and covers the
            // layout's full height.
            canvas.drawRect(-bgPadding, 0.0f, mainLayout.getWidth() + bgPadding, mainLayout.getHeight(), fill);
        }
        TextPaint paint = this.textPaint;
        boolean raised = true;
        // Edge types: 1 = outline, 2 = drop shadow, 3 and 4 = shadows lit from opposite sides.
        if (edgeType == 1) {
            // The outline pass strokes outlineLayout in edgeColor with round joins; the fill pass
            // at the end then paints over its inside, so only a rim stays visible.
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(this.outlineWidth);
            paint.setColor(edgeColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            outlineLayout.draw(canvas);
        } else {
            float radius = this.shadowRadius;
            if (edgeType == 2) {
                float offset = this.shadowOffset;
                // The shadow stays on the paint and is applied by the main text draw below, offset
                // down and to the right by shadowOffset.
                paint.setShadowLayer(radius, offset, offset, edgeColor);
            } else if (edgeType == 3 || edgeType == 4) {
                if (edgeType != 3) {
                    raised = false;
                }
                // -1 is opaque white as an ARGB int: type 3 puts white up and left and edgeColor
                // down and right, and type 4 swaps them.
                int topColor = raised ? -1 : edgeColor;
                int bottomColor = raised ? edgeColor : -1;
                // Each shadow sits half the radius away; for example, radius 6 puts them at -3 and
                // +3.
                float offset = radius / 2.0f;
                paint.setColor(this.foregroundColor);
                paint.setStyle(Paint.Style.FILL);
                float negativeOffset = -offset;
                paint.setShadowLayer(radius, negativeOffset, negativeOffset, topColor);
                outlineLayout.draw(canvas);
                // This second shadow is applied by the main text draw below, while the first was
                // used only for the outlineLayout pass.
                paint.setShadowLayer(radius, offset, offset, bottomColor);
            }
        }
        paint.setColor(this.foregroundColor);
        paint.setStyle(Paint.Style.FILL);
        mainLayout.draw(canvas);
        // Clearing the shadow keeps it from carrying into the next draw made with this paint; the
        // stroke width set for outlines is not reset.
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        canvas.restoreToCount(saveCount);
    }
}
