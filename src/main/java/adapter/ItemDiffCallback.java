package adapter;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {

    /**
     * It has no fields, so one shared instance serves every ItemAdapter.
     */
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();
}
