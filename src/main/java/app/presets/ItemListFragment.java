/*
 * Shows a titled grid of menu cards from an ItemListModel passed under the "init_model" argument
 * and turns a tapped card into an action on the activity-scoped EqualizerViewModel. onAttach
 * captures the host as an AdEventListener; onViewCreated binds the views, sends onLoaded, builds
 * the adapter, grid and spacing, and fills the title, subtitle and card list. A card tap logs an
 * analytics event, launches the matching view-model coroutine, sets valueChanged and dismisses.
 * onDismiss calls onFinished only when the sheet closes without a card tap.
 */
package app.presets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.wellevel.equalizer.R;

import app.binding.ListItemBinding;
import app.menu.CardItem;
import app.equalizer.viewmodel.ActionMenuApplyCoroutine;
import app.equalizer.viewmodel.ActionMenuItemTappedContinuation;
import app.equalizer.viewmodel.ActionMenuItemTappedSecondaryContinuation;
import app.equalizer.viewmodel.ActionMenuLoadingCoroutine;
import app.equalizer.viewmodel.ActionMenuOpenCoroutine;
import app.equalizer.viewmodel.ActionMenuShareCoroutine;
import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.SaveOverrideProfileContinuation;
import app.equalizer.viewmodel.ViewModelExceptionHandler;
import app.measurement.ItemMenuListener;
import app.menu.ConnectedDeviceAction;
import app.menu.MenuAdapter;
import app.settings.AdEventListener;
import app.settings.AnalyticsLogger;
import app.settings.ItemSpacingConfig;
import app.settings.ItemSpacingDecoration;
import app.support.MultiActionClickListener;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public final class ItemListFragment extends BaseSheetFragment {
    /**
     * Assigned once all four child views are found in onViewCreated; reads after that throw an
     * uninitialized-property exception if it is still null.
     */
    public ListItemBinding binding;
    /**
     * Set to true when a card tap starts an action and never cleared, so onDismiss knows whether
     * to send onFinished.
     */
    public boolean valueChanged;
    /**
     * Created in onViewCreated and used as the grid adapter, the spacing decoration's adapter and
     * the holder of the card list.
     */
    public MenuAdapter adapter;
    /**
     * Null when the argument is missing or not an ItemListModel; each use then falls back: three
     * grid columns, no items set, and null title and subtitle text.
     */
    public ItemListModel initModel;
    /**
     * Held weakly, so this fragment does not keep the host alive; get() can return null, and each
     * use checks for that.
     */
    public WeakReference<AdEventListener> listener;
    /**
     * Resolved on the first getValue, which must happen while attached because the producers below
     * call requireActivity.
     */
    public final Lazy viewModel;

    /**
     * The switch case of each ConnectedDeviceAction, indexed by ordinal (0, no case, for the
     * launcher shortcut actions): 1 delete, 2 edit, 3 save as new, 4 load (preset list), 5 share,
     * 6 undo (apply the stored preset again), 7 save over the loaded preset.
     */
    static final int[] ACTION_CASES = new int[ConnectedDeviceAction.values().length];

    static {
        ACTION_CASES[ConnectedDeviceAction.MENU_DELETE.ordinal()] = 1;
        ACTION_CASES[ConnectedDeviceAction.MENU_EDIT.ordinal()] = 2;
        ACTION_CASES[ConnectedDeviceAction.MENU_SAVE_AS.ordinal()] = 3;
        ACTION_CASES[ConnectedDeviceAction.MENU_LOAD.ordinal()] = 4;
        ACTION_CASES[ConnectedDeviceAction.MENU_SHARE.ordinal()] = 5;
        ACTION_CASES[ConnectedDeviceAction.MENU_UNDO.ordinal()] = 6;
        ACTION_CASES[ConnectedDeviceAction.MENU_SAVE_OVERRIDE.ordinal()] = 7;
    }

    public ItemListFragment() {
        super();
        // Supplies the activity's ViewModelStore, so this sheet gets the same EqualizerViewModel
        // instance as the host activity and any other fragment scoped to the activity.
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ItemListFragment.this.requireActivity().getViewModelStore();
            }
        }
        // Uses the activity's default factory, matching the activity-scoped store above.
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ItemListFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            }
        }
        // The lambda passes the activity's creation extras, so store, extras and factory all come
        // from one owner.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EqualizerViewModel.class), new StoreProducer(),
                () -> ItemListFragment.this.requireActivity().getDefaultViewModelCreationExtras(), new FactoryProducer());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558445, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Tracks the view that is looked up, for the error message
        int missingId = R.id.item_close;
        // missingId is advanced before each of the four lookups, so the throw at the end names the
        // first absent child.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.item_close);
        if (imageView != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.item_subtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.item_subtitle);
                if (textView != null) {
                    missingId = R.id.item_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.item_title);
                    if (textView2 != null) {
                        // The inflated root must be a ConstraintLayout or this cast throws.
                        binding = new ListItemBinding((ConstraintLayout) view, imageView, recyclerView, textView, textView2);
                        Bundle arguments = getArguments();
                        Serializable serializable = arguments != null ? arguments.getSerializable("init_model") : null;
                        // The instanceof check turns a missing argument, or a value of another
                        // type, into a null initModel instead of a ClassCastException.
                        initModel = serializable instanceof ItemListModel ? (ItemListModel) serializable : null;
                        Reference ref = listener;
                        if (ref != null) {
                            AdEventListener listenerInstance = (AdEventListener) ref.get();
                            if (listenerInstance != null) {
                                // onLoaded is sent each time the view is created; onDismiss sends
                                // the matching onFinished only when no card was tapped.
                                listenerInstance.onLoaded();
                            }
                        }

                        ItemMenuListener itemListener = new ItemMenuListener(15) {
                            @Override
                            public final void onSafeItemClick(CardItem item) {
                                // A null item is ignored: no event is logged and the sheet stays
                                // open.
                                if (item == null) {
                                    return;
                                }
                                ItemListFragment fragment = ItemListFragment.this;
                                EqualizerViewModel vm = (EqualizerViewModel) fragment.viewModel.getValue();
                                ConnectedDeviceAction action = item.action;
                                String type;
                                // The analytics type is the enum constant name, e.g. "MENU_SHARE",
                                // or the text "null" when the card carries no action.
                                if (action == null || (type = action.name()) == null) {
                                    type = "null";
                                }
                                AnalyticsLogger.logEvent("action_menu_item_tapped", new Pair<>("type", type), null, 252);
                                // The case numbers are entries of ACTION_CASES (above),
                                // indexed by ordinal, so they must change together with that map
                                // and the enum order.
                                switch (action == null ? -1 : ACTION_CASES[action.ordinal()]) {
                                    case 1:
                                        // Every case launches in the view model's scope rather
                                        // than the fragment's, so the work keeps running after
                                        // this sheet is dismissed and is cancelled only when the
                                        // view model is cleared.
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionMenuItemTappedContinuation(vm, null));
                                        break;
                                    case 2:
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionMenuItemTappedSecondaryContinuation(vm, null));
                                        break;
                                    case 3: {
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionMenuLoadingCoroutine(vm, null));
                                        Unit unit = Unit.INSTANCE;
                                        break;
                                    }
                                    case 4:
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionMenuOpenCoroutine(vm, null));
                                        break;
                                    case 5:
                                        // The share case is the only one that passes a
                                        // ViewModelExceptionHandler built from the view model as
                                        // its context; the rest pass the empty context.
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), new ViewModelExceptionHandler(vm), CoroutineStart.DEFAULT, new ActionMenuShareCoroutine(vm, null));
                                        break;
                                    case 6:
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionMenuApplyCoroutine(vm, null));
                                        break;
                                    case 7:
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveOverrideProfileContinuation(vm, null));
                                        break;
                                    // A null action maps to -1 and an action without an entry maps
                                    // to 0; both land here, launch nothing, yet still set
                                    // valueChanged and dismiss the sheet.
                                    default: {
                                        Unit unit = Unit.INSTANCE;
                                        break;
                                    }
                                }

                                // Set before dismiss() so the onDismiss that follows sees the tap
                                // and skips onFinished.
                                fragment.valueChanged = true;
                                fragment.dismiss();
                            }
                        };
                        // The adapter is stored in the field because the decoration and the item
                        // update below read it back from there.
                        MenuAdapter menuAdapter = adapter = new MenuAdapter(itemListener);
                        ListItemBinding listBinding = binding;
                        if (listBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        RecyclerView itemsView = listBinding.recyclerView;
                        itemsView.setAdapter(menuAdapter);
                        itemsView.getContext();
                        ItemListModel model = initModel;
                        // One grid column per item, capped at three and never below one: 2 items
                        // give 2 columns, 7 give 3, an empty list gives 1, and no model keeps 3.
                        int spanCount = 3;
                        if (model != null) {
                            Collection items = model.items;
                            if (items != null) {
                                spanCount = RangesKt.coerceIn(items.size(), 1, 3);
                            }
                        }

                        itemsView.setLayoutManager(new GridLayoutManager(itemsView.getContext(), spanCount));
                        MenuAdapter decorationAdapter = adapter;
                        if (decorationAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }

                        int dimensionPixelOffset = itemsView.getResources().getDimensionPixelOffset(2131166062);
                        int dimensionPixelOffset1 = itemsView.getResources().getDimensionPixelOffset(2131166112);
                        int dimensionPixelOffset2 = itemsView.getResources().getDimensionPixelOffset(2131166062);
                        int dimensionPixelOffset3 = itemsView.getResources().getDimensionPixelOffset(2131166112);
                        // The four pixel offsets come from two dimension resources, read in
                        // alternating order.
                        ItemSpacingConfig spacingConfig = new ItemSpacingConfig(dimensionPixelOffset, dimensionPixelOffset1,
                                dimensionPixelOffset2, dimensionPixelOffset3);
                        itemsView.addItemDecoration(new ItemSpacingDecoration(decorationAdapter, spacingConfig));
                        MenuAdapter itemsAdapter = adapter;
                        if (itemsAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }

                        ItemListModel itemsModel = initModel;
                        List<CardItem> list = itemsModel != null ? itemsModel.items : null;
                        if (list != null) {
                            // The model's list becomes the adapter's items, and
                            // notifyDataSetChanged makes the grid rebind every row; without it the
                            // grid would not show the new list.
                            itemsAdapter.items = list;
                            itemsAdapter.notifyDataSetChanged();
                        }

                        ItemListModel titleModel = initModel;
                        String title = titleModel != null ? titleModel.title : null;
                        // A null title or description shows as empty text.
                        listBinding.titleView.setText(title);
                        ItemListModel descriptionModel = initModel;
                        String description = descriptionModel != null ? descriptionModel.description : null;
                        listBinding.subtitleView.setText(description);
                        MultiActionClickListener closeListener = new MultiActionClickListener(4, this);
                        listBinding.imageView.setOnClickListener(closeListener);
                        return;
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Only a sheet closed without a card tap reports onFinished; after a tap the host hears
        // nothing further from this sheet.
        if (!valueChanged) {
            Reference ref = listener;
            if (ref != null) {
                AdEventListener adEventListener = (AdEventListener) ref.get();
                if (adEventListener != null) {
                    adEventListener.onFinished();
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The listener is replaced only when the new host implements AdEventListener; otherwise
        // the field keeps its earlier value, null on first attach.
        if (context instanceof AdEventListener) {
            listener = new WeakReference<>((AdEventListener) context);
        }
    }

    /**
     * Carries the sheet's title, subtitle and cards in the arguments Bundle under "init_model"; as
     * a Serializable, saving it also needs the concrete items list and each CardItem to be
     * serializable.
     */
    public static final class ItemListModel implements Serializable {
        public final String title;
        public final String description;
        public final List<CardItem> items;

        public ItemListModel(String title, String description, List<CardItem> items) {
            // All three fields are checked non-null here, which lets hashCode call hashCode on
            // each without null checks.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(items, "items");
            this.title = title;
            this.description = description;
            this.items = items;
        }

        @Override
        public final boolean equals(Object o) {
            // The same instance is equal at once; otherwise the type and then title, description
            // and items must all be equal, items by List.equals.
            if (this != o) {
                if (!(o instanceof ItemListModel)) {
                    return false;
                }

                ItemListModel other = (ItemListModel) o;
                if (!Intrinsics.areEqual(this.title, other.title)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.description, other.description)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.items, other.items)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the three field hashes with multiplier 31, so equal models hash alike, as
            // equals requires.
            int result = this.title.hashCode();
            result = result * 31 + this.description.hashCode();
            return result * 31 + this.items.hashCode();
        }

        @Override
        public final String toString() {
            // The label reads InitModel rather than the class name.
            return "InitModel(title=" + this.title + ", description=" + this.description + ", items=" + this.items + ")";
        }
    }
}
