/*
 * Turns one View click into one of five unrelated actions, chosen by actionId, with target cast to
 * the type each branch needs. Id 1 opens a gain value editor through the main view model, and id 2
 * opens notification settings. Id 3 fills an off-screen card with listening totals and up to five
 * top songs, then shares it as an image. Id 4 opens the profiles help page and logs an event. Id 5
 * builds billing flow parameters for the selected plan and launches the purchase. A target of the
 * wrong type throws ClassCastException only when clicked.
 */
package app.support;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.LoudnessRatioGainClickedContinuation;
import app.equalizer.LabelValueIntData;
import app.presets.ItemListFragment;
import app.presets.ValueDialogFragment;
import app.settings.AnalyticsLogger;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import items.RankedSongItem;
import app.stats.StatsFabFragment;
import app.stats.BitmapUtils;
import app.ui.upgrade.PlanInfo;
import app.ui.upgrade.PurchaseState;
import app.ui.upgrade.UpgradeViewModel;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;
import com.wellevel.equalizer.PlaybackStatsRepository.DurationFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Click listener whose behaviour is chosen by actionId and applied to target.
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and it must agree with the runtime type of target.
     */
    public final int actionId;
    public final Object target;

    public MultiActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 1 to 5 have their own branches. Any other id does nothing.
        switch (this.actionId) {
            case 1:
                int mainRequestCode = MainActivity.requestCode;
                MainActivity mainActivity = (MainActivity) this.target;
                EqualizerViewModel viewModel = mainActivity.getViewModel();
                int id = view.getId();
                ValueDialogFragment.ValueType valueType = ValueDialogFragment.ValueType.VALUE_DB;
                List<LabelValueIntData> entries = EqualizerUtils.entries;
                // A stored value f becomes f*9+1, so 0 gives 1.0, 0.5 gives 5.5 and 1 gives 10.0.
                // The 1.0 and 10.0 passed on the next line are the ends of this range.
                float customGain = AppPrefs.getCustomGain() * 9.0f + 1.0f;
                ValueDialogFragment.ValueInitModel valueInitModel = new ValueDialogFragment.ValueInitModel(valueType, (double) customGain, 1.0d, 10.0d, 1.0d, true, id, 10.0d);
                // Launched in the view model's scope, so it is cancelled when the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoudnessRatioGainClickedContinuation(viewModel, valueInitModel, null));
                return;
            case 2:
                int permissionsRequestCode = PermissionsActivity.defaultFlags;
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;
                permissionsActivity.openNotificationSettings();
                return;
            case 3:
                StatsFabFragment statsFabFragment = (StatsFabFragment) this.target;
                Context context = statsFabFragment.getContext();
                // pendingResult is cast below to Iterable and List and its elements to
                // RankedSongItem, so it must hold a list of those items.
                Object topSongs = statsFabFragment.pendingResult;
                // Each LiveData is read once through getValue() and unboxed via Number. A null
                // value throws NullPointerException at longValue().
                long totalDuration = ((Number) statsFabFragment.getStatsViewModel().getTotalDuration().getValue()).longValue();
                long weekDuration = ((Number) statsFabFragment.getStatsViewModel().getWeekDuration().getValue()).longValue();
                long monthDuration = ((Number) statsFabFragment.getStatsViewModel().getMonthDuration().getValue()).longValue();
                long allTimeDuration = ((Number) statsFabFragment.getStatsViewModel().getAllTimeDuration().getValue()).longValue();
                AnalyticsLogger.logEvent("share_overview_image", null, null, 254);
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with no parent, so the card is never added to the screen and exists
                // only to be captured as a bitmap.
                View shareView = inflater.inflate(R.layout.layout_stats_share_card, (ViewGroup) null);
                ((TextView) shareView.findViewById(R.id.txtTotal)).setText(DurationFormatter.formatDuration(totalDuration));
                ((TextView) shareView.findViewById(R.id.txtWeek)).setText(DurationFormatter.formatDuration(weekDuration));
                ((TextView) shareView.findViewById(R.id.txtMonth)).setText(DurationFormatter.formatDuration(monthDuration));
                ((TextView) shareView.findViewById(R.id.txtYear)).setText(DurationFormatter.formatDuration(allTimeDuration));
                LinearLayout songsLayout = (LinearLayout) shareView.findViewById(R.id.layoutShareSongs);
                // take(…, 5) caps the card at five songs, and a shorter list gives fewer rows.
                Iterator it = CollectionsKt.take((Iterable) topSongs, 5).iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        // Checks the full list, which is empty exactly when the taken slice is. An
                        // empty list hides the songs section (8 is View.GONE) before capture.
                        if (((List) topSongs).isEmpty()) {
                            ((LinearLayout) shareView.findViewById(R.id.songsSection)).setVisibility(8);
                        }
                        // Capture runs only after the loop has added every row, so the shared
                        // image includes them all.
                        BitmapUtils.shareBitmail(context, BitmapUtils.captureView(shareView), "listening_stats.png");
                        return;
                    }
                    Object next = it.next();
                    // Ranks start at 1: the first item is shown as "1. " followed by its title.
                    int rank = index + 1;
                    // Guards against the index wrapping past Integer.MAX_VALUE. With at most five
                    // items it cannot trigger.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    RankedSongItem rankedSongItem = (RankedSongItem) next;
                    // The parent is passed for layout params with attachToRoot false, so the later
                    // addView is what attaches the row.
                    View songView = inflater.inflate(R.layout.item_stats_share_song, songsLayout, false);
                    ((TextView) songView.findViewById(R.id.txtTitle)).setText(rank + ". " + rankedSongItem.title);
                    TextView artistView = (TextView) songView.findViewById(R.id.txtArtist);
                    String duration = DurationFormatter.formatDuration(rankedSongItem.durationMs);
                    // The second line reads artist, a bullet, then the formatted duration.
                    artistView.setText(rankedSongItem.artist + " \u2022 " + duration);
                    ImageView imageView = (ImageView) songView.findViewById(R.id.imgArt);
                    BitmapUtils.loadImageInto(context, rankedSongItem.coverPath, imageView);
                    songsLayout.addView(songView);
                    index = rank;
                }
            case 4:
                List<LabelValueIntData> profileEntries = EqualizerUtils.entries;
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                Context fragmentContext = itemListFragment.getContext();
                String url = "https://appdocs.example/user-guide/#profiles";
                // The help page opens in a Custom Tab with the fragment's context. The analytics
                // event is logged after the tab is requested.
                EqualizerUtils.openCustomTab(fragmentContext, url);
                AnalyticsLogger.logEvent("eq_profile_wiki_opened", null, null, 254);
                return;
            case 5:
                UpgradeActivity upgradeActivity = (UpgradeActivity) this.target;
                BillingFlowParams billingFlowParams = null;
                int upgradeRequestCode = UpgradeActivity.ZERO;
                UpgradeViewModel upgradeViewModel = upgradeActivity.getViewModel();
                // Looks up the plan for the selected product id. A missing plan or null
                // productDetails leaves billingFlowParams null, and the click then does nothing.
                PlanInfo planInfo = (PlanInfo) upgradeViewModel.productPlans.get(upgradeViewModel.selectedProductId.getValue());
                if (planInfo != null) {
                    ProductDetails productDetails = planInfo.productDetails;
                    if (productDetails != null) {
                        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        builder.setProductDetails(productDetails);
                        String offerToken = planInfo.offerToken;
                        // offerToken is preferred, and baseOfferToken is used only when offerToken
                        // is null or empty. When both are empty, no offer token is set.
                        if (offerToken == null || offerToken.length() == 0) {
                            String baseOfferToken = planInfo.baseOfferToken;
                            if (!(baseOfferToken == null || baseOfferToken.length() == 0)) {
                                String selectedBaseToken = planInfo.baseOfferToken;
                                // The field was just checked non-empty, so this throw is not
                                // reached from this path.
                                if (TextUtils.isEmpty(selectedBaseToken)) {
                                    throw new IllegalArgumentException("offerToken can not be empty");
                                }
                                builder.setOfferToken(selectedBaseToken);
                            }
                        } else {
                            String selectedToken = planInfo.offerToken;
                            if (TextUtils.isEmpty(selectedToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            builder.setOfferToken(selectedToken);
                        }
                        {
                            // The list always has one element, so the empty-list exception below
                            // is not reached from here.
                            List<BillingFlowParams.ProductDetailsParams> paramsList = CollectionsKt.listOf(builder.build());
                            ArrayList arrayList = new ArrayList(paramsList);
                            boolean isEmpty = arrayList.isEmpty();
                            if (!isEmpty) {
                                billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(arrayList).build();
                                boolean hasOldPurchase = false;
                                // Both checks test null, so hasOldPurchase stays false and the
                                // conflict exception below is not reached.
                                if (!TextUtils.isEmpty((CharSequence) null) || !TextUtils.isEmpty((CharSequence) null)) {
                                    hasOldPurchase = true;
                                }
                                boolean externalIdEmpty = TextUtils.isEmpty((CharSequence) null);
                                if (hasOldPurchase && !externalIdEmpty) {
                                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                }
                            } else {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }
                        }
                    }
                }
                if (billingFlowParams != null) {
                    // The state switches to Processing before launchBillingFlow, so the screen
                    // shows a pending purchase while the billing sheet opens.
                    upgradeActivity.getViewModel().purchaseState.setValue(PurchaseState.Processing.INSTANCE);
                    BillingClient billingClient = upgradeActivity.billingClient;
                    billingClient.launchBillingFlow(upgradeActivity, billingFlowParams);
                }
                return;
        }
    }
}
