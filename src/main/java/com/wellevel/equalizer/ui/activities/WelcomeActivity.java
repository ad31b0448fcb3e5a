/*
 * Shows the welcome screen: it inflates the layout, makes sure every required child view is
 * present, and wraps the views in a ConsentFormProvider kept in binding. If any view is missing,
 * it throws an exception naming that view's resource. It then attaches click listeners to the
 * continue and language buttons. On a first creation only, it hides and offsets the logo, title,
 * subtitle, body and footer. It then plays them back into place with one AnimatorSet of staggered
 * animators, and posts two runnables 1400 ms later.
 */
package com.wellevel.equalizer.ui.activities;

import callbacks.OverviewItemClickListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.os.Bundle;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ConsentFormProvider;

import com.google.android.material.button.MaterialButton;
import app.equalizer.viewmodel.IntroClickListener;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.app.AppCompatActivity;

import views.ViewFinder;

import app.equalizer.viewmodel.LanguagePickerClickListener;

import runtime.PropertyChecks;

public final class WelcomeActivity extends AppCompatActivity
{
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null until onCreate finds every required view; each later read is null-checked before
     * use.
     */
    public ConsentFormProvider binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Animator animator;
        // The superclass must run first so the activity's window and layout inflater are ready
        // before the layout is inflated.
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the root is not placed anywhere yet;
        // setContentView attaches it once all lookups pass.
        View root = getLayoutInflater().inflate(2131558443, null, false);

