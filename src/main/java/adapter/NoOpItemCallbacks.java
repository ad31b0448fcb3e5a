/*
 * ItemCallbacks implementation whose three methods do nothing, so a subclass can override only the
 * events it needs.
 */
package adapter;

import items.HistoryRowItem;
import items.LikedSongRowItem;
import items.RankedSongItem;

public class NoOpItemCallbacks implements ItemCallbacks {

    @Override public void onAttached(HistoryRowItem item) {}
    @Override public void onDetached(LikedSongRowItem item) {}
    @Override public void onChanged(RankedSongItem item) {}
}
