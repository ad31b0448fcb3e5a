/*
 * Runs the upgrade screen. onCreate binds the layout views, connects a Play Billing client with
 * this activity as purchase listener, wires the plan cards and buttons, and preselects the yearly
 * plan. selectPlan stores the chosen product id in UpgradeViewModel, restyles the cards and
 * relabels the subscribe button from the view model's plan data. onPurchasesUpdated verifies each
 * completed purchase's signature, then acknowledges or records it, or else resets the purchase
 * state to Idle and posts an error event. binding and billingClient are set only in onCreate, so
 * the instance methods that use them rely on it having run, and onDestroy ends the billing
 * connection.
 */
package com.wellevel.equalizer.ui.upgrade;

import androidx.activity.result.ActivityResultLauncher;

import app.support.ActionClickListener;
import app.support.MenuClickListener;
import app.support.MultiActionClickListener;

import app.action.UpgradeCallbacks;
import app.action.UpgradeConfigBridge;

import app.events.PaddingInsetsListener;

import com.android.billingclient.api.PendingPurchasesParams;
import app.ui.upgrade.BillingConnectionListener;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.material.color.MaterialColors;

import androidx.viewbinding.ViewBindings;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.binding.UpgradeBinding;

import kotlin.jvm.functions.Function0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.wellevel.equalizer.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.android.billingclient.api.AcknowledgePurchaseParams;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.android.billingclient.api.BillingClient;

import app.equalizer.viewmodel.PermissionRequestClickListener;
import app.equalizer.viewmodel.PlanCardClickListener;
import app.equalizer.viewmodel.SettingsLinkClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import app.ui.upgrade.InAppQueryListener;
import app.ui.upgrade.ObserveViewModelCoroutineKt;
import app.ui.upgrade.PlanInfo;
import app.ui.upgrade.PurchaseState;
import app.ui.upgrade.UpgradeEvent;
import app.ui.upgrade.UpgradeViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.settings.AppPrefs;

import v4.SignatureVerifier;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

