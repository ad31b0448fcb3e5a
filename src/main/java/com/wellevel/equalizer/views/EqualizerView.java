/*
 * Custom Android view that draws one vertical bar per value in a list of band levels, joins the
 * bar tops with a smooth curve over a gradient-filled area, and lets the user drag bars by touch.
 * Values arrive through setProgressList or through onTouchEvent and moveSlider. Both paths write
 * the same list, notify any SeekbarListener and call invalidate so that onDraw repaints.
 * onSizeChanged derives the content width and the vertical track bounds, and onDraw, buildCurve
 * and moveSlider all read those fields. The text above and below each bar comes from two
 * replaceable formatter functions that take the band index and its level.
 */
package com.wellevel.equalizer.views;

import androidx.core.content.res.ResourcesCompat;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.equalizer.R;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.ViewUtils;

import formatters.BottomValueFormatter;
import formatters.TopValueFormatter;

public final class EqualizerView extends View {
    public static final int DEFAULT_STATE = 0;

    /**
     * Band levels as fractions of the track height: 0 puts a bar's top on trackBottom and 1 puts
     * it on trackTop.
     */
    public final ArrayList progressList;
    public final float barWidth;
    public final float cornerRadius;
    public final float thumbRadius;
    public final float labelSpacing;
    public SeekbarListener seekbarListener;
    /**
     * X of the latest ACTION_DOWN. When moveOneSliderAtATime is set, moveSlider picks the band
     * from this value instead of the current touch X, so a drag stays on the band first touched.
     */
    public float touchDownX;
    /**
     * Current label size. setProgressList changes it with the band count, and onSizeChanged uses
     * it to size the label space above and below the track.
     */
    public float textSize;
    public final Paint barPaint;
    public final Paint thumbPaint;
    public final Paint curvePaint;
    public final Paint fillPaint;
    public final Paint textPaint;

    public boolean moveOneSliderAtATime;
    /**
     * Width and height inside the padding; realWidth is split evenly into one column per band.
     */
    public int realWidth;
    public int realHeight;
    /**
     * Vertical extent of the bars: the padded area less labelSpacing plus textSize at each end,
     * which leaves room for the labels. trackHeight is their difference.
     */
    public float trackTop;
    public float trackBottom;
    public float viewTop;
    public float viewBottom;
    public float trackHeight;
    public final int gradientColor;
    public final float baseTextSize;
    public final Path trackPath;
    public final Path curvePath;
    public final RectF trackRectF;
    /**
     * Vertical shader from gradientColor at trackTop to fully transparent (color 0) at
     * trackBottom, used for the area under the curve. It is tied to those two y values, so
     * onSizeChanged rebuilds it.
     */
    public LinearGradient curveGradient;
    /**
     * Label formatters, called with the band index and level for the text above and below each
     * bar.
     */
    public Function2<? super Integer, ? super Float, String> topTextValue;
    public Function2<? super Integer, ? super Float, String> bottomTextValue;
    /**
     * Reused by onDraw to measure each label so it can be centred.
     */
    public final Rect textBounds;

