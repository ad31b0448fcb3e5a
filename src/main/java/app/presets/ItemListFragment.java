package app.presets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.n0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Sheet that lists CardItems in a grid. A tap logs an analytics event, starts the view-model
 * action matching the item, and marks valueChanged. onFinished is sent only when the sheet is
 * dismissed without a tap.
 */
public final class ItemListFragment extends BaseSheetFragment {
    public ListItemBinding binding;
    /**
     * Set once an item is tapped; it stops onDismiss from sending onFinished.
     */
    public boolean valueChanged;
    public MenuAdapter adapter;
    public ItemListModel initModel;
    public WeakReference<AdEventListener> listener;
    public final n0_2 viewModel;

    public ItemListFragment() {
        super();
        final class StoreProducer extends d7.k implements c7.a_2 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object c() {
                return ItemListFragment.this.L().q();
            }
        }
        final class FactoryProducer extends d7.k implements c7.a_2 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object c() {
                return ItemListFragment.this.L().S();
            }
        }
        this.viewModel = coroutine.core.F_2.q(this, d7.t_2.a(EqualizerViewModel.class), new StoreProducer(), new FactoryProducer());
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d7.j_2.f(inflater, "inflater");
        return inflater.inflate(2131558445, container, false);
    }

    @Override
    public final void H(View view, Bundle savedInstanceState) {
        d7.j_2.f(view, "view");
        // Tracks the view that is looked up, for the error message
        int missingId = R.id.item_close;
        ImageView imageView = (ImageView) K3.b_2.f(view, R.id.item_close);
        if (imageView != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) K3.b_2.f(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.item_subtitle;
                TextView textView = (TextView) K3.b_2.f(view, R.id.item_subtitle);
                if (textView != null) {
                    missingId = R.id.item_title;
                    TextView textView2 = (TextView) K3.b_2.f(view, R.id.item_title);
                    if (textView2 != null) {
                        binding = new ListItemBinding((ConstraintLayout) view, imageView, recyclerView, textView, textView2);
                        Bundle arguments = I;
                        Serializable serializable = arguments != null ? arguments.getSerializable("init_model") : null;
                        initModel = serializable instanceof ItemListModel ? (ItemListModel) serializable : null;
                        // onLoaded fires as soon as the views are bound, before the list is
                        // filled.
                        Reference ref = listener;
                        if (ref != null) {
                            AdEventListener listenerInstance = (AdEventListener) ref.get();
                            if (listenerInstance != null) {
                                listenerInstance.onLoaded();
                            }
                        }

                        ItemMenuListener itemListener = new ItemMenuListener(15) {
                            @Override
                            public final void onSafeItemClick(CardItem item) {
                                // A null item is ignored entirely: no event, no action, and
                                // valueChanged stays false.
                                if (item == null) {
                                    return;
                                }
                                ItemListFragment fragment = ItemListFragment.this;
                                EqualizerViewModel vm = (EqualizerViewModel) fragment.viewModel.getValue();
                                ConnectedDeviceAction action = item.action;
                                String type;
                                // An item without an action is logged with type "null". It reaches
                                // the default branch, which starts nothing, but still sets
                                // valueChanged.
                                if (action == null || (type = action.name()) == null) {
                                    type = "null";
                                }
                                AnalyticsLogger.logEvent$default("action_menu_item_tapped", new O6.h_2<>("type", type), null, 252);
                                // The case numbers are entries of the view model's switch map
                                // indexed by ordinal, so they must change together with that map
                                // and the enum order.
                                switch (action == null ? -1 : EqualizerViewModel.WhenMappings.$EnumSwitchMapping$0[action.ordinal()]) {
                                    case 1:
                                        A0.h_2.j(l0_2.a(vm), null, null, new ActionMenuItemTappedContinuation(vm, null), 3);
                                        break;
                                    case 2:
                                        A0.h_2.j(l0_2.a(vm), null, null, new ActionMenuItemTappedSecondaryContinuation(vm, null), 3);
                                        break;
                                    case 3: {
                                        A0.h_2.j(l0_2.a(vm), null, null, new ActionMenuLoadingCoroutine(vm, null), 3);
                                        O6.u_2 unit = O6.u_2.a;
                                        break;
                                    }
                                    case 4:
                                        A0.h_2.j(l0_2.a(vm), null, null, new ActionMenuOpenCoroutine(vm, null), 3);
                                        break;
                                    case 5:
                                        // Only the share action is started with
                                        // ViewModelExceptionHandler.
                                        A0.h_2.j(l0_2.a(vm), new ViewModelExceptionHandler(vm), null, new ActionMenuShareCoroutine(vm, null), 2);
                                        break;
                                    case 6:
                                        A0.h_2.j(l0_2.a(vm), null, null, new ActionMenuApplyCoroutine(vm, null), 3);
                                        break;
                                    case 7:
                                        A0.h_2.j(l0_2.a(vm), null, null, new SaveOverrideProfileContinuation(vm, null), 3);
                                        break;
                                    default: {
                                        O6.u_2 unit = O6.u_2.a;
                                        break;
                                    }
                                }

                                // Set before Z(), so any dismissal that follows already sees the
                                // flag and skips onFinished.
                                fragment.valueChanged = true;
                                fragment.Z();
                            }
                        };
                        MenuAdapter menuAdapter = adapter = new MenuAdapter(itemListener);
                        ListItemBinding listBinding = binding;
                        // The binding was assigned just above, so this check cannot fail here.
                        if (listBinding == null) {
                            d7.j_2.l("binding");
                            throw null;
                        }

                        RecyclerView itemsView = listBinding.recyclerView;
                        itemsView.setAdapter(menuAdapter);
                        itemsView.getContext();
                        ItemListModel model = initModel;
                        // Defaults to three columns. With a model, the item count passed to B with
                        // 1 and 3 sets the column count.
                        int spanCount = 3;
                        if (model != null) {
                            Collection items = model.items;
                            if (items != null) {
                                spanCount = i7.d_2.B(items.size(), 1, 3);
                            }
                        }

                        itemsView.setLayoutManager(new GridLayoutManager(spanCount));
                        MenuAdapter decorationAdapter = adapter;
                        if (decorationAdapter == null) {
                            d7.j_2.l("adapter");
                            throw null;
                        }

                        // The first and third offsets share one dimension resource, and the second
                        // and fourth share another.
                        int dimensionPixelOffset = itemsView.getResources().getDimensionPixelOffset(2131166062);
                        int dimensionPixelOffset1 = itemsView.getResources().getDimensionPixelOffset(2131166112);
                        int dimensionPixelOffset2 = itemsView.getResources().getDimensionPixelOffset(2131166062);
                        int dimensionPixelOffset3 = itemsView.getResources().getDimensionPixelOffset(2131166112);
                        ItemSpacingConfig spacingConfig = new ItemSpacingConfig(dimensionPixelOffset, dimensionPixelOffset1,
                                dimensionPixelOffset2, dimensionPixelOffset3);
                        itemsView.addItemDecoration(new ItemSpacingDecoration(decorationAdapter, spacingConfig));
                        MenuAdapter itemsAdapter = adapter;
                        if (itemsAdapter == null) {
                            d7.j_2.l("adapter");
                            throw null;
                        }

                        ItemListModel itemsModel = initModel;
                        List<CardItem> list = itemsModel != null ? itemsModel.items : null;
                        // Without a model, the adapter keeps its initial items.
                        if (list != null) {
                            itemsAdapter.items = list;
                            itemsAdapter.notifyDataSetChanged();
                        }

                        ItemListModel titleModel = initModel;
                        String title = titleModel != null ? titleModel.title : null;
                        // Without a model, the title and subtitle are set to null text.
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

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        d7.j_2.f(dialog, "dialog");
        super.onDismiss(dialog);
        // A tapped item suppresses onFinished for this dismissal.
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
    public final void x(m0.t_2 context) {
        d7.j_2.f(context, "context");
        super.x(context);
        if (context instanceof AdEventListener) {
            listener = new WeakReference<>((AdEventListener) context);
        }
    }

    /**
     * Sheet settings, stored under "init_model". When the bundle is serialized, the item list and
     * each CardItem must be Serializable too.
     */
    public static final class ItemListModel implements Serializable {
        public final String title;
        public final String description;
        public final List<CardItem> items;

        public ItemListModel(String title, String description, List<CardItem> items) {
            d7.j_2.f(title, "title");
            d7.j_2.f(description, "description");
            d7.j_2.f(items, "items");
            this.title = title;
            this.description = description;
            this.items = items;
        }

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                if (!(o instanceof ItemListModel)) {
                    return false;
                }

                ItemListModel other = (ItemListModel) o;
                if (!d7.j_2.a(this.title, other.title)) {
                    return false;
                }

                if (!d7.j_2.a(this.description, other.description)) {
                    return false;
                }

                if (!d7.j_2.a(this.items, other.items)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.title.hashCode();
            result = result * 31 + this.description.hashCode();
            return result * 31 + this.items.hashCode();
        }

        @Override
        public final String toString() {
            return "InitModel(title=" + this.title + ", description=" + this.description + ", items=" + this.items + ")";
        }
    }
}
