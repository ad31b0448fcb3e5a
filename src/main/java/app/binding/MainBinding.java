/*
 * Binds the main screen in one pass. inflate inflates activity_main and hands the tree to bind,
 * which looks up each required view by id through find and passes them, in parameter order, to the
 * private constructor. Every field is final and set once, so a new tree needs a new binding. A
 * missing id stops binding with a NullPointerException naming that id, and a view of the wrong
 * type fails with a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.views.CardSwitchLayout;
import com.wellevel.equalizer.views.EqualizerView;
import com.wellevel.equalizer.views.MidSeekBar;
import com.wellevel.equalizer.views.TitleSeekbarLayout;
import com.wellevel.equalizer.views.TitleSubtitleLayout;

/**
 * Views of the main equalizer screen (layout activity_main). The root CoordinatorLayout is also
 * the snackbar anchor.
 */
public final class MainBinding implements ViewBinding {
    /**
     * This is the top view of the layout; because bind casts the inflated root to
     * CoordinatorLayout, the layout's root must be one.
     */
    public final CoordinatorLayout root;
    /**
     * Same object as root, not a separate child view.
     */
    public final CoordinatorLayout snackbarAnchor;
    /** Title and, below it, the name of the current profile. */
    public final TitleSubtitleLayout toolbar;
    public final ImageButton menuButton;
    /** Which player's audio session the effects are attached to. */
    public final TextView attachedInfo;

    /** Rate-me prompt: three texts and its two buttons. */
    public final LinearLayout troubleshootPanel;
    public final TextView headline;
    public final TextView subline;
    public final TextView hint;
    public final MaterialButton feedbackButton;
    public final MaterialButton troubleshootButton;

    public final CardSwitchLayout eqCard;
    public final MaterialAutoCompleteTextView presetDropdown;
    public final EqualizerView equalizerView;
    public final MaterialButton eqResetButton;

    public final CardSwitchLayout bassBoostCard;
    public final TitleSeekbarLayout bassBoostSlider;

    public final CardSwitchLayout virCard;
    public final TitleSeekbarLayout virSlider;

    public final CardSwitchLayout loudnessCard;
    public final TitleSeekbarLayout loudnessSlider;
    public final TitleSeekbarLayout loudnessThresholdSlider;
    public final TitleSeekbarLayout loudnessRatioSlider;
    public final TitleSeekbarLayout loudnessAttackTimeSlider;
    public final TitleSeekbarLayout loudnessReleaseTimeSlider;

    /** Reverb: the slider picks one of the reverb presets. */
    public final CardSwitchLayout reverbCard;
    /**
     * Named after its layout id R.id.seekbar, which bind looks up; renaming the field does not
     * change the id.
     */
    public final TitleSeekbarLayout seekbar;

    public final CardSwitchLayout channelBalCard;
    public final MidSeekBar channelBalSeekbar;
    public final TextView loudnessLabelText;
    public final TextView loudnessLabelNegativeText;
    public final View levelIndicator;
    public final MaterialButton channelBalResetButton;

    public final TitleSeekbarLayout volumeSeekbar;

