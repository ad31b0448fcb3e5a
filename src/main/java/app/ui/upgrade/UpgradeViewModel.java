/*
 * Holds the upgrade screen's product catalogue, selected product and purchase state, and records a
 * completed purchase. Selection and state are MutableStateFlows exposed read-only through
 * asStateFlow. Events go through a buffered channel read as a flow, so each event reaches one
 * collector and is not replayed. recordPurchase writes a flag and a timestamp to shared
 * preferences, returns the state to Idle and emits Success or Failure depending on whether a
 * purchase was in progress.
 */
package app.ui.upgrade;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.settings.AppPrefs;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.events.JsonBitmapInfoAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class UpgradeViewModel extends ViewModel {

    /**
     * Fixed-size lists from asList: entries can be replaced but adding or removing throws.
     */
    public final List<String> subscriptionProductIds;

    public final List<String> inAppProductIds;

    public final MutableStateFlow selectedProductId;

    public final StateFlow selectedProductIdFlow;

    /**
     * In the code shown, only recordPurchase writes this; other classes read purchaseStateFlow.
     */
    public final MutableStateFlow purchaseState;

    public final StateFlow purchaseStateFlow;

    public final Channel purchaseEvents;

    public final Flow purchaseEventsFlow;

    /**
     * Insertion-ordered map from product id to its PlanInfo, in the order yearly, monthly,
     * one-time.
     */
    public final LinkedHashMap productPlans;

    public UpgradeViewModel() {
        final Pair[] pairs = new Pair[3];
        pairs[0] = new Pair("product_yearly", new PlanInfo("product_yearly", "subs"));
        pairs[1] = new Pair("product_monthly", new PlanInfo("product_monthly", "subs"));
        pairs[2] = new Pair("product_one_time", new PlanInfo("product_one_time", "inapp"));

        // mapCapacity(3) sizes the table so that three entries fit without a resize.
        final LinkedHashMap planMap = new LinkedHashMap(MapsKt.mapCapacity(3));
        MapsKt.putAll(planMap, pairs);

        final List yearAndMonthly = ArraysKt.asList(new String[]{"product_yearly", "product_monthly"});
        final List oneTimeAndSale = ArraysKt.asList(new String[]{"product_one_time", "strikethrough_price"});
        // The yearly plan starts selected.
        final MutableStateFlow mutableSelected = StateFlowKt.MutableStateFlow("product_yearly");
        final StateFlow flow = FlowKt.asStateFlow(mutableSelected);
        final MutableStateFlow mutablePurchaseState = StateFlowKt.MutableStateFlow(PurchaseState.Idle.INSTANCE);
        final StateFlow purchaseStateFl = FlowKt.asStateFlow(mutablePurchaseState);
        // -2 is Channel.BUFFERED: the default capacity, suspending senders when full.
        final Channel eventChannel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        final Flow eventFlowLocal = FlowKt.receiveAsFlow(eventChannel);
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
        // The flag chosen depends on the selection at call time, not on which purchase was found.
        if (Objects.equals((String) this.selectedProductId.getValue(), "product_one_time")) {
            featurePref = "j534lk5j34l5k2j435lk";
            JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, featurePref, true);
        } else {
            featurePref = "h534j5h423k5j2h54";
            JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, featurePref, true);
        }

        // Milliseconds since the epoch; apply writes to disk in the background and does not report
        // failure.
        final long currentTime = System.currentTimeMillis();
        String key = "ak2fg1ha7dkl43hlk3h55364";
        final SharedPreferences prefs = AppPrefs.prefs;
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, currentTime);
        editor.apply();

        // Reset before the event is sent, so a collector reacting to it already sees Idle.
        this.purchaseState.setValue(PurchaseState.Idle.INSTANCE);

        // Success only when the state was Processing at the start of the acknowledge task;
        // otherwise Failure.
        final Object eventObj = wasProcessing ? UpgradeEvent.Success.INSTANCE : UpgradeEvent.Failure.INSTANCE;
        final Channel channel = this.purchaseEvents;
        // offer is trySend for Java callers; this channel is never closed, so it does not throw.
        channel.offer(eventObj);
    }
}
