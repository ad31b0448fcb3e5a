/*
 * Shows the connected-device list screen. The constructor sets up a lazy ConnectedDeviceViewModel
 * kept in this fragment's own ViewModelStore. onViewCreated binds the three child views by hand
 * and builds a MenuAdapter whose overflow clicks open a delete confirmation dialog. It then sets
 * up the toolbar, layout manager and spacing. Last, it observes the view model's devices LiveData
 * with the view lifecycle owner, so ListObserver refreshes the list and empty state only while the
 * view exists.
 */
package app.connecteddevice;

import app.measurement.ItemMenuListener;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListScreenBinding;

import app.equalizer.viewmodel.NavigationClickListener;

import app.menu.ConnectedDeviceAction;
import app.menu.ItemWithOverflowMenuData;
import app.menu.MenuAdapter;
import app.menu.MenuData;

import app.settings.ItemSpacingConfig;
import app.settings.ItemSpacingDecoration;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.wellevel.equalizer.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.viewbinding.ViewBindings;

public final class ItemsFragment extends Fragment {
    /**
     * Set in onViewCreated and read later by ListObserver, so it must not be touched before the
     * view is created.
     */
    public MenuAdapter adapter;
    /**
     * Assigned once the three required child views are found; ListObserver throws if it is still
     * unset.
     */
    public ListScreenBinding binding;
    /**
     * Created on first getValue(); OwnerProducer and StoreProducer point it at this fragment's
     * ViewModelStore, so it lives as long as the fragment.
     */
    public final Lazy viewModel;

    public ItemsFragment() {
        // Passing a layout resource ID to the Fragment constructor makes the base class inflate
        // that layout, so onViewCreated gets its root.
        super(2131558487);
        OwnerProducer ownerProducer = new OwnerProducer(this);
        // The null factory producer leaves the fragment's default ViewModel factory in use, fed by
        // the fragment's default creation extras.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ConnectedDeviceViewModel.class), new StoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // i always holds the ID being looked up, so the exception at the end names whichever child
        // view was missing.
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.container);
        if (linearLayout != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.toolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (materialToolbar != null) {
                    // The root is cast to ConstraintLayout, so the inflated layout's root must be
                    // one.
                    this.binding = new ListScreenBinding((ConstraintLayout) view, linearLayout, recyclerView, materialToolbar);
                    // The listener only null-checks the menu type, so any entry on an item's
                    // overflow menu opens the same delete confirmation.
                    ItemMenuListener itemMenuListener = new ItemMenuListener(15) {
                        @Override
                        public final void onItemMenuClick(ItemWithOverflowMenuData item, MenuData type) {
                            Intrinsics.checkNotNullParameter(type, "type");
                            ConnectedDeviceAction action = ConnectedDeviceAction.MENU_DELETE;
                            ItemsFragment itemsFragment = ItemsFragment.this;
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(itemsFragment.requireContext());
                            String string = itemsFragment.getString(2131951663);
                            builder.setTitle(string);
                            // Confirming hands the clicked item to DeleteClickListener, which
                            // starts the delete in the view model.
                            builder.setPositiveButton(itemsFragment.getString(2131952313), new DeleteClickListener(itemsFragment, item));
                            builder.setNegativeButton(itemsFragment.getString(2131952066), new CancelClickListener());
                            Dialog dialog = builder.create();
                            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                            dialog.show();
                        }
                    };
                    this.adapter = new MenuAdapter(itemMenuListener);
                    ListScreenBinding listScreenBinding = this.binding;
                    if (listScreenBinding != null) {
                        NavigationClickListener navigationClickListener = new NavigationClickListener(1, this);
                        listScreenBinding.toolbar.setNavigationOnClickListener(navigationClickListener);
                        MenuAdapter menuAdapter = this.adapter;
                        // These Kotlin lateinit checks throw from the call itself; the following
                        // throw null is never reached.
                        if (menuAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        RecyclerView recyclerView2 = listScreenBinding.recyclerView;
                        recyclerView2.setAdapter(menuAdapter);
                        requireContext();
                        // Orientation 1 is LinearLayoutManager.VERTICAL and false keeps the normal
                        // item order.
                        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
                        MenuAdapter menuAdapter2 = this.adapter;
                        if (menuAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        Resources resources = recyclerView2.getResources();
                        // Two dimension resources fill the four spacing slots in alternating
                        // order: the first and third values share one resource, and the second and
                        // fourth share the other.
                        int dimensionPixelOffset = resources.getDimensionPixelOffset(2131166062);
                        Resources resources2 = resources;
                        int dimensionPixelOffset2 = resources2.getDimensionPixelOffset(2131166112);
                        int dimensionPixelOffset3 = resources2.getDimensionPixelOffset(2131166062);
                        int dimensionPixelOffset4 = resources2.getDimensionPixelOffset(2131166112);
                        ItemSpacingConfig spacing = new ItemSpacingConfig(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
                        // The decoration also gets the adapter, so its spacing can take the
                        // adapter's items into account.
                        recyclerView2.addItemDecoration(new ItemSpacingDecoration(menuAdapter2, spacing));
                        ((ConnectedDeviceViewModel) this.viewModel.getValue()).devices.observe(getViewLifecycleOwner(), new ObserverWrapper(new app.connecteddevice.ListObserver(this)));
                        return;
                    }
                    // binding was assigned a few lines above, so this branch is only a guard.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached when any of the container, recyclerView or toolbar children is absent from the
        // inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
