/*
 * Reacts to each emission of the devices LiveData. A non-empty list hides the container view and
 * puts the list into the adapter. A null or empty list shows the container and clears the adapter.
 * Either way every row is redrawn.
 */
package app.connecteddevice;

import app.binding.ListScreenBinding;

import app.menu.MenuAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Written as a Kotlin Function1 returning Unit; ObserverWrapper adapts it to a LiveData Observer.
 */
public final class ListObserver implements Function1 {
    public final ItemsFragment fragment;

    public ListObserver(ItemsFragment itemsFragment) {
        this.fragment = itemsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        List list = (List) obj;
        ItemsFragment itemsFragment = this.fragment;
        // A null emission is treated the same as an empty list.
        if (list != null && !list.isEmpty()) {
            ListScreenBinding listScreenBinding = itemsFragment.binding;
            if (listScreenBinding != null) {
                // 8 is View.GONE, so the container takes no space while devices exist.
                listScreenBinding.container.setVisibility(8);
                MenuAdapter menuAdapter = itemsFragment.adapter;
                if (menuAdapter != null) {
                    menuAdapter.items = list;
                    // notifyDataSetChanged rebinds every visible row, since no diff is computed
                    // between the old and new lists.
                    menuAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ListScreenBinding listScreenBinding2 = itemsFragment.binding;
            if (listScreenBinding2 != null) {
                // 0 is View.VISIBLE, so the container shows when there is nothing to list.
                listScreenBinding2.container.setVisibility(0);
                MenuAdapter menuAdapter2 = itemsFragment.adapter;
                if (menuAdapter2 != null) {
                    // The EmptyList singleton is used instead of null, so the adapter always holds
                    // a list.
                    menuAdapter2.items = EmptyList.INSTANCE;
                    menuAdapter2.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Function1 must return a value; Unit stands for no result.
        return unit;
    }
}
