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

import androidx.lifecycle.l0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.LoudnessRatioGainClickedContinuation;
import app.model.Entry;
import app.presets.ItemListFragment;
import app.presets.ValueDialogFragment;
import app.settings.AnalyticsLogger;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import app.songs.RankedSongItem;
import app.stats.StatsFabFragment;
import app.stats.StatsImageHelper;
import app.ui.SearchField;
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
import com.wellevel.equalizer.DurationFormatter;
import util.arrays.ArrayConverter;
import util.arrays.ArrayUtils;
import util.coroutines.CoroutineLauncher;
import util.lists.ListFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Click listener whose behaviour is chosen by actionId and applied to target.
public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    /**
     * actionId picks the branch in onClick. target must have the type that branch casts to, or the
     * click throws ClassCastException.
     */
    public MultiActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 5 have their own branches. Any other id falls to default, which treats target
        // as a SearchField.
        switch (this.actionId) {
            case 0:
                androidx.media3.ui.c_2.f_2 holder = (androidx.media3.ui.c_2.f_2) this.target;
                // position stays -1 unless the holder is bound to the adapter now attached to its
                // RecyclerView. A stale holder, or an unknown position, is handled like any row
                // past 1.
                int position = -1;
                if (holder.s != null) {
                    RecyclerView recyclerView = holder.r;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            final int adapterPosition = holder.r.H(holder);
                            if (adapterPosition != -1 && holder.s == adapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }
                final androidx.media3.ui.c_2 playerControlView = holder.this$0;
                final View anchor = playerControlView.f0;
                // Only rows 0 and 1 open a follow-up view anchored at anchor. Every other position
                // just dismisses N.
                if (position == 0) {
                    // getClass() works as a null check: a null anchor throws NullPointerException
                    // here, before d is called.
                    anchor.getClass();
                    playerControlView.d(playerControlView.J, anchor);
                    return;
                } else if (position == 1) {
                    anchor.getClass();
                    playerControlView.d(playerControlView.L_3, anchor);
                    return;
                } else {
                    playerControlView.N.dismiss();
                    return;
                }
            case 1:
                int mainRequestCode = MainActivity.requestCode;
                MainActivity mainActivity = (MainActivity) this.target;
                EqualizerViewModel viewModel = mainActivity.getViewModel();
                int id = view.getId();
                ValueDialogFragment.ValueType valueType = ValueDialogFragment.ValueType.VALUE_DB;
                List<Entry> entries = EqualizerUtils.entries;
                // The stored pref is mapped linearly as pref*9+1. So 0 gives 1, 0.5 gives 5.5, and
                // 1 gives 10, which stays inside the 1.0 to 10.0 values passed next.
                float customGain = AppPrefs.getCustomGain() * 9.0f + 1.0f;
                ValueDialogFragment.ValueInitModel valueInitModel = new ValueDialogFragment.ValueInitModel(valueType, (double) customGain, 1.0d, 10.0d, 1.0d, true, id, 10.0d);
                CoroutineLauncher.launch(l0_2.a(viewModel), null, null,
                new LoudnessRatioGainClickedContinuation(viewModel, valueInitModel, null), 3);
                return;
            case 2:
                int permissionsRequestCode = PermissionsActivity.defaultFlags;
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;
                permissionsActivity.openNotificationSettings();
                return;
            case 3:
                StatsFabFragment statsFabFragment = (StatsFabFragment) this.target;
                Context context = statsFabFragment.getContext();
                // pendingResult must be a List of RankedSongItem. It is read as an Iterable for
                // the rows and as a List for the empty check.
                Object topSongs = statsFabFragment.pendingResult;
                // Each duration flow must hold a Number. A null value throws NullPointerException
                // here, before anything is logged or drawn.
                long totalDuration = ((Number) statsFabFragment.getStatsViewModel().totalDuration.flow.getValue()).longValue();
                long weekDuration = ((Number) statsFabFragment.getStatsViewModel().weekDuration.flow.getValue()).longValue();
                long monthDuration = ((Number) statsFabFragment.getStatsViewModel().monthDuration.flow.getValue()).longValue();
                long allTimeDuration = ((Number) statsFabFragment.getStatsViewModel().allTimeDuration.flow.getValue()).longValue();
                // The event is logged before the card is built, so it is recorded even if
                // rendering fails later.
                AnalyticsLogger.logEvent("share_overview_image", null, null, 254);
                LayoutInflater inflater = LayoutInflater.from(context);
                // The card is inflated with no parent and never attached to a window. It exists
                // only to be captured as an image.
                View shareView = inflater.inflate(R.layout.layout_stats_share_card, (ViewGroup) null);
                ((TextView) shareView.findViewById(R.id.txtTotal)).setText(DurationFormatter.formatDuration(totalDuration));
                ((TextView) shareView.findViewById(R.id.txtWeek)).setText(DurationFormatter.formatDuration(weekDuration));
                ((TextView) shareView.findViewById(R.id.txtMonth)).setText(DurationFormatter.formatDuration(monthDuration));
                ((TextView) shareView.findViewById(R.id.txtYear)).setText(DurationFormatter.formatDuration(allTimeDuration));
                LinearLayout songsLayout = (LinearLayout) shareView.findViewById(R.id.layoutShareSongs);
                // Only the first five songs get rows. Their ranks start at 1.
                Iterator it = ArrayConverter.take((Iterable) topSongs, 5).iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        // With no songs, the whole songs section is set to GONE (8) instead of
                        // showing an empty block.
                        if (((List) topSongs).isEmpty()) {
                            ((LinearLayout) shareView.findViewById(R.id.songsSection)).setVisibility(8);
                        }
                        // The capture runs only after every row has been added, so the saved image
                        // includes them all.
                        StatsImageHelper.saveImage(context, StatsImageHelper.captureView(shareView), "listening_stats.png");
                        return;
                    }
                    Object next = it.next();
                    int rank = index + 1;
                    // index can only go negative after int overflow, which at most five items
                    // never reach.
                    if (index < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    RankedSongItem rankedSongItem = (RankedSongItem) next;
                    // songsLayout supplies layout params, but attachToRoot is false, so addView
                    // below adds the row exactly once.
                    View songView = inflater.inflate(R.layout.item_stats_share_song, songsLayout, false);
                    ((TextView) songView.findViewById(R.id.txtTitle)).setText(rank + ". " + rankedSongItem.title);
                    TextView artistView = (TextView) songView.findViewById(R.id.txtArtist);
                    String duration = DurationFormatter.formatDuration(rankedSongItem.durationMs);
                    // The row text reads "artist • duration".
                    artistView.setText(rankedSongItem.artist + " \u2022 " + duration);
                    ImageView imageView = (ImageView) songView.findViewById(R.id.imgArt);
                    StatsImageHelper.loadInto(context, rankedSongItem.artUri, imageView);
                    songsLayout.addView(songView);
                    index = rank;
                }
            case 4:
                List<Entry> profileEntries = EqualizerUtils.entries;
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                Context fragmentContext = itemListFragment.getContext();
                String url = "https://appdocs.example/user-guide/#profiles";
                EqualizerUtils.openCustomTab(fragmentContext, url);
                AnalyticsLogger.logEvent("eq_profile_wiki_opened", null, null, 254);
                return;
            case 5:
                UpgradeActivity upgradeActivity = (UpgradeActivity) this.target;
                BillingFlowParams billingFlowParams = null;
                int upgradeRequestCode = UpgradeActivity.requestCode;
                UpgradeViewModel upgradeViewModel = upgradeActivity.getViewModel();
                // A missing plan, or a plan without productDetails, leaves billingFlowParams null.
                // The click then does nothing.
                PlanInfo planInfo = (PlanInfo) upgradeViewModel.productPlans.get(upgradeViewModel.selectedProductId.getValue());
                if (planInfo != null) {
                    ProductDetails productDetails = planInfo.productDetails;
                    if (productDetails != null) {
                        BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
                        builder.a = productDetails;
                        // The token from the product details is only a fallback. A non-empty
                        // offerToken wins, then a non-empty baseOfferToken.
                        if (productDetails.a() != null) {
                            productDetails.a().getClass();
                            String detailsToken = productDetails.a().c;
                            if (detailsToken != null) {
                                builder.b = detailsToken;
                            }
                        }
                        String offerToken = planInfo.offerToken;
                        if (offerToken == null || offerToken.length() == 0) {
                            String baseOfferToken = planInfo.baseOfferToken;
                            if (!(baseOfferToken == null || baseOfferToken.length() == 0)) {
                                String selectedBaseToken = planInfo.baseOfferToken;
                                if (TextUtils.isEmpty(selectedBaseToken)) {
                                    throw new IllegalArgumentException("offerToken can not be empty");
                                }
                                builder.b = selectedBaseToken;
                            }
                        } else {
                            String selectedToken = planInfo.offerToken;
                            if (TextUtils.isEmpty(selectedToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            builder.b = selectedToken;
                        }
                        ProductDetails builderDetails = builder.a;
                        if (builderDetails == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        } else if (builderDetails.h != null && builder.b == null) {
                            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                        } else {
                            List<BillingFlowParams.ProductDetailsParams> paramsList = ListFactory.listOf(new BillingFlowParams.ProductDetailsParams(builder));
                            ArrayList arrayList = new ArrayList(paramsList);
                            boolean isEmpty = arrayList.isEmpty();
                            if (!isEmpty) {
                                arrayList.forEach(new y2.G_2());
                                billingFlowParams = new BillingFlowParams();
                                // a is true only when the first product's a.d() is non-empty.
                                billingFlowParams.a = !isEmpty && !((BillingFlowParams.ProductDetailsParams) arrayList.get(0)).a.d().isEmpty();
                                boolean hasOldPurchase = false;
                                // Both values checked are null constants. So hasOldPurchase stays
                                // false, the exception below cannot be thrown, and no update info
                                // is passed on.
                                if (!TextUtils.isEmpty((CharSequence) null) || !TextUtils.isEmpty((CharSequence) null)) {
                                    hasOldPurchase = true;
                                }
                                boolean externalIdEmpty = TextUtils.isEmpty((CharSequence) null);
                                if (hasOldPurchase && !externalIdEmpty) {
                                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                }
                                billingFlowParams.b = new BillingFlowParams.SubscriptionUpdateParams();
                                billingFlowParams.d = new ArrayList();
                                billingFlowParams.c = com.google.android.gms.internal.play_billing.T_2.u(arrayList);
                            } else {
                                throw new IllegalArgumentException("Details of the products must be provided.");
                            }
                        }
                    }
                }
                // Processing is shown only when the params were built, and it is set before the
                // flow is launched.
                if (billingFlowParams != null) {
                    upgradeActivity.getViewModel().purchaseState.setValue(PurchaseState.Processing.INSTANCE);
                    BillingClient billingClient = upgradeActivity.billingClient;
                    billingClient.d(upgradeActivity, billingFlowParams);
                }
                return;
            default:
                SearchField searchField = (SearchField) this.target;
                EditText editText = searchField.input;
                // With a null input, nothing is cleared and notifyCleared is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchField.notifyCleared();
                    return;
                }
                return;
        }
    }
}
