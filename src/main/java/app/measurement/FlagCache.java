/*
 * Holds one named configuration flag with a default and an optional supplier. A read returns an
 * explicit override, the default, a cached value or a freshly supplied value. The class-wide LOCK
 * guards every instance's cachedValue. A read on the refreshing path updates the cache of every
 * flag listed in ConfigFlags.flags before calling its own supplier.
 */
package app.measurement;

import java.util.Iterator;
import java.util.List;

public final class FlagCache {
    public static final Object LOCK = new Object();
    public final Object lock = new Object();
    public volatile Object cachedValue = null;
    public final String name;
    public final Object defaultValue;
    public final Supplier supplier;

    public FlagCache(String name, Object defaultValue, Supplier supplier) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    public final Object getValue(Object arg) {
        synchronized (lock) {
        }
        
        // A non-null argument overrides everything and is returned as is.
        if (arg != null) {
            return arg;
        }
        
        if (ValueProvider.sInstance == null) {
            return defaultValue;
        }
        
        synchronized (LOCK) {
            // While ConsentStore.isAvailable() is true, only the cache is read, and it gives the
            // default until a refresh has stored a non-null value.
            if (ConsentStore.isAvailable()) {
                if (cachedValue == null) {
                    return defaultValue;
                }
                return cachedValue;
            }
        }
        
        try {
            // Refresh the cached value of every registered flag
            List flags = (List) ConfigFlags.flags;
            Iterator it = flags.iterator();
            while (it.hasNext()) {
                FlagCache flag = (FlagCache) it.next();
                if (ConsentStore.isAvailable()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                
                // A supplier that is absent or throws IllegalStateException leaves null in that
                // flag's cache, which later cached reads turn into the default. A
                // SecurityException stops the loop and leaves the remaining flags unchanged.
                Object val = null;
                try {
                    Supplier sup = flag.supplier;
                    if (sup != null) {
                        val = sup.get();
                    }
                } catch (IllegalStateException e) {
                    // Ignore
                }
                
                synchronized (LOCK) {
                    flag.cachedValue = val;
                }
            }
        } catch (SecurityException e) {
            // Ignore
        }
        
        Supplier sup = supplier;
        if (sup != null) {
            try {
                // The supplier is called a second time rather than reusing the value just cached,
                // and its result is returned even when null.
                return sup.get();
            } catch (IllegalStateException | SecurityException e) {
                return defaultValue;
            }
        }
        
        return defaultValue;
    }
}
