package app.ui.upgrade;

import collections.ArrayUtils;
import collections.MapFilling;
import collections.MapSizing;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.settings.AppPrefs;

import channels.BufferOverflow;
import channels.Channels;
import channels.EventChannel;

import coroutines.EmptyContext;

import flow.merge.EventFlow;
import flow.merge.MutableStateFlows;
import flow.merge.MutableValueFlow;
import flow.merge.ReadOnlyFlow;

import helpers.PreferenceWriter;

import tuples.StringPair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class UpgradeViewModel extends ViewModel {

    public final List<String> subscriptionProductIds;

    public final List<String> inAppProductIds;

    public final MutableValueFlow selectedProductId;

    public final ReadOnlyFlow selectedProductIdFlow;

    public final MutableValueFlow purchaseState;

    public final ReadOnlyFlow purchaseStateFlow;

    public final EventChannel purchaseEvents;

    public final EventFlow purchaseEventsFlow;

    public final LinkedHashMap productPlans;

    public UpgradeViewModel() {
        final StringPair[] pairs = new StringPair[3];
        pairs[0] = new StringPair("product_yearly", new PlanInfo("product_yearly", "subs"));
        pairs[1] = new StringPair("product_monthly", new PlanInfo("product_monthly", "subs"));
        pairs[2] = new StringPair("product_one_time", new PlanInfo("product_one_time", "inapp"));

        final LinkedHashMap planMap = new LinkedHashMap(MapSizing.capacity(3));
        MapFilling.putAll(planMap, pairs);

        final List yearAndMonthly = ArrayUtils.asList(new String[]{"product_yearly", "product_monthly"});
        final List oneTimeAndSale = ArrayUtils.asList(new String[]{"product_one_time", "strikethrough_price"});
        final MutableValueFlow mutableSelected = MutableStateFlows.create("product_yearly");
        final ReadOnlyFlow flow = new ReadOnlyFlow(mutableSelected);
        final MutableValueFlow mutablePurchaseState = MutableStateFlows.create(PurchaseState.Idle.INSTANCE);
        final ReadOnlyFlow purchaseStateFl = new ReadOnlyFlow(mutablePurchaseState);
        int capacity = 6;
        final EventChannel eventChannel = Channels.create(-2, capacity, null);
        final EventFlow eventFlowLocal = new EventFlow(eventChannel, EmptyContext.INSTANCE, -3, BufferOverflow.SUSPEND);
        this.productPlans = planMap;
        this.subscriptionProductIds = yearAndMonthly;
        this.inAppProductIds = oneTimeAndSale;
        this.selectedProductId = mutableSelected;
        this.selectedProductIdFlow = flow;
        this.purchaseState = mutablePurchaseState;
        this.purchaseStateFlow = purchaseStateFl;
        this.purchaseEvents = eventChannel;
        this.purchaseEventsFlow = eventFlowLocal;
    }

    public final void recordPurchase(final boolean wasProcessing) {
        String featurePref;
        if (Objects.equals((String) this.selectedProductId.getValue(), "product_one_time")) {
            featurePref = "j534lk5j34l5k2j435lk";
            PreferenceWriter.putBoolean(AppPrefs.prefs, featurePref, true);
        } else {
            featurePref = "h534j5h423k5j2h54";
            PreferenceWriter.putBoolean(AppPrefs.prefs, featurePref, true);
        }

        final long currentTime = System.currentTimeMillis();
        String key = "ak2fg1ha7dkl43hlk3h55364";
        final SharedPreferences prefs = AppPrefs.prefs;
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, currentTime);
        editor.apply();

        this.purchaseState.setValue(PurchaseState.Idle.INSTANCE);

        final Object eventObj = wasProcessing ? UpgradeEvent.Success.INSTANCE : UpgradeEvent.Failure.INSTANCE;
        final EventChannel channel = this.purchaseEvents;
        channel.trySend(eventObj);
    }
}
