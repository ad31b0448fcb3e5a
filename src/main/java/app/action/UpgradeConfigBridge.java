/*
 * Uses one target three ways: as a PlaybackInfo whose error is reported to player listeners, as
 * FlacStreamMetadata for turning a time into a sample position, and as an UpgradeActivity that is
 * finished when an activity result arrives.
 */
package app.action;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.FlacStreamMetadata;

import kotlin.jvm.internal.Intrinsics;

import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

public final class UpgradeConfigBridge implements ListenerSet.Event, ActivityResultCallback {
    public final Object target;

    public UpgradeConfigBridge(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onPlayerError(((PlaybackInfo) target).error);
    }

    // BinarySearchSeeker.SeekTimestampConverter is protected, so this is not declared as one.
    public long timeUsToTargetTime(long position) {
        FlacStreamMetadata config = (FlacStreamMetadata) target;
        // Microseconds times the sample rate, divided by one million, gives a sample index clamped
        // to 0 through totalSamples - 1, e.g. 500000 at 44100 Hz gives 22050.
        return Util.constrainValue((position * config.sampleRate) / 1000000, 0L, config.totalSamples - 1);
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult event = (ActivityResult) obj;
        int i = UpgradeActivity.ZERO;
        // Any result, whatever its code, finishes the upgrade once the null check passes.
        Intrinsics.checkNotNullParameter(event, "it");
        ((UpgradeActivity) target).finishUpgrade();
    }
}
