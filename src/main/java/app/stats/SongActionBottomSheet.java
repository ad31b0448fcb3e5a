/*
 * Builds a bottom-sheet menu of actions for one song. The caller fills it through
 * Factory.newInstance, which packs the song fields into the fragment arguments. onCreateView
 * inflates and binds the row layout and onViewCreated copies the arguments into fields.
 * onViewCreated then fills the header and album art, shows a row for each music app package found
 * on the device, starts a like-status check and attaches one click listener per row. The binding
 * field exists only between onCreateView and onDestroyView, so anything touching the rows,
 * including updateLikeIcon, must run inside that window.
 */
package app.stats;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.binding.SettingsRowsBinding;
import app.equalizer.viewmodel.ActivityClickListener;
import app.equalizer.viewmodel.IntroClickListener;
import app.equalizer.viewmodel.MultiActionClickListener;
import app.equalizer.viewmodel.ProfileSearchClickListener;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import callbacks.SheetCallbacks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;

/**
 * Dialog fragment whose public fields act as state shared with the click listeners and coroutines
 * it creates, all of which get this instance passed in.
 */
public final class SongActionBottomSheet extends BottomSheetDialogFragment {

    /**
     * Run from onDismiss each time the sheet is dismissed, if the caller has set it.
     */
    public Function0<Unit> onDismissCallback;
    public String title;
    public String artist;
    public String album;
    public String albumArtUri;
    /**
     * Set only from the arguments in onViewCreated; showRemove controls row3's visibility, and
     * showUnlike makes the like row and the toggle act as if the song were already liked.
     */
    public boolean showRemove;
    public boolean showUnlike;
    /**
     * Never read from the arguments; ToggleLikeCoroutine sets it to true after a like, and it may
     * also be set elsewhere in the class's callers.
     */
    public boolean isLiked;
    public SheetCallbacks callbacks;
    /**
     * -1 means no song id was given, either because the arguments lacked one or because Factory's
     * defaults bit 1 was set.
     */
    public long songId;
    /**
     * Resolved against the host activity's ViewModelStore, so the sheet shares one StatsViewModel
     * with the activity instead of owning its own; it is only created on the first getValue().
     */
    public final ViewModelLazy<StatsViewModel> viewModel;
    public NoOpResultAction dismissListener;
    /**
     * Null before onCreateView and after onDestroyView; every method that reads it checks it
     * first, so a call outside that window throws instead of touching stale views.
     */
    public SettingsRowsBinding binding;

    public SongActionBottomSheet() {
        // Both lambdas call requireActivity(), which throws if they run while the fragment is
        // detached; they only run on the first viewModel.getValue().
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(StatsViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelProviderFactory());
        // Defaults used when getArguments() returns null, so title and artist are never null even
        // without arguments.
        songId = -1L;
        title = "";
        artist = "";
    }

