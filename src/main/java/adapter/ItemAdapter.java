/*
 * List adapter that maps each item's runtime class to a view type through ViewTypeRegistry and
 * builds holders from factories registered per class. registerFactory must run for every item
 * class before items of that class are shown, because onCreateViewHolder looks up the factory by
 * that same view type id. Binding casts each holder to BindingViewHolder and hands it the item at
 * that position.
 */
package adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.List;

public final class ItemAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {
    public final SparseArray<Function2<ViewGroup, ItemCallbacks, RecyclerView.ViewHolder>> viewFactories;
    public final ItemCallbacks callbacks;

    /**
     * ItemAdapter() passes mask 3, so bit 0 is set and callbacks stays null; that null is what
     * each factory then receives.
     */
    public ItemAdapter(NoOpItemCallbacks callbacks, int defaultsMask) {
        super(ItemDiffCallback.INSTANCE);
        // Bit 0 set means the callbacks argument was left at its default (none)
        NoOpItemCallbacks resolvedCallbacks = (defaultsMask & 1) != 0 ? null : callbacks;
        this.callbacks = resolvedCallbacks;
        this.viewFactories = new SparseArray<>();

        // Stable ids come from getItemId, so comparable items shown together need distinct ids.
        setHasStableIds(true);
    }

    public ItemAdapter() {
        this(null, 3);
    }

    @Override
    public long getItemId(int position) {
        ListItem item = getItem(position);
        if (item instanceof ComparableItem) {
            ComparableItem comparable = (ComparableItem) item;
            return comparable.getItemId();
        }

        // Every item that is not a ComparableItem reports -1, so all such items share one id.
        return -1L;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        // Items of the same class always share one view type; the first class passed to the
        // registry gets 1, the next one 2.
        return ViewTypeRegistry.getViewTypeId(Reflection.getOrCreateKotlinClass(item.getClass()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BindingViewHolder<?, ListItem>) holder).bind(getItem(position));
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position,
            List<Object> payloads
    ) {
        // An empty payload list asks for a full bind, which the two-argument overload does.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            @SuppressWarnings("unchecked")
            BindingViewHolder<?, ListItem> typedHolder = (BindingViewHolder<?, ListItem>) holder;
            ListItem item = getItem(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Function2<ViewGroup, ItemCallbacks, RecyclerView.ViewHolder> factory = viewFactories.get(viewType);

        RecyclerView.ViewHolder holder = (factory != null)
                ? factory.invoke(parent, callbacks)
                : null;

        // A view type with no factory fails here instead of handing a null holder to RecyclerView.
        if (holder == null) {
            throw new IllegalStateException("No factory registered for viewType=" + viewType);
        }

        return holder;
    }

    @SuppressWarnings("unchecked")
    public void registerFactory(KClass clazz, Function2 factory) {
        // Uses the registry id for the class, so later items of that class map to this factory;
        // registering the same class again replaces the earlier factory.
        int viewType = ViewTypeRegistry.getViewTypeId(clazz);
        viewFactories.put(viewType, factory);
    }
}
