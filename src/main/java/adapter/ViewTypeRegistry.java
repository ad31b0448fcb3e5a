/*
 * Process-wide map from item classes to integer view type ids, handed out lazily from a counter
 * that starts at 1.
 */
package adapter;

import kotlin.reflect.KClass;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewTypeRegistry {

    public static final AtomicInteger nextId = new AtomicInteger(1);

    public static final ConcurrentHashMap<KClass<? extends ListItem>, Integer>
            idsByClass = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static int getViewTypeId(KClass clazz) {
        ConcurrentHashMap ids = idsByClass;
        Object id = ids.get(clazz);
        // If two threads miss at once, both draw an id; putIfAbsent keeps whichever was stored
        // first, so the other number is skipped and ids can have gaps, e.g. 1, 3.
        if (id == null) {
            id = nextId.getAndIncrement();
            Object existing = ids.putIfAbsent(clazz, id);
            if (existing != null) {
                id = existing;
            }
        }
        return ((Number) id).intValue();
    }
}
