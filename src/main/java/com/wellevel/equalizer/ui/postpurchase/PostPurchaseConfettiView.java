/*
 * Draws a one-shot confetti burst. startAnimation puts 50 particles at a point near the top centre
 * of the view, each with a random upward launch direction, speed, spin, palette colour and size.
 * It then runs a 2500 ms ValueAnimator from 0 to 1 whose frames go to ConfettiUpdateListener
 * together with this view. onDraw paints every particle in the shared particles list as a rotated,
 * centred rectangle, reusing one Paint. The palette is built lazily by ConfettiPalette on first
 * use, and onDetachedFromWindow cancels the running animator once the view leaves the window.
 */
package com.wellevel.equalizer.ui.postpurchase;

import app.postpurchase.ConfettiUpdateListener;

import app.events.HashUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.postpurchase.ConfettiPalette;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Iterator;

import app.settings.EqualizerUtils;

public final class PostPurchaseConfettiView extends View {
    public static final int INITIAL_VALUE = 0;

    /**
     * State of one confetti piece. Only x, y, vy, rotation and alpha can change after
     * construction; vx, rotationSpeed, colour and size are fixed at launch, and alpha starts fully
     * opaque at 255.
     */
    public static final class Particle {
        public final int color;
        public final float height;
        public int alpha;
        public float rotation;
        public final float rotationSpeed;
        public final float vx;
        public float vy;
        public final float width;
        public float x;
        public float y;

