package adapter;

import items.HistoryRowItem;
import items.LikedSongRowItem;
import items.RankedSongItem;

/**
 * Callback set passed to each ItemAdapter view factory, with one method per item type.
 */
public interface ItemCallbacks {
    void onAttached(HistoryRowItem item);
    void onDetached(LikedSongRowItem item);
    void onChanged(RankedSongItem item);
}