    public EqualizerView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0, 0);
        this.progressList = new ArrayList();
        this.barWidth = ViewUtils.dp(4);
        ViewUtils.dp(4);
        ViewUtils.dp(4);
        this.cornerRadius = this.barWidth / 2;
        ViewUtils.dp(6);
        this.thumbRadius = ViewUtils.dp(8);
        this.labelSpacing = ViewUtils.dp(16);
        this.textSize = ViewUtils.dp(12);
        Paint barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(ViewUtils.color(this.getContext(), R.attr.backgroundElevated1));
        this.barPaint = barPaint;
        Paint thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(ViewUtils.color(this.getContext(), R.attr.accent));
        this.thumbPaint = thumbPaint;
        Paint curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setColor(ViewUtils.color(this.getContext(), R.attr.accent));
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setStrokeWidth(this.barWidth);
        this.curvePaint = curvePaint;
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ViewUtils.color(this.getContext(), R.attr.accent));
        fillPaint.setAlpha(100);
        this.fillPaint = fillPaint;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ViewUtils.color(this.getContext(), R.attr.onBackground));
        textPaint.setTextSize(this.textSize);
        Typeface typeface = ResourcesCompat.getFont(this.getContext(), R.font.inter_tight);
        textPaint.setTypeface(typeface);
        this.textPaint = textPaint;
        this.gradientColor = ViewUtils.color(this.getContext(), R.attr.accent);
        // Before the first layout getWidth and getHeight return 0; onSizeChanged repeats these
        // same formulas once the view has its size.
        this.realWidth = this.getWidth() - this.getPaddingStart() - this.getPaddingEnd();
        this.realHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        this.viewTop = (float) this.getPaddingTop();
        this.viewBottom = (float) this.getHeight() - (float) this.getPaddingBottom();
        this.trackTop = this.viewTop + this.labelSpacing + this.textSize;
        this.trackBottom = (float) this.getHeight() - (float) this.getPaddingBottom() - this.labelSpacing - this.textSize;
        this.trackHeight = this.trackBottom - this.trackTop;
        this.baseTextSize = ViewUtils.dp(30);
        this.trackPath = new Path();
        this.curvePath = new Path();
        this.trackRectF = new RectF();
        this.curveGradient = new LinearGradient(0.0F, this.trackTop, 0.0F, this.trackBottom, this.gradientColor, 0, Shader.TileMode.CLAMP);
        this.topTextValue = new TopValueFormatter();
        this.bottomTextValue = new BottomValueFormatter();
        this.textBounds = new Rect();
    }

    // Builds a smooth curve through the band values, converting neighbouring points into cubic Bezier controls.
    public final void buildCurve(Path path, float xStart, float top, float xEnd, float bottom) {
        // Points are spread evenly from xStart to xEnd, and y maps level 0 to bottom and level 1
        // to top. For example, with top 40, height 200 and level 0.25 the point sits at 0.75 × 200
        // + 40 = 190.
        ArrayList points = new ArrayList();
        float height = bottom - top;
        // Index 0 is read without a check, so the list must hold at least one value; onDraw
        // returns before calling here when it is empty.
        points.add(new PointF(xStart, ((float) 1 - this.getProgressList().get(0)) * height + top));
        int size = this.getProgressList().size();
        float x = xStart;

        for (int i = 1; i < size; ++i) {
            // The step is the full span divided by size − 1 gaps. With one value the loop never
            // runs, so this division is never reached and the path is only a moveTo.
            x += (xEnd - xStart) / (float) (this.getProgressList().size() - 1);
            float y = ((float) 1 - this.getProgressList().get(i)) * height + top;
            points.add(new PointF(x, y));
        }

        path.reset();
        path.moveTo(((PointF) points.get(0)).x, ((PointF) points.get(0)).y);
        int last = points.size() - 1;

        // Each segment uses the four surrounding points, repeating the first point as prev and the
        // last as nextNext at the ends. Example: prev = curr = (0,100) and next = (60,40) give
        // ctrl1 = (10,−10), so the first control point is (10,90).
        for (int i = 0; i < last; ++i) {
            PointF prev = (PointF) (i == 0 ? points.get(i) : points.get(i - 1));
            PointF curr = (PointF) points.get(i);
            PointF next = (PointF) points.get(i + 1);
            PointF nextNext = (PointF) (i + 2 < points.size() ? points.get(i + 2) : points.get(i + 1));

            // Dividing by 6 is the usual Catmull-Rom to Bezier conversion, so the curve passes
            // through every bar top; a smaller divisor makes it swing further.
            float divisor = 6;
            PointF ctrl1 = new PointF((next.x - prev.x) / divisor, (next.y - prev.y) / divisor);
            PointF ctrl2 = new PointF((nextNext.x - curr.x) / divisor, (nextNext.y - curr.y) / divisor);
            PointF first = new PointF(curr.x + ctrl1.x, curr.y + ctrl1.y);
            PointF second = new PointF(next.x - ctrl2.x, next.y - ctrl2.y);
            path.cubicTo(first.x, first.y, second.x, second.y, next.x, next.y);
        }

    }

    public final List<Float> getProgressList() {
        // Kotlin's toList returns a list other than the one the view holds, so edits to the result
        // do not reach the view. Each call builds a new one, and onDraw and buildCurve call this
        // repeatedly.
        return CollectionsKt.toList(this.progressList);
    }

    public final void setProgressList(List<Float> value) {
        // Replaces every value. Negatives become 0 through coerceAtLeast, but no upper limit is
        // applied here, whereas moveSlider keeps levels between 0 and 1.
        ArrayList list = this.progressList;
        list.clear();
        ArrayList clamped = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
        for (Float item : value) {
            clamped.add(Float.valueOf(RangesKt.coerceAtLeast(item.floatValue(), 0.0F)));
        }
        list.addAll(clamped);

        // The listener sees the new values with the current pressed state, before the label size
        // below changes and before the redraw.
        SeekbarListener listener = this.seekbarListener;
        if (listener != null) {
            listener.onProgressChanged(this, this.getProgressList(), this.isPressed());
        }

        // Shrink the labels as more bands are shown
        int size = list.size();
        float newTextSize = this.baseTextSize;
        if (size > 1) {
            // Example: 10 bands give log10(10) + 1.4 = 2.4, so labels become baseTextSize / 2.4,
            // while a single band keeps baseTextSize.
            newTextSize /= (float) Math.log10((double) size) + 1.4F;
        }

        // trackTop and trackBottom are not recomputed here, so the space reserved for labels
        // follows the new size only at the next onSizeChanged.
        this.textSize = newTextSize;
        this.textPaint.setTextSize(newTextSize);
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cornerRadius = this.cornerRadius;
        super.onDraw(canvas);
        ArrayList list = this.progressList;
        int index = 0;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ++index) {
            float progress = ((Number) iterator.next()).floatValue();
            // Each band gets an equal column of realWidth / size after the start padding. With
            // realWidth 400 and 4 bands, band 1 spans 100 to 200 and its bar is centred at 150,
            // plus the padding.
            float xStart = (float) this.realWidth / (float) list.size() * index + this.getPaddingStart();
            float xEnd = (float) this.realWidth / (float) list.size() * (index + 1) + this.getPaddingStart();
            float xCenter = (xStart + xEnd) / 2.0F;
            float trackTop = this.trackTop;
            float barHalf = this.barWidth / 2.0F;
            float startX = xCenter - barHalf;
            float endX = barHalf + xCenter;
            float barTop = ((float) 1 - progress) * this.trackHeight + trackTop;
            Path trackPath = this.trackPath;
            trackPath.reset();
            RectF trackRectF = this.trackRectF;
            // Three shapes are layered in this order: the full-height rounded track in barPaint,
            // then the filled part from barTop down in thumbPaint, then the thumb circle.
            trackRectF.set(startX, this.trackTop, endX, this.trackBottom);
            trackPath.addRoundRect(trackRectF, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            canvas.drawPath(trackPath, this.barPaint);
            trackPath.reset();
            trackRectF.set(startX, barTop, endX, this.trackBottom);
            trackPath.addRoundRect(trackRectF, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            canvas.drawPath(trackPath, this.thumbPaint);
            canvas.drawCircle(xCenter, barTop, this.thumbRadius, this.thumbPaint);
            String topText = this.topTextValue.invoke(index, progress);
            // Labels sit half a text size inside the top or bottom padding. Subtracting the
            // bounds' exact centre from the target point centres the glyphs on xCenter and on that
            // line, instead of placing the baseline there.
            float topTextY = this.textPaint.getTextSize() / 2.0F + this.viewTop;
            this.textPaint.getTextBounds(topText, 0, topText.length(), this.textBounds);
            canvas.drawText(topText, xCenter - this.textBounds.exactCenterX(), topTextY - this.textBounds.exactCenterY(), this.textPaint);
            String bottomText = this.bottomTextValue.invoke(index, progress);
            float bottomTextY = this.viewBottom - this.textPaint.getTextSize() / 2.0F;
            this.textPaint.getTextBounds(bottomText, 0, bottomText.length(), this.textBounds);
            canvas.drawText(bottomText, xCenter - this.textBounds.exactCenterX(), bottomTextY - this.textBounds.exactCenterY(), this.textPaint);
        }

        // Guard for buildCurve, which reads the first value unchecked.
        if (list.isEmpty()) {
            return;
        }

        // The curve runs from the centre of the first column to the centre of the last: from
        // paddingStart plus half a column to width minus paddingEnd minus half a column.
        float x = (float) this.getPaddingStart() + (float) this.realWidth / (float) this.getProgressList().size() / (float) 2;
        this.buildCurve(this.curvePath, x, this.trackTop, (float) this.getWidth() - (float) this.getPaddingEnd() - (float) this.realWidth / (float) this.getProgressList().size() / (float) 2, this.trackBottom);
        canvas.drawPath(this.curvePath, this.curvePaint);
        // The path is rebuilt for the fill, then taken down to trackBottom and back along it to
        // the first centre. This closes the gradient area between the curve and the bottom of the
        // track.
        x = (float) this.getPaddingStart() + (float) this.realWidth / (float) this.getProgressList().size() / (float) 2;
        this.buildCurve(this.curvePath, x, this.trackTop, (float) this.getWidth() - (float) this.getPaddingEnd() - (float) this.realWidth / (float) this.getProgressList().size() / (float) 2, this.trackBottom);
        this.curvePath.lineTo((float) this.getWidth() - (float) this.getPaddingEnd() - (float) this.realWidth / (float) this.getProgressList().size() / (float) 2, this.trackBottom);
        this.curvePath.lineTo((float) this.getPaddingStart() + (float) this.realWidth / (float) this.getProgressList().size() / (float) 2, this.trackBottom);
        this.curvePath.lineTo((float) this.getPaddingStart() + (float) this.realWidth / (float) this.getProgressList().size() / (float) 2, this.trackTop);
        this.curvePath.close();
        this.fillPaint.setShader((Shader) this.curveGradient);
        canvas.drawPath(this.curvePath, this.fillPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputes the geometry that drawing and touch share, using the textSize in effect at
        // this moment. The gradient is rebuilt because its ends are fixed to trackTop and
        // trackBottom.
        super.onSizeChanged(w, h, oldw, oldh);
        this.realWidth = this.getWidth() - this.getPaddingStart() - this.getPaddingEnd();
        this.realHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        this.viewTop = (float) this.getPaddingTop();
        this.viewBottom = (float) this.getHeight() - (float) this.getPaddingBottom();
        this.trackTop = this.viewTop + this.labelSpacing + this.textSize;
        this.trackBottom = (float) this.getHeight() - (float) this.getPaddingBottom() - this.labelSpacing - this.textSize;
        this.trackHeight = this.trackBottom - this.trackTop;
        this.curveGradient = new LinearGradient(0.0F, this.trackTop, 0.0F, this.trackBottom, this.gradientColor, 0, Shader.TileMode.CLAMP);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to 200px when the parent leaves the size unspecified
        int desiredWidth = 200;
        int desiredHeight = 200;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED. For EXACTLY and AT_MOST the given size is used as is,
        // so an AT_MOST parent gets the full size it offers.
        int widthSize = widthMode != 0 ? MeasureSpec.getSize(widthMeasureSpec) : desiredWidth;
        int heightSize = heightMode != 0 ? MeasureSpec.getSize(heightMeasureSpec) : desiredHeight;
        this.setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false here and does not consume the event.
        if (!this.isEnabled()) {
            return this.isEnabled();
        }

        Integer action;
        if (event != null) {
            action = event.getAction();
        } else {
            action = null;
        }

        // The parent is asked not to intercept, so a scrolling container does not take the drag.
        // moveSlider runs before setPressed(true), so the onProgressChanged call for the down
        // event reports the pressed state from before this touch.
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
            SeekbarListener listener = this.seekbarListener;
            if (listener != null) {
                listener.onStartTrackingTouch(this);
            }

            this.moveSlider(event);
            this.setPressed(true);
        } else if (action != null && action == MotionEvent.ACTION_MOVE) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
            this.moveSlider(event);
        } else if (action != null && action == MotionEvent.ACTION_UP || action != null && action == MotionEvent.ACTION_CANCEL) {
            SeekbarListener listener = this.seekbarListener;
            if (listener != null) {
                listener.onStopTrackingTouch(this);
            }

            this.setPressed(false);
        }

        // Consuming every event while enabled keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Sets the level of the band under the touch from the touch's height on the track, then
     * notifies the listener and redraws.
     */
    public final void moveSlider(MotionEvent event) {
        if (event != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.touchDownX = event.getX();
            }

            float x = this.moveOneSliderAtATime ? this.touchDownX : event.getX();
            int totalPoints = this.getProgressList().size();
            if (totalPoints == 0) {
                return;
            }
            // The band index is the touch's fraction of realWidth times the band count, truncated
            // and then clamped. With realWidth 400, 4 bands and x − paddingStart = 250, 250 / 400
            // × 4 = 2.5 gives band 2. Touches left or right of the content go to the first or last
            // band.
            int index = RangesKt.coerceIn((int) ((x - (float) this.getPaddingStart()) / (float) this.realWidth * (float) totalPoints), 0, totalPoints - 1);
            // This equals (trackBottom - y) / trackHeight. It gives 0 at trackBottom and 1 at
            // trackTop, and is clamped to that range when dragged past either end.
            float y = RangesKt.coerceIn((this.trackHeight - event.getY() + this.trackTop) / this.trackHeight, 0.0F, 1.0F);

            // The list is written directly, so the label resizing in setProgressList is not
            // applied here.
            this.progressList.set(index, y);
            SeekbarListener listener = this.seekbarListener;
            if (listener != null) {
                listener.onProgressChanged(this, this.getProgressList(), this.isPressed());
            }

            this.invalidate();
        }
    }

    /**
     * Only one listener is kept: each call replaces the previous one, and passing null stops
     * notifications.
     */
    public final void setOnSeekbarListener(SeekbarListener listener) {
        this.seekbarListener = listener;
    }


    public final float getBaseTextSize() {
        return this.baseTextSize;
    }

    public final Path getTrackPath() {
        return this.trackPath;
    }

    public final Path getCurvePath() {
        return this.curvePath;
    }

    public final RectF getTrackRectF() {
        return this.trackRectF;
    }

    public final LinearGradient getCurveGradient() {
        return this.curveGradient;
    }

    public final void setCurveGradient(LinearGradient curveGradient) {
        this.curveGradient = curveGradient;
    }

    public final int getRealWidth() {
        return this.realWidth;
    }

    /**
     * realWidth feeds the column math in onDraw and moveSlider; setting it does not trigger a
     * redraw.
     */
    public final void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public final int getRealHeight() {
        return this.realHeight;
    }

    public final void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    public final float getTrackTop() {
        return this.trackTop;
    }

    /**
     * Setting trackTop, trackBottom or trackHeight alone updates neither the others, the gradient
     * nor the display. onSizeChanged overwrites them all at the next size change.
     */
    public final void setTrackTop(float trackTop) {
        this.trackTop = trackTop;
    }

    public final float getTrackBottom() {
        return this.trackBottom;
    }

    public final void setTrackBottom(float trackBottom) {
        this.trackBottom = trackBottom;
    }

    public final float getViewTop() {
        return this.viewTop;
    }

    public final void setViewTop(float viewTop) {
        this.viewTop = viewTop;
    }

    public final float getViewBottom() {
        return this.viewBottom;
    }

    public final void setViewBottom(float viewBottom) {
        this.viewBottom = viewBottom;
    }

    public final float getTrackHeight() {
        return this.trackHeight;
    }

    public final void setTrackHeight(float trackHeight) {
        this.trackHeight = trackHeight;
    }

    public final Function2<Integer, Float, String> getTopTextValue() {
        return (Function2<Integer, Float, String>) this.topTextValue;
    }

    /**
     * The new formatter is used from the next onDraw; nothing here invalidates the view.
     */
    public final void setTopTextValue(Function2<? super Integer, ? super Float, String> topTextValue) {
        this.topTextValue = topTextValue;
    }

    public final Function2<Integer, Float, String> getBottomTextValue() {
        return (Function2<Integer, Float, String>) this.bottomTextValue;
    }

    public final void setBottomTextValue(Function2<? super Integer, ? super Float, String> bottomTextValue) {
        this.bottomTextValue = bottomTextValue;
    }

    public final boolean getMoveOneSliderAtATime() {
        return this.moveOneSliderAtATime;
    }

    /**
     * This flag is read only in moveSlider, so turning it on mid-drag makes the band follow
     * touchDownX from the last down event.
     */
    public final void setMoveOneSliderAtATime(boolean moveOneSliderAtATime) {
        this.moveOneSliderAtATime = moveOneSliderAtATime;
    }

    /**
     * Callbacks for level changes and for the start and end of a drag.
     */
    public interface SeekbarListener {
        /**
         * progress is the list from getProgressList, and pressed is the view's isPressed() at the
         * moment of the change.
         */
        void onProgressChanged(EqualizerView view, List progress, boolean pressed);

        void onStartTrackingTouch(View view);

        void onStopTrackingTouch(View view);
    }
}
