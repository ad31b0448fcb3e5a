/*
 * A horizontal bipolar slider whose progress runs from -1 at the left end through 0 at the centre
 * to 1 at the right end. Touch events map the finger x to progress in updateProgressFromTouch.
 * setProgress stores the value, notifies the optional listener and invalidates. onDraw then paints
 * an accent fill growing from the centre toward the progress point, two inactive segments beside
 * it and a vertical marker at the progress point. Nothing is drawn and touches are not consumed
 * while the view is disabled, and the height comes from the marker length plus padding.
 */
package com.wellevel.equalizer.views;

import kotlin.math.MathKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.ranges.RangesKt;

import app.settings.EqualizerUtils;
import com.wellevel.equalizer.R;

public final class MidSeekBar extends View {
    /**
     * Kept at or above -1; only touch input also caps it at 1.
     */
    public float progress;
    public final float trackHeight;
    public final float markerWidth;
    public final float markerLength;
    public final float cornerRadius;
    public final float thumbRadius;
    public final float gap;
    public final float dotRadius;
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint markerPaint;
    public final Path trackPath;
    public final RectF trackRectF;
    public OnSeekbarListener listener;

    /** @noinspection unused*/
    public MidSeekBar(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0, 0);

        this.trackHeight = EqualizerUtils.dpToPxInt(16);
        this.markerWidth = EqualizerUtils.dpToPxInt(4);
        // The marker is three track heights tall, and onMeasure derives the view height from it.
        this.markerLength = 3 * trackHeight;
        this.cornerRadius = EqualizerUtils.dpToPxInt(2);
        // Half the track height, so corners using it form full semicircular track ends; it also
        // insets the usable track from each side.
        this.thumbRadius = trackHeight / 2;
        // Space left between the marker and the segments on either side of it.
        this.gap = EqualizerUtils.dpToPxInt(6);
        this.dotRadius = EqualizerUtils.dpToPxInt(2);

        Paint basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setStyle(Paint.Style.FILL);
        Context trackContext = this.getContext();
        basePaint.setColor(EqualizerUtils.resolveThemeAttribute(trackContext, R.attr.backgroundElevated1));

        this.trackPaint = basePaint;

        // Configured but never used for drawing
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(this.getContext().getColor(2131100619));
        strokePaint.setStrokeWidth(this.trackHeight);

        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        Context progressContext = this.getContext();
        fillPaint.setColor(EqualizerUtils.resolveThemeAttribute(progressContext, R.attr.accent));

        this.progressPaint = fillPaint;