        // Every required child view must exist; the first missing one is reported by its resource name.
        int missingId;
        // Each failed lookup leaves this labelled block early with break and falls through to the
        // exception at its end; only a complete success reaches the return inside the block.
        lookup: {
            // missingId is set before each lookup, so when a lookup returns null it already holds
            // the id of the view that failed and the error message names it.
            missingId = 2131361896;
            ImageView logoView = (ImageView) ViewFinder.find(root, 2131361896);
            if (logoView == null) {
                break lookup;
            }
            missingId = 2131361932;
            MaterialButton languageButton = (MaterialButton) ViewFinder.find(root, 2131361932);
            if (languageButton == null) {
                break lookup;
            }
            missingId = 2131361935;
            MaterialButton continueButton = (MaterialButton) ViewFinder.find(root, 2131361935);
            if (continueButton == null) {
                break lookup;
            }
            missingId = 2131361948;
            LinearLayout footerLayout = (LinearLayout) ViewFinder.find(root, 2131361948);
            if (footerLayout == null) {
                break lookup;
            }
            missingId = 2131362003;
            LinearLayout bodyLayout = (LinearLayout) ViewFinder.find(root, 2131362003);
            if (bodyLayout == null) {
                break lookup;
            }
            missingId = 2131362166;
            View titleView = ViewFinder.find(root, 2131362166);
            if (titleView == null) {
                break lookup;
            }
            missingId = 2131362500;
            View subtitleView = ViewFinder.find(root, 2131362500);
            if (subtitleView == null) {
                break lookup;
            }
            missingId = 2131362661;
            // These two text views are only checked for presence; they are not passed to the
            // binding, so the layout must still contain them.
            if ((MaterialTextView) ViewFinder.find(root, 2131362661) == null) {
                break lookup;
            }
            missingId = 2131362667;
            if ((MaterialTextView) ViewFinder.find(root, 2131362667) == null) {
                break lookup;
            }

            // The layout's root must be a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            // The binding holds the root, the logo, both buttons, both linear layouts, and the
            // title and subtitle views; the later steps reach the views only through it.
            this.binding = new ConsentFormProvider(rootLayout, logoView, languageButton,
                    continueButton, footerLayout, bodyLayout, titleView, subtitleView);
            // The content view is set before any listeners or animations, so every later change
            // applies to views that are already in the window.
            setContentView(rootLayout);

            // Each read of binding repeats this check. throwUninitialized is expected to throw,
            // and the throw null after it ends the branch for Java's flow analysis, so current is
            // non-null below. The continue button gets an IntroClickListener built from 0 and this
            // activity.
            ConsentFormProvider current = this.binding;
            if (current == null) {

                PropertyChecks.throwUninitialized("binding");
                throw null;
            }
            ((MaterialButton) current.continueButton).setOnClickListener(
                    new IntroClickListener(0, this));

            // The language button gets a LanguagePickerClickListener that holds this activity.
            current = this.binding;
            if (current == null) {

                PropertyChecks.throwUninitialized("binding");
                throw null;
            }
            ((MaterialButton) current.languageButton).setOnClickListener(
                    new LanguagePickerClickListener(this));

            // The bundle is null only on a first creation, so a recreated activity keeps the
            // layout's default pose and does not replay the entrance.
            if (savedInstanceState == null)
            {
                // Each starting value set here matches the from-value of that view's animator
                // below, so nothing jumps when its animation begins. The title starts invisible at
                // 60 % of its size.
                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((View) current.title).setAlpha(0.0f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((View) current.title).setScaleX(0.6f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((View) current.title).setScaleY(0.6f);

                // The subtitle starts invisible, at half size, and rotated 30 degrees
                // counter-clockwise (negative View rotation).
                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((View) current.subtitle).setAlpha(0.0f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((View) current.subtitle).setScaleX(0.5f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((View) current.subtitle).setScaleY(0.5f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((View) current.subtitle).setRotation(-30.0f);

                // The logo starts invisible and shifted 80 pixels down from its laid-out position.
                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((ImageView) current.logo).setAlpha(0.0f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((ImageView) current.logo).setTranslationY(80.0f);

                // The body starts invisible and 40 pixels down.
                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((LinearLayout) current.body).setAlpha(0.0f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((LinearLayout) current.body).setTranslationY(40.0f);

                // The footer starts invisible and 60 pixels down, the largest offset after the
                // logo's.
                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((LinearLayout) current.footer).setAlpha(0.0f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                ((LinearLayout) current.footer).setTranslationY(60.0f);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                // The logo fades in from 200 ms to 800 ms after the set starts (delay 200 plus
                // duration 600).
                animator = (Animator) ObjectAnimator.ofFloat((ImageView) current.logo,
                        (Property) View.ALPHA, new float[] { 0.0f, 1.0f });

                animator.setDuration(600L);
                animator.setStartDelay(200L);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                // The logo rises from 80 to 0 between 200 ms and 900 ms.
                Animator logoTranslateY = (Animator) ObjectAnimator.ofFloat(
                        (ImageView) current.logo, (Property) View.TRANSLATION_Y,
                        new float[] { 80.0f, 0.0f });

                logoTranslateY.setDuration(700L);
                logoTranslateY.setStartDelay(200L);
                // With tension 0.8, OvershootInterpolator carries the logo slightly past 0 and
                // settles it back, a small bounce at the end of the rise.
                logoTranslateY.setInterpolator(
                        (TimeInterpolator) (new OvershootInterpolator(0.8f)));

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                // The title fades in from 400 ms to 1200 ms.
                Animator titleAlpha = (Animator) ObjectAnimator.ofFloat(
                        (View) current.title, (Property) View.ALPHA,
                        new float[] { 0.0f, 1.0f });

                titleAlpha.setDuration(800L);
                titleAlpha.setStartDelay(400L);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                Animator titleScaleX = (Animator) ObjectAnimator.ofFloat(
                        (View) current.title, (Property) View.SCALE_X,
                        new float[] { 0.6f, 1.0f });

                // The title grows from 0.6 to full size between 400 ms and 1300 ms, so it finishes
                // scaling 100 ms after it is fully opaque. The X and Y animators use the same
                // timing so the title keeps its aspect ratio.
                titleScaleX.setDuration(900L);
                titleScaleX.setStartDelay(400L);
                titleScaleX.setInterpolator(
                        (TimeInterpolator) (new DecelerateInterpolator()));

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                Animator titleScaleY = (Animator) ObjectAnimator.ofFloat(
                        (View) current.title, (Property) View.SCALE_Y,
                        new float[] { 0.6f, 1.0f });

                titleScaleY.setDuration(900L);
                titleScaleY.setStartDelay(400L);
                titleScaleY.setInterpolator(
                        (TimeInterpolator) (new DecelerateInterpolator()));

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                // The subtitle fades in from 500 ms to 1200 ms.
                Animator subtitleAlpha = (Animator) ObjectAnimator.ofFloat(
                        (View) current.subtitle, (Property) View.ALPHA,
                        new float[] { 0.0f, 1.0f });

                subtitleAlpha.setDuration(700L);
                subtitleAlpha.setStartDelay(500L);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                Animator subtitleScaleX = (Animator) ObjectAnimator.ofFloat(
                        (View) current.subtitle, (Property) View.SCALE_X,
                        new float[] { 0.5f, 1.0f });

                // The subtitle scales from 0.5 to 1 on both axes between 500 ms and 1300 ms.
                subtitleScaleX.setDuration(800L);
                subtitleScaleX.setStartDelay(500L);
                subtitleScaleX.setInterpolator(
                        (TimeInterpolator) (new DecelerateInterpolator()));

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                Animator subtitleScaleY = (Animator) ObjectAnimator.ofFloat(
                        (View) current.subtitle, (Property) View.SCALE_Y,
                        new float[] { 0.5f, 1.0f });

                subtitleScaleY.setDuration(800L);
                subtitleScaleY.setStartDelay(500L);
                subtitleScaleY.setInterpolator(
                        (TimeInterpolator) (new DecelerateInterpolator()));

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                // The subtitle turns back from -30 to 0 degrees between 500 ms and 1400 ms, the
                // longest subtitle animator.
                Animator subtitleRotation = (Animator) ObjectAnimator.ofFloat(
                        (View) current.subtitle, (Property) View.ROTATION,
                        new float[] { -30.0f, 0.0f });

                subtitleRotation.setDuration(900L);
                subtitleRotation.setStartDelay(500L);
                subtitleRotation.setInterpolator(
                        (TimeInterpolator) (new DecelerateInterpolator()));

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                // The body fades in from 700 ms to 1200 ms.
                Animator bodyAlpha = (Animator) ObjectAnimator.ofFloat(
                        (LinearLayout) current.body, (Property) View.ALPHA,
                        new float[] { 0.0f, 1.0f });

                bodyAlpha.setDuration(500L);
                bodyAlpha.setStartDelay(700L);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                Animator bodyTranslateY = (Animator) ObjectAnimator.ofFloat(
                        (LinearLayout) current.body, (Property) View.TRANSLATION_Y,
                        new float[] { 40.0f, 0.0f });

                // The body slides up from 40 to 0 between 700 ms and 1300 ms.
                bodyTranslateY.setDuration(600L);
                bodyTranslateY.setStartDelay(700L);
                bodyTranslateY.setInterpolator(
                        (TimeInterpolator) (new DecelerateInterpolator()));

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                // The footer fades in from 900 ms to 1400 ms.
                Animator footerAlpha = (Animator) ObjectAnimator.ofFloat(
                        (LinearLayout) current.footer, (Property) View.ALPHA,
                        new float[] { 0.0f, 1.0f });

                footerAlpha.setDuration(500L);
                footerAlpha.setStartDelay(900L);

                current = this.binding;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                Animator footerTranslateY = (Animator) ObjectAnimator.ofFloat(
                        (LinearLayout) current.footer, (Property) View.TRANSLATION_Y,
                        new float[] { 60.0f, 0.0f });

                // The footer slides up from 60 to 0 between 900 ms and 1500 ms, the last motion of
                // the entrance.
                footerTranslateY.setDuration(600L);
                footerTranslateY.setStartDelay(900L);
                footerTranslateY.setInterpolator(
                        (TimeInterpolator) (new DecelerateInterpolator()));

                // playTogether starts all thirteen animators at once. The stagger comes only from
                // each animator's own start delay, so changing one delay or duration moves only
                // that view's timing. The whole set ends at 1500 ms.
                AnimatorSet entranceSet = new AnimatorSet();
                entranceSet.playTogether(new Animator[] { animator, logoTranslateY,
                        titleAlpha, titleScaleX, titleScaleY, subtitleAlpha,
                        subtitleScaleX, subtitleScaleY, subtitleRotation,
                        bodyAlpha, bodyTranslateY, footerAlpha, footerTranslateY });

                // Starting the set plays the animations on the views currently in the binding.
                entranceSet.start();

                current = this.binding;
                Runnable titlePulse;
                if (current == null) {

                    PropertyChecks.throwUninitialized("binding");
                    throw null;
                }
                // A DelayedRunnable built from 2 and this activity is posted on the title view to
                // run 1400 ms from now. By then the title's animators (ending at 1300 ms) have
                // finished, while the footer's are still running.
                titlePulse = (Runnable) (new tasks.DelayedRunnable(2, this));

                ((View) current.title).postDelayed(titlePulse, 1400L);

                current = this.binding;
                if (current == null) {
                    PropertyChecks.throwUninitialized(
                            "binding");
                    throw null;
                }
                // An OverviewItemClickListener built from 1 and this activity is posted as a
                // Runnable on the subtitle view with the same 1400 ms delay, the moment the
                // subtitle's rotation ends.
                titlePulse = (Runnable
                ) (new OverviewItemClickListener(1, this));

                ((View) current.subtitle).postDelayed(titlePulse, 1400L);
            }
            // Returning here skips the missing-view exception that follows the block.
            return;
        }
        // Reached only by a break out of the block. getResourceName turns missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }
}