    /**
     * Parameters follow the order in which bind passes its find results, so a new view must be
     * added at the same position in both places.
     */
    private MainBinding(CoordinatorLayout root, TitleSubtitleLayout toolbar, ImageButton menuButton,
            TextView attachedInfo, LinearLayout troubleshootPanel, TextView headline,
            TextView subline, TextView hint, MaterialButton feedbackButton,
            MaterialButton troubleshootButton, CardSwitchLayout eqCard,
            MaterialAutoCompleteTextView presetDropdown, EqualizerView equalizerView,
            MaterialButton eqResetButton, CardSwitchLayout bassBoostCard,
            TitleSeekbarLayout bassBoostSlider, CardSwitchLayout virCard,
            TitleSeekbarLayout virSlider, CardSwitchLayout loudnessCard,
            TitleSeekbarLayout loudnessSlider, TitleSeekbarLayout loudnessThresholdSlider,
            TitleSeekbarLayout loudnessRatioSlider, TitleSeekbarLayout loudnessAttackTimeSlider,
            TitleSeekbarLayout loudnessReleaseTimeSlider, CardSwitchLayout reverbCard,
            TitleSeekbarLayout seekbar, CardSwitchLayout channelBalCard,
            MidSeekBar channelBalSeekbar, TextView loudnessLabelText,
            TextView loudnessLabelNegativeText, View levelIndicator,
            MaterialButton channelBalResetButton, TitleSeekbarLayout volumeSeekbar) {
        this.root = root;
        // Aliases root, so snackbar code and layout code share one CoordinatorLayout.
        this.snackbarAnchor = root;
        this.toolbar = toolbar;
        this.menuButton = menuButton;
        this.attachedInfo = attachedInfo;
        this.troubleshootPanel = troubleshootPanel;
        this.headline = headline;
        this.subline = subline;
        this.hint = hint;
        this.feedbackButton = feedbackButton;
        this.troubleshootButton = troubleshootButton;
        this.eqCard = eqCard;
        this.presetDropdown = presetDropdown;
        this.equalizerView = equalizerView;
        this.eqResetButton = eqResetButton;
        this.bassBoostCard = bassBoostCard;
        this.bassBoostSlider = bassBoostSlider;
        this.virCard = virCard;
        this.virSlider = virSlider;
        this.loudnessCard = loudnessCard;
        this.loudnessSlider = loudnessSlider;
        this.loudnessThresholdSlider = loudnessThresholdSlider;
        this.loudnessRatioSlider = loudnessRatioSlider;
        this.loudnessAttackTimeSlider = loudnessAttackTimeSlider;
        this.loudnessReleaseTimeSlider = loudnessReleaseTimeSlider;
        this.reverbCard = reverbCard;
        this.seekbar = seekbar;
        this.channelBalCard = channelBalCard;
        this.channelBalSeekbar = channelBalSeekbar;
        this.loudnessLabelText = loudnessLabelText;
        this.loudnessLabelNegativeText = loudnessLabelNegativeText;
        this.levelIndicator = levelIndicator;
        this.channelBalResetButton = channelBalResetButton;
        this.volumeSeekbar = volumeSeekbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the tree stays detached and the
     * root's XML layout params are not applied until the caller adds it, for example through
     * setContentView.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * Expects the root of an activity_main tree. Each find searches below view, and the arguments
     * are listed in the constructor's parameter order.
     */
    public static MainBinding bind(View view) {
        return new MainBinding((CoordinatorLayout) view,
                find(view, R.id.toolbar), find(view, R.id.menu_button),
                find(view, R.id.attached_info), find(view, R.id.troubleshoot_panel),
                find(view, R.id.headline), find(view, R.id.subline), find(view, R.id.hint),
                find(view, R.id.feedback_button), find(view, R.id.troubleshoot_button),
                find(view, R.id.eq_card), find(view, R.id.preset_dropdown),
                find(view, R.id.equalizer_view), find(view, R.id.eq_reset_button),
                find(view, R.id.bass_boost_card), find(view, R.id.bass_boost_slider),
                find(view, R.id.vir_card), find(view, R.id.vir_slider),
                find(view, R.id.loudness_card), find(view, R.id.loudness_slider),
                find(view, R.id.loudness_threshold_slider), find(view, R.id.loudness_ratio_slider),
                find(view, R.id.loudness_attack_time_slider),
                find(view, R.id.loudness_release_time_slider),
                find(view, R.id.reverb_card), find(view, R.id.seekbar),
                find(view, R.id.channel_bal_card), find(view, R.id.channel_bal_seekbar),
                find(view, R.id.loudness_label_text), find(view, R.id.loudness_label_negative_text),
                find(view, R.id.level_indicator), find(view, R.id.channel_bal_reset_button),
                find(view, R.id.volume_seekbar));
    }

    /** Like a generated binding, a missing view fails with the name of its id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findChildViewById checks the children of root and their descendants, so the root itself
        // never matches an id.
        View view = ViewBindings.findChildViewById(root, id);
        // A null result means no view below root has this id.
        if (view == null) {
            // getResourceName gives a name of the form package:id/toolbar, so the error points at
            // the exact id.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast is unchecked here. It is only verified where bind passes the result to a typed
        // constructor parameter, so a mismatched view type throws ClassCastException there.
        return (T) view;
    }
}