public final class UpgradeActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public static final int ZERO = 0;
    /**
     * Created on the first getViewModel call from this activity's ViewModelStore, default factory
     * and creation extras, so the same view model instance is kept across configuration changes.
     */
    private final ViewModelLazy viewModel;
    /**
     * Read from the extra_from_onboarding intent extra in onCreate. It decides which of skip and
     * back is available and which route finishUpgrade takes.
     */
    public boolean fromOnboarding;
    /**
     * Registered in the constructor, before the activity starts, as registerForActivityResult
     * requires; results go to UpgradeConfigBridge.
     */
    public final ActivityResultLauncher launcher;
    public BillingClient billingClient;
    /**
     * Null until onCreate has found every required view.
     */
    public UpgradeBinding binding;

    public UpgradeActivity() {
        // The three producers only run when the lazy is first read, not during construction, when
        // the store and factory are not yet needed.
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return UpgradeActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return UpgradeActivity.this.getViewModelStore();
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            public ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return UpgradeActivity.this.getDefaultViewModelCreationExtras();
            }
        }
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UpgradeViewModel.class), new StoreProducer(), factoryProducer, new ExtrasProducer());
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultLauncher resultLauncher = this.registerForActivityResult(contract, new UpgradeConfigBridge(this));
        this.launcher = resultLauncher;
    }

    public final UpgradeViewModel getViewModel() {
        return (UpgradeViewModel) this.viewModel.getValue();
    }

    public final void finishUpgrade() {
        // Onboarding path: writes a completion flag to AppPrefs.prefs, starts MainActivity with
        // fixed intent flags and closes this screen. Otherwise the screen finishes with result
        // code 1 for whoever launched it.
        if (this.fromOnboarding) {
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            sharedPreferences.edit().putBoolean("0nb04rd1ng_c0mpl3t3d_fl0w3q", true).apply();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(268468224);
            this.startActivity(intent);
            this.finish();
        } else {
            this.setResult(1);
            this.finish();
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only response code 0 processes the purchase list. Code 1 returns the state to Idle with
        // no message, code 7 returns to Idle and re-queries existing subscriptions, and any other
        // code resets to Idle and posts an error message.
        switch (billingResult.getResponseCode()) {
            case 0:
                if (list != null) {
                    for (Purchase purchase : list) {
                        // Pending purchases are skipped with no state change, so the screen keeps
                        // whatever purchase state it had until a later update arrives.
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                            // Ensures the view model is created before verification
                            this.getViewModel();
                            String originalJson = purchase.getOriginalJson();
                            String signature = purchase.getSignature();
                            boolean isValid = false;
                            try {
                                // An IOException from verification leaves isValid false, so it
                                // takes the same error path as a bad signature.
                                isValid = SignatureVerifier.verify(originalJson, signature);
                            } catch (IOException e) {
                            }
                            if (isValid) {
                                // A verified but unacknowledged purchase is acknowledged first,
                                // and UpgradeCallbacks receives the outcome. A purchase that is
                                // already acknowledged is recorded straight away through
                                // recordPurchase(true).
                                if (!purchase.isAcknowledged()) {
                                    String purchaseToken = purchase.getPurchaseToken();
                                    if (purchaseToken == null) {
                                        // Acknowledging needs the token, so a missing one throws
                                        // out of the listener instead of sending a request without
                                        // it.
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }
                                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchaseToken).build();
                                    this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new UpgradeCallbacks(this));
                                } else {
                                    this.getViewModel().recordPurchase(true);
                                }
                            } else {
                                // Failed verification sets the state back to Idle and posts the
                                // error string as a ShowError event. The loop goes on, so later
                                // purchases in the same list are still processed.
                                UpgradeViewModel upgradeViewModel = this.getViewModel();
                                String message = this.getString(2131952156);
                                upgradeViewModel.purchaseState.setValue(PurchaseState.Idle.INSTANCE);
                                upgradeViewModel.purchaseEvents.offer(new UpgradeEvent.ShowError(message));
                            }
                        }
                    }
                }
                break;
            case 1:
                this.getViewModel().purchaseState.setValue(PurchaseState.Idle.INSTANCE);
                break;
            case 7:
                this.getViewModel().purchaseState.setValue(PurchaseState.Idle.INSTANCE);
                // Passing true leaves the restore button enabled during this automatic re-query.
                this.queryPurchases(true);
                break;
            default:
                UpgradeViewModel upgradeViewModel = this.getViewModel();
                String message = this.getString(2131952156);
                upgradeViewModel.purchaseState.setValue(PurchaseState.Idle.INSTANCE);
                upgradeViewModel.purchaseEvents.offer(new UpgradeEvent.ShowError(message));
                break;
        }
    }

    /**
     * Stores the id in the view model, then restyles all three cards against it. The matching card
     * gets the selected stroke colour, stroke width and background, and the others get the
     * defaults. For "product_monthly" only cardMonthly is highlighted, and an id that matches none
     * of the three leaves every card in default style. Each theme colour falls back to 0 if its
     * attribute is missing.
     */
    public final void selectPlan(String productId) {
        MutableStateFlow selectedState = this.getViewModel().selectedProductId;
        selectedState.setValue(productId);
        int selectedStrokeColor = MaterialColors.getColor(this, R.attr.accent, 0);
        int defaultStrokeColor = MaterialColors.getColor(this, R.attr.upgradeCardStrokeColor, 0);
        int selectedBackgroundColor = MaterialColors.getColor(this, R.attr.upgradeCardSelectedColor, 0);
        int defaultBackgroundColor = MaterialColors.getColor(this, R.attr.backgroundElevated2, 0);
        Boolean isYearly = productId.equals("product_yearly");
        Pair yearly = new Pair<>(this.binding.cardYearly, isYearly);
        Boolean isMonthly = productId.equals("product_monthly");
        Pair monthly = new Pair<>(this.binding.cardMonthly, isMonthly);
        Boolean isOneTime = productId.equals("product_one_time");
        // Each pair couples a card with whether its product id equals the chosen one, so one loop
        // styles all three cards the same way.
        for (Pair pair : CollectionsKt.listOf(new Pair[]{yearly, monthly, new Pair<>(this.binding.cardLifetime, isOneTime)})) {
            MaterialCardView card = (MaterialCardView) pair.getFirst();
            boolean selected = (Boolean) pair.getSecond();
            card.setStrokeColor(selected ? selectedStrokeColor : defaultStrokeColor);
            card.setStrokeWidth(this.getResources().getDimensionPixelSize(selected ? 2131166083 : 2131166068));
            card.setCardBackgroundColor(selected ? selectedBackgroundColor : defaultBackgroundColor);
        }
        // The button label depends on the selected plan, so it is refreshed after every selection.
        this.updatePurchaseButtonText();
    }

    public final void updatePurchaseButtonText() {
        // Looks up the selected id in the view model's productPlans. Before the plans are loaded,
        // or for an unknown id, the lookup is null and the button keeps its current text.
        PlanInfo planInfo = (PlanInfo) this.getViewModel().productPlans.get(this.getViewModel().selectedProductId.getValue());
        if (planInfo == null) {
            return;
        }
        String freeTrialPeriod = planInfo.freeTrialPeriod;
        // Priority: a non-empty free-trial period gives the trial label without a price. Otherwise
        // the one-time product gets one price label and the subscriptions another, both formatted
        // with planInfo.priceString.
        String text = (freeTrialPeriod != null && freeTrialPeriod.length() != 0) ? this.getString(2131952221)
                : planInfo.productId.equals("product_one_time") ? this.getString(2131951684, planInfo.priceString)
                : this.getString(2131952230, planInfo.priceString);
        this.binding.btnSubscribe.setText(text);
    }

    /**
     * Shimmers the plan cards while the product details are being queried, and stops the shimmer
     * once they have arrived.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            this.binding.shimmerLayout.startShimmer();
        } else {
            this.binding.shimmerLayout.stopShimmer();
            // hideShimmer follows stopShimmer so the shimmer effect is no longer drawn over the
            // cards, not just halted.
            this.binding.shimmerLayout.hideShimmer();
        }
    }

    /**
     * Asks the billing client for existing purchases of product type "subs" only and hands the
     * result to InAppQueryListener along with the flag. When the flag is false the restore button
     * is disabled here, so further taps on it do nothing while the query runs.
     */
    public final void queryPurchases(boolean fromOnboarding) {
        if (!fromOnboarding) {
            this.binding.btnRestore.setEnabled(false);
        }
        BillingClient client = this.billingClient;
        QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
        paramsBuilder.setProductType("subs");
        client.queryPurchasesAsync(paramsBuilder.build(), new InAppQueryListener(this, fromOnboarding));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates without a parent, then looks up each required child in turn. id always holds
        // the id being looked up, so when a lookup returns null, the exception after the nested
        // ifs names exactly that view.
        View view = this.getLayoutInflater().inflate(2131558442, null, false);
        int id = 2131361931;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, 2131361931);
        if (btnBack != null) {
            id = 2131361933;
            MaterialButton btnRestore = (MaterialButton) ViewBindings.findChildViewById(view, 2131361933);
            if (btnRestore != null) {
                id = 2131361934;
                MaterialButton btnSkip = (MaterialButton) ViewBindings.findChildViewById(view, 2131361934);
                if (btnSkip != null) {
                    id = 2131361936;
                    MaterialButton btnSubscribe = (MaterialButton) ViewBindings.findChildViewById(view, 2131361936);
                    if (btnSubscribe != null) {
                        id = 2131361954;
                        MaterialCardView cardLifetime = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361954);
                        if (cardLifetime != null) {
                            id = 2131361955;
                            MaterialCardView cardMonthly = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361955);
                            if (cardMonthly != null) {
                                id = 2131361956;
                                MaterialCardView cardYearly = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361956);
                                if (cardYearly != null) {
                                    id = 2131362174;
                                    LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(view, 2131362174);
                                    if (ll != null) {
                                        id = 2131362536;
                                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, 2131362536);
                                        if (shimmerLayout != null) {
                                            id = 2131362580;
                                            LinearLayout innerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362580);
                                            if (innerLayout != null) {
                                                id = 2131362662;
                                                TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362662);
                                                if (textView1 != null) {
                                                    id = 2131362663;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362663);
                                                    if (textView2 != null) {
                                                        id = 2131362664;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362664);
                                                        if (textView3 != null) {
                                                            id = 2131362665;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362665);
                                                            if (textView4 != null) {
                                                                id = 2131362666;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362666);
                                                                if (textView5 != null) {
                                                                    id = 2131362668;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view,
                                                                            2131362668);
                                                                    if (textView6 != null) {
                                                                        id = 2131362669;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view,
                                                                                2131362669);
                                                                        if (textView7 != null) {
                                                                            id = 2131362670;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view,
                                                                                    2131362670);
                                                                            if (textView8 != null) {
                                                                                id = 2131362671;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view,
                                                                                        2131362671);
                                                                                if (textView9 != null) {
                                                                                    ScrollView root = (ScrollView) view;
                                                                                    // Reached only when all nineteen required child
                                                                                    // views were found.
                                                                                    this.binding = new UpgradeBinding(root, btnBack, btnRestore,
                                                                                            btnSkip, btnSubscribe, cardLifetime, cardMonthly, cardYearly,
                                                                                            ll, shimmerLayout, innerLayout, textView1, textView2,
                                                                                            textView3, textView4, textView5, textView6, textView7,
                                                                                            textView8, textView9);
                                                                                    this.setContentView(root);
                                                                                    // Defaults to false when the launching intent lacks
                                                                                    // the extra.
                                                                                    this.fromOnboarding = this.getIntent()
                                                                                            .getBooleanExtra("extra_from_onboarding",
                                                                                            false);
                                                                                    ViewCompat.setOnApplyWindowInsetsListener(this.binding.ll, new PaddingInsetsListener(5));
                                                                                    // Skip and back get opposite visibility values, so
                                                                                    // which one is available depends on whether the
                                                                                    // screen came from onboarding.
                                                                                    this.binding.btnSkip.setVisibility(this.fromOnboarding ? 0 : 8);
                                                                                    this.binding.btnBack.setVisibility(!this.fromOnboarding ? 0 : 8);
                                                                                    this.binding.btnSubscribe.setEnabled(false);
                                                                                    // With this activity as listener, every purchase
                                                                                    // result arrives in onPurchasesUpdated. Pending
                                                                                    // purchases are enabled for one-time products, and
                                                                                    // BillingConnectionListener receives the result of
                                                                                    // the connection setup.
                                                                                    BillingClient.Builder billingBuilder = BillingClient.newBuilder(this);
                                                                                    billingBuilder.setListener(this);
                                                                                    billingBuilder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
                                                                                    (this.billingClient = billingBuilder.build()).startConnection(new BillingConnectionListener(this));
                                                                                    this.binding.btnBack.setOnClickListener(new SettingsLinkClickListener(3, this));
                                                                                    this.binding.btnSkip.setOnClickListener(new ActionClickListener(this, 2));
                                                                                    this.binding.cardYearly.setOnClickListener(new PermissionRequestClickListener(this, 2));
                                                                                    this.binding.cardMonthly.setOnClickListener(new MenuClickListener(3, this));
                                                                                    this.binding.cardLifetime.setOnClickListener(new PlanCardClickListener(this, 2));
                                                                                    this.binding.btnSubscribe.setOnClickListener(new MultiActionClickListener(5, this));
                                                                                    this.binding.btnRestore.setOnClickListener(new PlanCardClickListener(this, 3));
                                                                                    // Observation starts before the default plan is
                                                                                    // chosen. selectPlan must run after binding is set
                                                                                    // because it restyles the bound cards.
                                                                                    ObserveViewModelCoroutineKt.observeViewModel(this);
                                                                                    this.selectPlan("product_yearly");
                                                                                    return;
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
        // Gives the resource name of the first required view that was not found, as tracked in id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // billingClient comes from onCreate; ending the connection here closes this activity's
        // link to the billing service.
        BillingClient client = this.billingClient;
        client.endConnection();
    }

    // Turns an ISO-8601 billing period such as "P1M" into a label like "1-month"
    public static String formatBillingPeriod(String period) {
        if (period == null || period.length() == 0) {
            return "";
        }
        // Matches one number-and-unit pair right after P. For a combined period such as "P1Y2M"
        // only "P1Y" matches, giving "1-year", and "P2W" gives "2-week".
        Pattern pattern = Pattern.compile("P(?:(\\d+)D|(\\d+)W|(\\d+)M|(\\d+)Y)");
        Matcher matcher = pattern.matcher(period);
        // matcher.find only checks that a match exists; the Kotlin Regex then supplies the group
        // values, in which groups that took no part in the match are empty strings.
        MatchResult match = !matcher.find(0) ? null : new Regex(pattern).find(period, 0);
        if (match == null) {
            // Text with no recognisable period is returned unchanged; "1M", which has no leading
            // P, comes back as "1M".
            return period;
        }
        // Only one alternative can match, so the first non-empty group picks the unit.
        if (match.getGroupValues().get(1).length() > 0) {
            return match.getGroupValues().get(1) + "-day";
        }
        if (match.getGroupValues().get(2).length() > 0) {
            return match.getGroupValues().get(2) + "-week";
        }
        if (match.getGroupValues().get(3).length() > 0) {
            return match.getGroupValues().get(3) + "-month";
        }
        if (match.getGroupValues().get(4).length() > 0) {
            return match.getGroupValues().get(4) + "-year";
        }
        return period;
    }

    public static final class Launcher {
        /**
         * Builds the intent that onCreate reads. Its boolean extra sets which of skip and back is
         * available and the route finishUpgrade takes.
         */
        public static Intent createIntent(Context context, boolean fromOnboarding) {
            Intent putExtra = new Intent(context, UpgradeActivity.class).putExtra("extra_from_onboarding", fromOnboarding);
            return putExtra;
        }
    }
}
