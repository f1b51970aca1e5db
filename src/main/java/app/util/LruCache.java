/*
 * Access-ordered LinkedHashMap, so reads also refresh an entry; after each insert it evicts the
 * least recently used entry when more than config.maxSize entries remain.
 */
package app.util;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap<Object, Object> {
    public final RegexCache.CacheHolder config;

    public LruCache(RegexCache.CacheHolder cacheHolder, int i) {
        super(i, 0.75f, true);
        config = cacheHolder;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<Object, Object> entry) {
        return size() > config.maxSize;
    }
}