        public Particle(float x, float y, float vx, float vy, float rotation, float rotationSpeed, int color, float width, float height) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.rotation = rotation;
            this.rotationSpeed = rotationSpeed;
            this.color = color;
            this.width = width;
            this.height = height;
            this.alpha = 255;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Particle)) {
                return false;
            }
            Particle particle = (Particle) obj;
            // Compares every field, including the changing position and alpha. Float.compare
            // treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
            return Float.compare(this.x, particle.x) == 0 && Float.compare(this.y, particle.y) == 0 && Float.compare(this.vx, particle.vx) == 0 && Float.compare(this.vy, particle.vy) == 0 && Float.compare(this.rotation, particle.rotation) == 0 && Float.compare(this.rotationSpeed, particle.rotationSpeed) == 0 && this.color == particle.color && Float.compare(this.width, particle.width) == 0 && Float.compare(this.height, particle.height) == 0 && this.alpha == particle.alpha;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in through HashUtils.floatHash with multiplier 31, in the same
            // order that equals checks them, and adds colour and alpha as plain ints. Because
            // position and alpha are included, the hash changes as the particle moves.
            int result = Float.floatToIntBits(this.x) * 31;
            int withY = HashUtils.floatHash(this.y, result, 31);
            int withVx = HashUtils.floatHash(this.vx, withY, 31);
            int withVy = HashUtils.floatHash(this.vy, withVx, 31);
            int withRotation = HashUtils.floatHash(this.rotation, withVy, 31);
            int withColor = (HashUtils.floatHash(this.rotationSpeed, withRotation, 31) + this.color) * 31;
            int withWidth = HashUtils.floatHash(this.width, withColor, 31);
            return HashUtils.floatHash(this.height, withWidth, 31) + this.alpha;
        }

        @Override
        public final String toString() {
            return "Particle(x=" + this.x + ", y=" + this.y + ", vx=" + this.vx + ", vy=" + this.vy + ", rotation=" + this.rotation + ", rotationSpeed=" + this.rotationSpeed + ", color=" + this.color + ", width=" + this.width + ", height=" + this.height + ", alpha=" + this.alpha + ')';
        }
    }

    /**
     * Animator length in milliseconds; the animated value runs from 0 to 1 over this span.
     */
    public final long duration = 2500;
    public ValueAnimator animator;
    /**
     * Set back to 0 each time a new burst starts.
     */
    public long elapsedTime;
    /**
     * Yields the int[] colour palette; ConfettiPalette only runs on the first getPalette call.
     */
    public final Lazy paletteLazy;
    public final ArrayList particles = new ArrayList();
    public final Paint paint = new Paint(1);
    public final float baseSize = EqualizerUtils.dpToPx(14.0f);
    public final float spreadRadius = EqualizerUtils.dpToPx(460.0f);

    public PostPurchaseConfettiView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.paletteLazy = LazyKt.lazy(new ConfettiPalette(this));
    }

    private final int[] getPalette() {
        return (int[]) this.paletteLazy.getValue();
    }

    public final void startAnimation() {
        // A view that has not been laid out has no size to place the origin, so the call does
        // nothing: the old particles and animator are left untouched.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        this.particles.clear();
        // The launch point is the horizontal centre, 18% down from the top; for a 1080 x 2000 view
        // that is (540, 360).
        float originX = ((float) getWidth()) / 2.0f;
        float originY = ((float) getHeight()) * 0.18f;
        for (int i = 0; i < 50; i++) {
            Random.Default random = Random.Default;
            // Launch angle within the upper half-circle
            float angle = (float) Math.toRadians(random.nextFloat() * 180.0f - 90.0f - 90.0f);
            // Launch speed of 200 to 400 dp, converted to pixels, scales the unit direction into
            // vx and vy. With nextFloat 0.5 the angle is -90 degrees, so cos is 0 and sin is -1,
            // and the piece heads straight up because screen y grows downward.
            float radiusPx = EqualizerUtils.dpToPx(random.nextFloat() * 200.0f + 200.0f);
            double angleRad = angle;
            float vx = (float) Math.cos(angleRad) * radiusPx;
            float vy = (float) Math.sin(angleRad) * radiusPx;
            // Start angle 0 to 360 degrees; spin rate between -360 and 360, so pieces turn either
            // way.
            float rotation = random.nextFloat() * 360.0f;
            float rotationSpeed = (random.nextFloat() - 0.5f) * 720.0f;
            int[] palette = getPalette();
            int length = getPalette().length;
            // Picks a uniformly random palette entry; nextInt(length) throws on an empty palette.
            int color = palette[Random.Default.nextInt(length)];
            // Each piece is 5 to 7 dp wide and 8 to 11.5 dp tall.
            float width = EqualizerUtils.dpToPx(random.nextFloat() * 2.0f + 5.0f);
            float height = EqualizerUtils.dpToPx(random.nextFloat() * 3.5f + 8.0f);
            this.particles.add(new Particle(originX, originY, vx, vy, rotation, rotationSpeed, color, width, height));
        }
        // A burst still running is cancelled first, so the old animator stops driving the freshly
        // refilled list.
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.elapsedTime = 0L;
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(new float[] {0.0f, 1.0f});
        valueAnimator2.setDuration(this.duration);
        // Each frame is handed to ConfettiUpdateListener with this view. The animator is stored so
        // a later start or detach can cancel it.
        valueAnimator2.addUpdateListener(new ConfettiUpdateListener(1, this));
        valueAnimator2.start();
        this.animator = valueAnimator2;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Particles stay in the list; only the animator reference is dropped.
        this.animator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator iterator = this.particles.iterator();
        while (iterator.hasNext()) {
            Particle particle = (Particle) iterator.next();
            // Alpha is set after colour because setColor also replaces the paint's alpha with the
            // colour's own.
            this.paint.setColor(particle.color);
            this.paint.setAlpha(particle.alpha);
            // save/restore limits the translate and rotate to this particle, so the transforms do
            // not build up across the loop.
            canvas.save();
            canvas.translate(particle.x, particle.y);
            canvas.rotate(particle.rotation);
            // The rectangle is centred on the particle's position, so the rotation spins it about
            // its own centre.
            canvas.drawRect((-particle.width) / 2.0f, (-particle.height) / 2.0f, particle.width / 2.0f, particle.height / 2.0f, this.paint);
            canvas.restore();
        }
    }
}
