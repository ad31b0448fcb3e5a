/*
 * Shows a screen after a purchase, built from a PostPurchaseConfig passed as an intent extra. The
 * screen has a coloured background with a radial glow, a title that can highlight a phrase,
 * numbered feature rows and a continue button. onCreate either posts a PostPurchaseSequence, given
 * this activity, to the main-thread handler, or calls showFinalState, which sets every view to its
 * end values and marks the sequence completed. That flag is saved with the instance state, so a
 * recreated screen skips the animation. onPause cancels posted work and registered animators, and
 * onResume then jumps to the end state if started is set but the sequence had not completed.
 */
package com.wellevel.equalizer.ui.postpurchase;

import com.google.android.material.color.MaterialColors;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevel.equalizer.R;
import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.support.ActionClickListener2;

import app.postpurchase.BackPressCallback;
import app.postpurchase.PostPurchaseConfig;
import app.postpurchase.PostPurchaseSequence;
import app.postpurchase.RadialGlowShaderFactory;


public final class PostPurchaseActivity extends AppCompatActivity {
    public boolean started;
    public View stamp;
    public View stampDot;
    public View root;
    public TextView title;
    public TextView description;
    public PostPurchaseConfig config;
    public LinearLayout channels;
    public View continueContainer;
    public View continueFill;
    public TextView continueLabelUnlocking;
    public TextView continueLabelPct;
    public TextView continueLabelFull;
    public PostPurchaseConfettiView confettiView;
    /**
     * Set to true only by showFinalState, or restored from saved state. When true in onCreate, no
     * sequence is posted.
     */
    public boolean sequenceCompleted;
    public TextView stampLabel;
    public View heroBadge;
    /**
     * One RowViews per feature line, in display order. It is cleared and rebuilt in onCreate and
     * walked by showFinalState.
     */
    public final ArrayList rows = new ArrayList();

    /**
     * Uses the main looper so that posted steps run on the UI thread. onPause removes everything
     * queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every animator added here is cancelled and dropped in onPause.
     */
    public final ArrayList animators = new ArrayList();