        Paint linePaint = new Paint();

        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        Context markerContext = this.getContext();
        linePaint.setColor(EqualizerUtils.resolveThemeAttribute(markerContext, R.attr.accent));

        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(this.markerWidth);
        this.markerPaint = linePaint;
        this.trackPath = new Path();
        this.trackRectF = new RectF();
    }

    public final void updateProgressFromTouch(MotionEvent event) {
        if (event == null) {
            return;
        }

        float x = event.getX();
        // Example with no padding, width 400 and thumbRadius 24: usable width 352, centerX 24 +
        // 176 = 200, so a touch at x 288 gives (288 - 200) / 176 = 0.5, and x 10 gives about
        // -1.08, which is clamped to -1.
        float contentWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        float thumbStart = getPaddingStart() + thumbRadius;
        float availableTrackWidth = contentWidth - 2 * thumbRadius;
        float centerX = thumbStart + availableTrackWidth / 2;
        float newProgress = (x - centerX) / (availableTrackWidth / 2);

        // Touches past either end are clamped to the range -1 to 1.
        setProgress(Math.min(RangesKt.coerceAtLeast(newProgress, -1.0F), 1.0F));
    }

    public final float getProgress() {
        return progress;
    }

    public final Path getTrackPath() {
        return trackPath;
    }

    public final RectF getTrackRectF() {
        return trackRectF;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float contentWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        float trackWidth = contentWidth - 2 * thumbRadius;
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingStart();
        float leftThumbX = getPaddingStart() + thumbRadius;
        float top = getPaddingTop();
        float right = getWidth() - getPaddingEnd();
        float rightThumbX = getWidth() - getPaddingEnd() - thumbRadius;
        float bottom = getHeight() - getPaddingBottom();
        float centerX = getPaddingStart() + thumbRadius + trackWidth / 2;
        float centerY = getPaddingTop() + contentHeight / 2;
        // The same mapping inverted: in the example, progress 0.5 gives 24 + 1.5 * 176 = 288.
        float progressX = getPaddingStart() + thumbRadius + (progress + 1) * trackWidth / 2;
        float height = getHeight();
        if (isEnabled()) {
            canvas.save();
            Path path = this.trackPath;
            path.reset();
            RectF rect = this.trackRectF;
            // Everything drawn until restore is clipped to a full-width pill of track height
            // centred vertically in the view.
            rect.set(left, (float) getHeight() / 2 - (float) (this.trackHeight / 2.0F), right, (float) getHeight() / 2 + (float) (this.trackHeight / 2.0F));
            path.addRoundRect(rect, new float[]{this.thumbRadius, this.thumbRadius, this.thumbRadius, this.thumbRadius, this.thumbRadius, this.thumbRadius, this.thumbRadius, this.thumbRadius}, Path.Direction.CW);
            canvas.clipPath(path);

            // The left inactive segment ends gap short of the marker, but never further right than
            // gap left of centre. With progressX 288 and gap 18 it ends at min(270, 182) = 182. It
            // is skipped at -1, where the marker sits at the left end.
            if (progress > -1.0F) {
                rect.set(left, centerY - trackHeight / 2.0F, Math.min(Math.max(progressX - gap, left), centerX - gap), centerY + trackHeight / 2.0F);
                path.reset();
                // Radius pairs run top-left, top-right, bottom-right, bottom-left, so the outer
                // end is rounded by thumbRadius and the inner end by the small cornerRadius.
                path.addRoundRect(rect, new float[]{thumbRadius, thumbRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, thumbRadius, thumbRadius}, Path.Direction.CW);
                canvas.drawPath(path, trackPaint);
            }

            // The right inactive segment mirrors the left, measured from the right edge, and is
            // skipped at progress 1.
            if (progress < (float) 1) {
                rect.set(right, centerY - trackHeight / 2.0F, Math.max(Math.min(right, progressX + gap), centerX + gap), centerY + trackHeight / 2.0F);
                path.reset();
                path.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, thumbRadius, thumbRadius, thumbRadius, thumbRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
                canvas.drawPath(path, trackPaint);
            }

            // The accent fill runs from the centre toward the marker and stops gap short of it, so
            // it collapses to zero width when the marker is within gap of the centre; in the
            // example it spans 200 to 270.
            rect.set(centerX, centerY - trackHeight / 2, progressX < centerX ? Math.min(centerX, progressX + gap) : Math.max(centerX, progressX - gap), centerY + trackHeight / 2);
            path.reset();
            path.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            canvas.drawPath(path, progressPaint);
            canvas.restore();
            // Each round cap extends half the stroke width beyond its endpoint, so pulling both
            // ends in by markerWidth / 2 keeps the drawn line markerLength tall.
            canvas.drawLine(progressX, centerY - markerLength / 2 + markerWidth / 2, progressX, centerY + markerLength / 2 - markerWidth / 2, markerPaint);
            // The end dots are drawn after restore, so the clip does not apply to them.
            canvas.drawCircle(leftThumbX, centerY, dotRadius, progressPaint);
            canvas.drawCircle(rightThumbX, centerY, dotRadius, progressPaint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width falls back to 200 px only when the parent gives no constraint; otherwise the
        // offered size is used as is.
        int desiredWidth = 200;
        // Marker length plus vertical padding, rounded up; any size the spec gives caps it, even
        // an exact one.
        int desiredHeight = MathKt.roundToInt((float) Math.ceil(markerLength + getPaddingTop() + getPaddingBottom()));

        int resolvedWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? desiredWidth : View.MeasureSpec.getSize(widthMeasureSpec);
        int resolvedHeight = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? desiredHeight : Math.min(desiredHeight, View.MeasureSpec.getSize(heightMeasureSpec));

        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so it does not consume the gesture.
        if (!isEnabled()) {
            return isEnabled();
        } else {
            Integer action = event != null ? event.getAction() : null;
            if (action != null && action == MotionEvent.ACTION_DOWN) {
                // Keeps an enclosing parent from intercepting the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                OnSeekbarListener seekbarListener = listener;
                if (seekbarListener != null) {
                    seekbarListener.onTouchStart();
                }

                // onTouchStart fires before the first progress update. setPressed precedes it, so
                // that first onProgressChanged reports pressed as true.
                setPressed(true);
                updateProgressFromTouch(event);
            } else if (action != null && action == MotionEvent.ACTION_MOVE) {
                getParent().requestDisallowInterceptTouchEvent(true);
                updateProgressFromTouch(event);
            } else if ((action != null && action == MotionEvent.ACTION_UP) || (action != null && action == MotionEvent.ACTION_CANCEL)) {
                setPressed(false);
            }

            // Returning true for every event keeps the rest of the gesture coming to this view; a
            // null event changes nothing.
            return true;
        }
    }

    public final void setOnSeekbarListener(OnSeekbarListener listener) {
        this.listener = listener;
    }

    public final void setProgress(float value) {
        // Only the lower bound is enforced here, so a caller passing 1.5 stores 1.5. The listener
        // is called on every set, even when the value is unchanged, along with the current pressed
        // state.
        this.progress = RangesKt.coerceAtLeast(value, -1.0F);
        OnSeekbarListener seekbarListener = this.listener;
        if (seekbarListener != null) {
            seekbarListener.onProgressChanged(this.progress, isPressed());
        }

        invalidate();
    }

    public interface OnSeekbarListener {
        void onTouchStart();

        void onProgressChanged(float progress, boolean pressed);
    }
}
