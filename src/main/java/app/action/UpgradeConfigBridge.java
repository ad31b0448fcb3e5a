package app.action;

import android.os.Bundle;

import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;
import com.google.firebase.remoteconfig.internal.c_2;

public final class UpgradeConfigBridge implements common.OperationBase.Operation, receivers.AnalyticsCallback, extractor.SearchSeeker.TimestampConverter, callbacks.ActionHandler, pipeline.EventTransformer {
    public final Object target;

    public UpgradeConfigBridge(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        ((media.Playback.Listener) obj).onPlayerError(((D0.p0_2) target).f);
    }

    @Override
    public void onEvent(Bundle bundle) {
        ((crashreport.AnalyticsHolder) target).eventReceiver.onEvent(bundle);
    }

    @Override
    public long toTargetTime(long position) {
        extractor.StreamMetadata config = (extractor.StreamMetadata) target;
        return common.MediaUtil.constrainValue((position * config.sampleRate) / 1000000, 0L, config.totalSamples - 1);
    }

    @Override
    public void onResult(Object obj) {
        callbacks.ActionEvent event = (callbacks.ActionEvent) obj;
        int i = UpgradeActivity.ZERO;
        d7.j_2.f(event, "it");
        ((UpgradeActivity) target).handleResult();
    }

    @Override
    public pipeline.EventData transform(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2 result = (com.google.firebase.remoteconfig.internal.b_2) obj;
        return pipeline.EventDataFactory.of((c_2.a_2) target);
    }
}
