package items;

import android.view.View;

import adapter.ItemCallbacks;

/**
 * Hands the clicked history row to the list's callbacks. With no callbacks the click does nothing.
 */
public final class HistoryRowClickListener implements View.OnClickListener {
    public final ItemCallbacks callbacks;
    public final HistoryRowViewHolder holder;

    public HistoryRowClickListener(ItemCallbacks callbacks, HistoryRowViewHolder holder) {
        this.callbacks = callbacks;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (callbacks != null) {
            callbacks.onAttached(holder.item);
        }
    }
}