    /**
     * Sets the like row's icon and label. showUnlike and isLiked give the same "liked" look, so a
     * sheet opened with show_unlike shows liked even while isLiked is false. This must run after
     * onCreateView and before onDestroyView(), or checkNotNull throws.
     */
    public static final void updateLikeIcon(SongActionBottomSheet sheet) {
        SettingsRowsBinding binding = sheet.binding;
        Intrinsics.checkNotNull(binding);
        // showUnlike is tested first, so a sheet opened with show_unlike never shows the unliked
        // icon.
        if (sheet.showUnlike) {
            binding.icon3.setImageResource(2131231050);
            binding.label2.setText(sheet.getString(2131952283));
        } else if (sheet.isLiked) {
            binding.icon3.setImageResource(2131231050);
            binding.label2.setText(sheet.getString(2131952283));
        } else {
            binding.icon3.setImageResource(2131231049);
            binding.label2.setText(sheet.getString(2131951904));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container (false), because the fragment machinery attaches
        // the returned view itself.
        View view = inflater.inflate(2131558452, container, false);
        // Each required child is looked up in turn; the id of the first missing one is reported below
        int missingId = 2131361846;
        LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361846);
        if (row1 != null) {
            missingId = 2131361859;
            LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361859);
            if (row2 != null) {
                missingId = 2131361866;
                LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361866);
                if (row3 != null) {
                    missingId = 2131361869;
                    LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361869);
                    if (row4 != null) {
                        missingId = 2131361871;
                        LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361871);
                        if (row5 != null) {
                            missingId = 2131361872;
                            LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361872);
                            if (row6 != null) {
                                missingId = 2131361876;
                                LinearLayout row7 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361876);
                                if (row7 != null) {
                                    missingId = 2131361877;
                                    LinearLayout row8 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361877);
                                    if (row8 != null) {
                                        missingId = 2131362207;
                                        ImageView icon1 = (ImageView) ViewBindings.findChildViewById(view, 2131362207);
                                        if (icon1 != null) {
                                            missingId = 2131362209;
                                            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(view, 2131362209);
                                            if (icon2 != null) {
                                                missingId = 2131362217;
                                                ImageView icon3 = (ImageView) ViewBindings.findChildViewById(view, 2131362217);
                                                if (icon3 != null) {
                                                    missingId = 2131362220;
                                                    ImageView icon4 = (ImageView) ViewBindings.findChildViewById(view, 2131362220);
                                                    if (icon4 != null) {
                                                        missingId = 2131362221;
                                                        ImageView icon5 = (ImageView) ViewBindings.findChildViewById(view, 2131362221);
                                                        if (icon5 != null) {
                                                            missingId = 2131362222;
                                                            ImageView icon6 = (ImageView) ViewBindings.findChildViewById(view, 2131362222);
                                                            if (icon6 != null) {
                                                                missingId = 2131362450;
                                                                LinearLayout row9 = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                        2131362450);
                                                                if (row9 != null) {
                                                                    missingId = 2131362576;
                                                                    // This child and the one checked before label3 must
                                                                    // exist, but are not kept in the binding; a layout
                                                                    // without them still fails here.
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362576)
                                                                            != null) {
                                                                        missingId = 2131362678;
                                                                        TextView label1 = (TextView) ViewBindings.findChildViewById(view,
                                                                                2131362678);
                                                                        if (label1 != null) {
                                                                            missingId = 2131362687;
                                                                            TextView label2 = (TextView) ViewBindings.findChildViewById(view,
                                                                                    2131362687);
                                                                            if (label2 != null) {
                                                                                missingId = 2131362697;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362697)
                                                                                        != null) {
                                                                                    missingId = 2131362714;
                                                                                    TextView label3 = (TextView) ViewBindings.findChildViewById(view,
                                                                                            2131362714);
                                                                                    if (label3 != null) {
                                                                                        // Reached only after all 19 lookups succeed; the
                                                                                        // cast requires the layout root to be a
                                                                                        // LinearLayout.
                                                                                        LinearLayout root = (LinearLayout) view;
                                                                                        binding = new SettingsRowsBinding(root,
                                                                                                row1, row2, row3, row4,
                                                                                                row5, row6, row7, row8,
                                                                                                icon1, icon2, icon3, icon4, icon5,
                                                                                                icon6, row9, label1, label2, label3);
                                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                        return root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId always holds the id of the lookup that returned null, so the message names the
        // first missing child rather than a later one.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view tree while it stays alive, for
        // example on the back stack.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Without arguments, every field keeps its value from the constructor or an earlier call.
        BaseBundle args = getArguments();
        if (args != null) {
            // The fallbacks match Factory's own defaults: -1 for the id, an empty string for title
            // and artist.
            songId = args.getLong("song_id", -1L);
            String tmpTitle = args.getString("title", "");
            Intrinsics.checkNotNullExpressionValue(tmpTitle, "getString(...)");
            title = tmpTitle;
            String artistStr = args.getString("artist", "");
            Intrinsics.checkNotNullExpressionValue(artistStr, "getString(...)");
            artist = artistStr;
            // Both may be null, because they have no default and Factory may store null for album.
            album = args.getString("album");
            albumArtUri = args.getString("album_art_uri");
            showRemove = args.getBoolean("show_remove", false);
            showUnlike = args.getBoolean("show_unlike", false);
        }

        SettingsRowsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);

        binding.label3.setText(title);
        binding.label1.setText(artist);
        // 0 and 8 are View.VISIBLE and View.GONE, so row3 takes no space at all when removal is
        // not offered.
        binding.row3.setVisibility(showRemove ? 0 : 8);

        String uriStr = albumArtUri;
        // A null, empty or whitespace-only URI gets a fixed placeholder image, so Glide is never
        // given an empty model.
        if (uriStr == null || StringsKt.isBlank(uriStr)) {
            binding.icon1.setImageResource(2131231019);
        } else {
            // Absolute paths are loaded as files, anything else as a URI
            Object model;
            String uriStr2 = albumArtUri;
            Intrinsics.checkNotNull(uriStr2);
            if (uriStr2.startsWith("/")) {
                String uriStr3 = albumArtUri;
                Intrinsics.checkNotNull(uriStr3);
                model = new File(uriStr3);
            } else {
                String uriStr4 = albumArtUri;
                model = Uri.parse(uriStr4);
            }
            Intrinsics.checkNotNull(model);

            // Glide.with(this) ties the request to the fragment's lifecycle, so the load is
            // cancelled if the fragment is destroyed before it finishes.
            RequestManager glide = Glide.with(this);
            ImageView iconView = binding.icon1;
            RequestBuilder<Drawable> requestBuilder = glide.load(model);
            RequestBuilder<Drawable> loadRequest = requestBuilder;
            RequestBuilder<Drawable> centerCropRequest = loadRequest.centerCrop();
            centerCropRequest.into(iconView);
        }

        // Each of the four package checks below uses the same pattern: getPackageInfo throws
        // NameNotFoundException when the package is absent, which turns the lookup into a boolean.
        PackageManager pm = requireContext().getPackageManager();
        // Reloaded from the field rather than reusing the earlier local, with a fresh null check
        // before the rows are touched.
        binding = this.binding;
        Intrinsics.checkNotNull(binding);

        Intrinsics.checkNotNull(pm);
        // Show a row with its icon for each installed music app; the section shows if any is installed
        boolean spotifyDetected;
        try {
            pm.getPackageInfo("com.spotify.music", 0);
            spotifyDetected = true;
        } catch (PackageManager.NameNotFoundException e) {
            spotifyDetected = false;
        }

        // Becomes true once any app row has been shown, and is later folded into showSection for
        // the section header row.
        boolean isIncrement;
        if (spotifyDetected) {
            // Rows are only ever made visible here; a row whose package is missing keeps the
            // visibility the layout gives it.
            binding.row6.setVisibility(0);
            try {
                // An icon that fails to load is ignored, so the row stays visible with whatever
                // icon the layout provides.
                Drawable drawable = pm.getApplicationIcon("com.spotify.music");
                binding.icon4.setImageDrawable(drawable);
            } catch (Exception e) {
            }
            isIncrement = true;
        } else {
            isIncrement = false;
        }

        boolean ytmDetected;
        try {
            pm.getPackageInfo("com.google.android.apps.youtube.music", 0);
            ytmDetected = true;
        } catch (PackageManager.NameNotFoundException e) {
            ytmDetected = false;
        }

        if (ytmDetected) {
            binding.row8.setVisibility(0);
            try {
                Drawable drawable = pm.getApplicationIcon("com.google.android.apps.youtube.music");
                binding.icon6.setImageDrawable(drawable);
            } catch (Exception e) {
            }
            isIncrement = true;
        }

        boolean appleDetected;
        try {
            pm.getPackageInfo("com.apple.android.music", 0);
            appleDetected = true;
        } catch (PackageManager.NameNotFoundException e) {
            appleDetected = false;
        }

        if (appleDetected) {
            binding.row1.setVisibility(0);
            try {
                Drawable drawable = pm.getApplicationIcon("com.apple.android.music");
                binding.icon2.setImageDrawable(drawable);
            } catch (Exception e) {
            }
            isIncrement = true;
        }

        boolean ytDetected;
        try {
            pm.getPackageInfo("com.google.android.youtube", 0);
            ytDetected = true;
        } catch (PackageManager.NameNotFoundException e) {
            ytDetected = false;
        }

        // For example, if only the first package is installed, isIncrement is true and showSection
        // starts true; if none are installed, it stays false and row9 is hidden.
        boolean showSection = isIncrement != false;
        if (ytDetected) {
            binding.row7.setVisibility(0);
            try {
                Drawable drawable = pm.getApplicationIcon("com.google.android.youtube");
                binding.icon5.setImageDrawable(drawable);
            } catch (Exception e) {
            }
            showSection = true;
        }

        // row9 is the section that holds the app rows; it is hidden when no package was found, so
        // an empty section is never shown.
        binding.row9.setVisibility(showSection ? 0 : 8);

        // Launched in the view lifecycle's scope, so the like-status check is cancelled when the
        // view is destroyed and cannot reach a null binding afterwards.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CheckLikeStatusCoroutine(this).run(continuation));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);

        // Every listener gets this sheet so it can read the song fields and call back into it; the
        // numeric first arguments select behaviour inside those shared listener classes.
        SpotifySearchClickListener spotifyClickListener = new SpotifySearchClickListener(this);
        binding.row6.setOnClickListener(spotifyClickListener);

        MultiActionClickListener multiActionClickListener = new MultiActionClickListener(1, this);
        binding.row8.setOnClickListener(multiActionClickListener);

        ProfileSearchClickListener profileSearchClickListener = new ProfileSearchClickListener(1, this);
        binding.row1.setOnClickListener(profileSearchClickListener);

        ActivityClickListener activityClickListener = new ActivityClickListener(2, this);
        binding.row7.setOnClickListener(activityClickListener);

        IntroClickListener introClickListener = new IntroClickListener(1, this);
        binding.row4.setOnClickListener(introClickListener);

        ShareClickListener shareClickListener = new ShareClickListener(this);
        binding.row5.setOnClickListener(shareClickListener);

        BottomSheetClickListener toggleClickListener = new BottomSheetClickListener(this, 0);
        // row2 holds icon3 and label2, the like row that updateLikeIcon redraws.
        binding.row2.setOnClickListener(toggleClickListener);

        PlayActionClickListener playActionClickListener = new PlayActionClickListener(this);
        // row3 is the remove row, hidden above unless show_remove was passed.
        binding.row3.setOnClickListener(playActionClickListener);
    }

    /**
     * Starts the activity for a search intent; throws as startActivity does when nothing handles
     * the intent, so callers can retry without the app package.
     */
    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The superclass handles the dismissal first, and the caller's callback runs afterwards.
        super.onDismiss(dialog);
        Function0<Unit> callback = this.onDismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public static final class Factory {
        /**
         * defaults is a bitmask where a set bit discards the matching argument: bit 1 (songId to
         * -1), 8 (album to null) and 0x40 (showUnlike to false). For example, defaults = 9 stores
         * song_id -1 and a null album, whatever was passed.
         */
        public static SongActionBottomSheet newInstance(long songId, String title, String artist, String album, String albumArtUri, boolean showRemove, boolean showUnlike, int defaults) {
            long resolvedSongId = (defaults & 1) != 0 ? -1L : songId;
            String resolvedAlbum = (defaults & 8) != 0 ? null : album;
            boolean resolvedShowUnlike = (defaults & 0x40) != 0 ? false : showUnlike;
            // Only title and artist are required to be non-null; album and albumArtUri may be
            // null, and onViewCreated handles that.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(artist, "artist");
            SongActionBottomSheet dialog = new SongActionBottomSheet();
            Bundle args = new Bundle();
            args.putLong("song_id", resolvedSongId);
            args.putString("title", title);
            args.putString("artist", artist);
            args.putString("album", resolvedAlbum);
            args.putString("album_art_uri", albumArtUri);
            args.putBoolean("show_remove", showRemove);
            args.putBoolean("show_unlike", resolvedShowUnlike);
            // Arguments survive fragment re-creation, which is why onViewCreated reads every field
            // back from them instead of relying on fields set before showing.
            dialog.setArguments(args);
            return dialog;
        }
    }
}
