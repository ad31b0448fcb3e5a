/*
 * Confirms a delete from the dialog's positive button. It takes the ConnectedDeviceViewModel held
 * by the fragment and launches a ConnectedDeviceDeleteTask coroutine in that view model's scope
 * for the item whose menu was opened.
 */
package app.connecteddevice;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.menu.ItemWithOverflowMenuData;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final ItemsFragment fragment;
    public final ItemWithOverflowMenuData item;

    public DeleteClickListener(ItemsFragment itemsFragment, ItemWithOverflowMenuData itemWithOverflowMenuData) {
        this.fragment = itemsFragment;
        this.item = itemWithOverflowMenuData;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConnectedDeviceViewModel connectedDeviceViewModel = (ConnectedDeviceViewModel) this.fragment.viewModel.getValue();
        connectedDeviceViewModel.getClass();
        ItemWithOverflowMenuData itemWithOverflowMenu = this.item;
        // A null item launches nothing, so the dialog just closes.
        if (itemWithOverflowMenu != null) {
            // The task runs in viewModelScope, so it is not tied to the dialog and is cancelled
            // when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(connectedDeviceViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectedDeviceDeleteTask(connectedDeviceViewModel, itemWithOverflowMenu, null));
        }
    }
}
