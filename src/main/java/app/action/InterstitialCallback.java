package app.action;

import android.util.Log;

import app.settings.AdStatus;

import com.wellevel.equalizer.ui.activities.SplashActivity;

import components.ComponentContainer;
import components.ComponentFactory;

import mediautil.ObservableValue;

public final class InterstitialCallback implements ObservableValue.ChangeListener, ComponentFactory {
    public final Object target;

    public InterstitialCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object object, Object object1) {
        ((Integer) object).getClass();
        Integer sessionId = (Integer) object1;
        int v = sessionId;
        androidx.media3.exoplayer.d_2 player = (androidx.media3.exoplayer.d_2) target;
        player.x0();
        player.q0(1, 10, sessionId);
        player.q0(2, 10, sessionId);
        IntValueCallback intCallback = new IntValueCallback(v);
        player.m.send(21, intCallback);
    }

    /**
     * Records the interstitial result and reevaluates navigation whether it loaded or not.
     */
    public void onLoadResult(boolean loaded) {
        int defaultValue = SplashActivity.DEFAULT_VALUE;
        Log.d("SplashActivity", "Interstitial load result: " + loaded);
        AdStatus status = loaded ? AdStatus.LOADED : AdStatus.FAILED;
        SplashActivity activity = (SplashActivity) target;
        activity.interstitialStatus = status;
        activity.evaluateNavigation();
    }

    /**
     * The stored target itself is returned as the component.
     */
    @Override
    public Object create(ComponentContainer container) {
        return target;
    }
}
