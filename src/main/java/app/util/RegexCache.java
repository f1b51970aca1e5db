/*
 * Compiles each regular expression once and keeps up to the given number of them in an LRU map, so
 * repeated pattern strings reuse one Pattern. Reads lock the holder around the map lookup, and
 * inserts go through its synchronized put, which locks the same holder; two threads missing at
 * once may both compile, and the later put replaces the earlier.
 */
package app.util;

import android.support.v4.media.session.TopicSubscriptionLogger;

import java.util.regex.Pattern;

public final class RegexCache {
    public final CacheHolder<String, Pattern> cache;

    public RegexCache(int i) {
        CacheHolder<String,Pattern> configHolder = new CacheHolder<String,Pattern>();
        configHolder.maxSize = i;
        configHolder.map = new LruCache(configHolder, TopicSubscriptionLogger.scaledSize(i,4,3,1));
        cache = configHolder;
    }

    public final Pattern getPattern(String key) {
        Pattern pattern;
        synchronized (cache) {
            pattern = (Pattern)cache.map.get(key);
        }
        if (pattern == null) {
            pattern = Pattern.compile(key);
            cache.put(key, pattern);
            return pattern;
        }

        return pattern;

    }

    public static final class CacheHolder<K,V>{
        public LruCache map;
        public int maxSize;

        public final synchronized void put(String key, Pattern pattern) {
            map.put(key, pattern);
        }
    }
}
