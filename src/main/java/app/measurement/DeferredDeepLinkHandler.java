/*
 * Serves as a shared callback for three unrelated interfaces and keeps one untyped host that each
 * callback casts to the type it needs. It is a MeasurementApp for the deferred deep link upload
 * result, an ApplicationContextHolder for b(), and an UpgradeActivity for billing setup. An
 * instance therefore works only through the interface whose host it was built with; a call through
 * any other interface fails with a ClassCastException. The upload path checks the response, logs a
 * campaign event, stores the link and broadcasts it.
 */
package app.measurement;

import android.app.Application;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;
import com.google.android.gms.internal.consent_sdk.N4_2;

import app.backuprestore.ProductDetailsCallback;
import app.billing.BillingClient;
import app.billing.BillingClientStateListener;
import app.billing.ProductDetailsParams;
import app.consent.ApplicationContextHolder;
import util.collections.Intrinsics;
import util.iterables.Iterables;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredDeepLinkHandler implements UploadCallback, N4_2, BillingClientStateListener {
    /**
     * Cast differently by each callback; the no-argument constructor leaves it null, so every
     * callback then fails where the host is first dereferenced.
     */
    public Object host;

    public DeferredDeepLinkHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onUploadComplete(int responseCode, IOException exception, byte[] responseBody) {
        MeasurementApp host = (MeasurementApp) this.host;
        
        // Only 200, 204 and 304 with no exception count as success. Anything else, such as a 500,
        // or an IOException with code 200, is only logged as a warning.
        if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && exception == null) {
            MeasurementApp.checkReady(host.preferences);
            // The flag is set before the body is read, so an empty or malformed response still
            // sets it.
            host.preferences.deepLinkFlag.setValue(true);
            Logger logger = host.logger;
            
            if (responseBody != null && responseBody.length != 0) {
                // Decoded with the platform default charset; a body that is not a JSON object ends
                // in the JSONException branch.
                String s = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String deepLink = jsonObject.optString("deeplink", "");
                    if (TextUtils.isEmpty(deepLink)) {
                        MeasurementApp.checkLogger(logger);
                        logger.debugLog.info("Deferred Deep Link is empty.");
                        return;
                    }
                    
                    String gclid = jsonObject.optString("gclid", "");
                    String gbraid = jsonObject.optString("gbraid", "");
                    String adSource = jsonObject.optString("gad_source", "");
                    // A missing timestamp defaults to 0.0, which is stored below as the long 0.
                    double optDouble = jsonObject.optDouble("timestamp", 0.0d);
                    Bundle bundle = new Bundle();
                    EventDispatcher runner = host.runner;
                    MeasurementApp.checkReady(runner);
                    MeasurementApp runnerApp = (MeasurementApp) runner.app;
                    
                    if (!TextUtils.isEmpty(deepLink)) {
                        // Only accept the deep link if some activity can handle it
                        Context context = runnerApp.context;
                        // An empty match list means no installed activity handles the link. The
                        // code then falls through to the validation warning, which logs gclid,
                        // gbraid and the link.
                        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                        if (queryIntentActivities != null && !queryIntentActivities.isEmpty()) {
                            if (!TextUtils.isEmpty(gbraid)) {
                                bundle.putString("gbraid", gbraid);
                            }
                            if (!TextUtils.isEmpty(adSource)) {
                                bundle.putString("gad_source", adSource);
                            }
                            // gbraid and gad_source are added only when present, while gclid is
                            // always put, as an empty string when absent.
                            bundle.putString("gclid", gclid);
                            bundle.putString("_cis", "ddp");
                            host.events.logEvent("auto", "_cmp", bundle);
                            
                            if (!TextUtils.isEmpty(deepLink)) {
                                try {
                                    SharedPreferences.Editor edit = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                                    edit.putString("deeplink", deepLink);
                                    // The double is stored as its raw bits, so a reader must call
                                    // Double.longBitsToDouble on the long to get the timestamp
                                    // back.
                                    edit.putLong("timestamp", Double.doubleToRawLongBits(optDouble));
                                    // A failed commit ends the method with no log, so no broadcast
                                    // is sent for a link that was not written.
                                    if (!edit.commit()) {
                                        return;
                                    }
                                } catch (RuntimeException e) {
                                    Logger logger2 = runnerApp.logger;
                                    MeasurementApp.checkLogger(logger2);
                                    logger2.errorLog.error(e, "Failed to persist Deferred Deep Link. exception");
                                    return;
                                }
                                
                                Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                Context context2 = runnerApp.context;
                                // On API 34 and above the broadcast carries a basic
                                // BroadcastOptions bundle through BroadcastSender; older versions
                                // use the plain sendBroadcast.
                                if (Build.VERSION.SDK_INT >= 34) {
                                    BroadcastSender.sendBroadcast(context2, intent, BroadcastOptionsCompat.wrap(BroadcastOptions.makeBasic()).toBundle());
                                } else {
                                    context2.sendBroadcast(intent);
                                }
                            }
                            return;
                        }
                    }
                    
                    MeasurementApp.checkLogger(logger);
                    logger.warnLog.warn("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                } catch (JSONException e2) {
                    MeasurementApp.checkLogger(logger);
                    logger.errorLog.error(e2, "Failed to parse the Deferred Deep Link response. exception");
                }
            } else {
                MeasurementApp.checkLogger(logger);
                logger.debugLog.info("Deferred Deep Link response empty.");
            }
        } else {
            Logger logger = host.logger;
            MeasurementApp.checkLogger(logger);
            logger.warnLog.warn(Integer.valueOf(responseCode), exception, "Network Request for Deferred Deep Link failed. response, exception");
        }
    }

    @Override
    public Object b() {
        // Requires host to be an ApplicationContextHolder whose context is an Application; each
        // call creates a new g_2 from it.
        Application app = (Application) ((ApplicationContextHolder) host).context;
        return new com.google.android.gms.internal.consent_sdk.g_2(app);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // Only a zero result.a goes on; any other value queries nothing and leaves the loading
        // state unchanged.
        if (result.a == 0) {
            int stateFlags = UpgradeActivity.stateFlags;
            ProductDetailsParams.Builder builder = new ProductDetailsParams.Builder();
            UpgradeActivity activity = (UpgradeActivity) host;
            
            // Every id from the view model becomes one product of type "subs", in the same order.
            Iterable iterable = activity.getViewModel().subscriptionProductIds;
            ArrayList arrayList = new ArrayList(Iterables.collectionSizeOrDefault(iterable));
            for (Object obj : iterable) {
                ProductDetailsParams.Product.Builder productBuilder = new ProductDetailsParams.Product.Builder();
                productBuilder.productId = (String) obj;
                productBuilder.productType = "subs";
                arrayList.add(productBuilder.build());
            }
            builder.setProductList(arrayList);
            if (builder.productList == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            
            ProductDetailsParams params = new ProductDetailsParams(builder);
            
            BillingClient client = activity.billingClient;
            // Reaching the query before billingClient is assigned throws the
            // uninitialized-property exception instead of a NullPointerException.
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            
            // The callback receives the activity. Loading is switched on once the query call
            // returns.
            client.queryProductDetails(params, new ProductDetailsCallback(activity));
            activity.setLoading(true);
        }
    }

    public DeferredDeepLinkHandler() {}
}