    public static final int defaultFlags = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpurchase);

        PostPurchaseConfig typedConfig;
        PostPurchaseConfig postPurchaseConfig;
        // API 33 and later read the config with the typed getSerializableExtra. Older versions use getSerializableExtra
        // with an instanceof check, so a missing or wrong-typed extra gives null.
        if (Build.VERSION.SDK_INT >= 33) {
            Intent intent = getIntent();
            if (intent != null) {
                 typedConfig = intent.getSerializableExtra("postpurchase_config", PostPurchaseConfig.class);
            } else {
                typedConfig = null;
            }
            postPurchaseConfig = typedConfig;
        } else {
            Intent intent = getIntent();
            Object extra = intent != null ? intent.getSerializableExtra("postpurchase_config") : null;
            postPurchaseConfig = extra instanceof PostPurchaseConfig ? (PostPurchaseConfig) extra : null;
        }
        // With no config there is nothing to show, so the screen closes before any view lookup or
        // animation.
        if (postPurchaseConfig == null) {
            finish();
            return;
        }
        this.config = postPurchaseConfig;
        this.root = findViewById(R.id.pp_root);
        stamp = findViewById(R.id.pp_stamp);
        this.stampDot = findViewById(R.id.pp_stamp_dot);
        this.stampLabel = findViewById(R.id.pp_stamp_label);
        heroBadge = findViewById(R.id.pp_hero_badge);
        this.title = findViewById(R.id.pp_title);
        this.description = findViewById(R.id.pp_description);
        channels = findViewById(R.id.pp_channels);
        continueContainer = findViewById(R.id.pp_continue_container);
        continueFill = findViewById(R.id.pp_continue_fill);
        continueLabelUnlocking = findViewById(R.id.pp_continue_label_unlocking);
        continueLabelPct = findViewById(R.id.pp_continue_label_pct);
        continueLabelFull = findViewById(R.id.pp_continue_label_full);
        this.confettiView = findViewById(R.id.pp_confetti);

        // The base layer is the theme's colorError, with 0 as the fallback. The glow takes
        // m3colorControlPressed at alpha 140 of 255, about 55% opaque.
        int heroColor = MaterialColors.getColor(this, R.attr.colorError, 0);
        int bloomAlpha = ColorUtils.setAlphaComponent(MaterialColors.getColor(this, R.attr.m3colorControlPressed, 0), 140);



        // A rectangle whose paint gets its shader from RadialGlowShaderFactory. It becomes the
        // second layer, drawn over the solid colour.
        ShapeDrawable glowDrawable = new PaintDrawable();
        glowDrawable.setShape(new RectShape());
        RadialGlowShaderFactory shaderFactory = new RadialGlowShaderFactory(bloomAlpha);
        glowDrawable.setShaderFactory(shaderFactory);


        Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(heroColor);
        layers[1] = glowDrawable;
        LayerDrawable rootBg = new LayerDrawable(layers);

        root.setBackground(rootBg);

        // Color the highlighted part of the title, if it occurs in it.
        CharSequence titleText;
        String highlight = config.titleHighlight;
        if (highlight != null && highlight.length() != 0) {
            String fullText = config.title;
            // Case-sensitive search from the start. For example, title "Pro unlocked" with
            // highlight "Pro" gives index 0 and a span from 0 to 3, with the end excluded.
            int index = StringsKt.indexOf(fullText, highlight, 0, false);
            if (index < 0) {
                titleText = config.title;
            } else {

                int heroForeground = MaterialColors.getColor(this, R.attr.m3colorOnSecondary, 0);
                String fullTitleText = config.title;
                SpannableString spannable = new SpannableString(fullTitleText);
                ForegroundColorSpan span = new ForegroundColorSpan(heroForeground);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
                // take the colour.
                spannable.setSpan(span, index, highlight.length() + index, 33);
                titleText = spannable;
            }
        } else {
            titleText = config.title;
        }
        title.setText(titleText);

        description.setText(config.description);
        stampLabel.setText(config.stampLabel);

        continueLabelUnlocking.setText(config.unlockingLabel);

        continueLabelPct.setText("00%");


        LayoutInflater layoutInflater = LayoutInflater.from(this);
        rows.clear();

        int position = 0;
        for (String lineText : config.featureLines) {
            // Numbering starts at 1 and is padded to two digits: the third line shows 03 and the
            // twelfth shows 12.
            position = position + 1;



            // Inflated with channels as the parent for layout params but not attached, because
            // addView below attaches it.
            View rowView = layoutInflater.inflate(R.layout.item_postpurchase_row, channels, false);
            TextView num = rowView.findViewById(R.id.pp_row_num);
            TextView label = rowView.findViewById(R.id.pp_row_label);
            ImageView ledOn = rowView.findViewById(R.id.pp_row_led_on);
            View divider = rowView.findViewById(R.id.pp_row_divider);

            num.setText(String.format("%02d", new Object[]{position}));
            label.setText(lineText);
            // 8 is View.GONE. Hiding the first row's divider leaves dividers only between rows.
            if (position == 1) {
                divider.setVisibility(8);
            }

            channels.addView(rowView);
            RowViews rowViews = new RowViews(rowView, label, ledOn);
            rows.add(rowViews);
        }


        continueContainer.setOnClickListener(new ActionClickListener2(4, this));


        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));


        // The stamp dot fades to 25% and back every 1.4 seconds, and -1 repeats it indefinitely.
        // Adding it to animators lets onPause stop it.
        ObjectAnimator stampPulse = ObjectAnimator.ofFloat(stampDot, "alpha", new float[]{1.0F, 0.25F, 1.0F});
        stampPulse.setDuration(1400L);
        stampPulse.setRepeatCount(-1);
        stampPulse.start();
        animators.add(stampPulse);



        if (savedInstanceState != null) {
            boolean savedCompleted = savedInstanceState.getBoolean("postpurchase_sequence_completed", false);
            sequenceCompleted = savedCompleted;
        }

        boolean completed = sequenceCompleted;
        if (!completed) {
            // Skip the animated sequence when system animations are turned off.
            ContentResolver resolver = getContentResolver();
            // Both scales default to 1.0 when the setting is absent, and either one at 0 is enough
            // to skip the sequence.
            float transitionScale = Settings.Global.getFloat(resolver, "transition_animation_scale", 1.0F);
            ContentResolver durationResolver = getContentResolver();
            float animatorScale = Settings.Global.getFloat(durationResolver, "animator_duration_scale", 1.0F);

            if (transitionScale == 0.0F || animatorScale == 0.0F) {
                showFinalState();
                return;
            } else {
                // Posted rather than run directly, so it starts on the main looper after onCreate
                // has returned and the views have been laid out.
                PostPurchaseSequence sequence = new PostPurchaseSequence(this);
                handler.post(sequence);
                return;
            }
        }

        showFinalState();
    }

    /**
     * Sets each animated view to its resting values: visible, fully opaque, no offset and scale 1.
     * It also fills the continue bar, hides the unlocking and percentage labels, and shows the CTA
     * label. 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden labels keep their space.
     * Calling it again only reapplies the same values.
     */
    public final void showFinalState() {
        stamp.setVisibility(0);
        stamp.setAlpha(1.0F);
        stamp.setTranslationY(0.0F);
        heroBadge.setVisibility(0);
        heroBadge.setAlpha(1.0F);
        heroBadge.setScaleX(1.0F);
        heroBadge.setScaleY(1.0F);
        title.setVisibility(0);
        title.setAlpha(1.0F);
        title.setTranslationY(0.0F);
        description.setVisibility(0);
        description.setAlpha(1.0F);
        channels.setVisibility(0);
        channels.setAlpha(1.0F);

        for (RowViews row : (ArrayList<RowViews>) rows) {
            row.container.setVisibility(0);
            row.container.setAlpha(1.0F);
            row.container.setTranslationX(0.0F);
            row.label.setAlpha(1.0F);
            row.ledOn.setScaleX(1.0F);
            row.ledOn.setScaleY(1.0F);
        }

        continueFill.setScaleX(1.0F);
        continueLabelUnlocking.setAlpha(0.0F);
        continueLabelPct.setAlpha(0.0F);
        continueLabelUnlocking.setVisibility(4);
        continueLabelPct.setVisibility(4);
        continueLabelFull.setText(config.ctaLabel);
        continueLabelFull.setVisibility(0);
        continueLabelFull.setAlpha(1.0F);

        sequenceCompleted = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A pause cancels the handler posts and animators partway through, so resuming jumps to
        // the end instead of leaving views half-animated.
        if (started && !sequenceCompleted) {
            showFinalState();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler, including a
        // posted sequence.
        handler.removeCallbacksAndMessages(null);
        for (Animator animator : (ArrayList<Animator>) animators) {
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // onCreate reads this flag back to skip the sequence after recreation.
        outState.putBoolean("postpurchase_sequence_completed", sequenceCompleted);
    }

    /**
     * Holds the container, label and ledOn views of one feature row. Equality compares all three,
     * and the hash combines them in order as ((container × 31) + label) × 31 + ledOn.
     */
    public static final class RowViews {
        public final View container;

        public final TextView label;
        public final ImageView ledOn;

        public RowViews(View container, TextView label, ImageView ledOn) {
            this.container = container;
            this.label = label;
            this.ledOn = ledOn;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RowViews)) {
                return false;
            }
            RowViews that = (RowViews) other;
            if (!Intrinsics.areEqual(container, that.container)) {
                return false;
            }
            if (!Intrinsics.areEqual(label, that.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(ledOn, that.ledOn)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return ledOn.hashCode() + ((label.hashCode() + (container.hashCode() * 31)) * 31);
        }

        @Override
        public final String toString() {
            return "RowViews(container=" + container + ", label=" + label + ", ledOn=" + ledOn + ")";
        }
    }
}
