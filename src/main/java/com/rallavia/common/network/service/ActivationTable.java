package com.rallavia.common.network.service;

import android.util.LruCache;

import com.rallavia.common.network.api.APIConstants;
import com.rallavia.common.network.api.CommonApiBuilder;
import com.rallavia.common.network.api.FilterApiBuilder;
import com.rallavia.common.network.api.FollowersApiBuilder;
import com.rallavia.common.network.api.NotificationApiBuilder;

import java.lang.ref.WeakReference;

/**
 * Builds network API services by numeric ID and keeps recent ones in a small LRU cache. The cache
 * holds weak references, so a cached service can still be collected once nothing else refers to
 * it.
 */
public abstract class ActivationTable {

    private LruCache<Integer, WeakReference> cache;

    public ActivationTable() {
        // The capacity of three is below the four IDs handled in createService, so using all four
        // evicts the least recently used one.
        this(3);
    }


    private ActivationTable(int cacheSize) {
        this.cache = new LruCache<Integer, WeakReference>(cacheSize);
    }

    /**
     * Adds service into the cache.
     *
     * @param id service id
     * @param service service to cache
     */
    private void cacheService(int id, Object service) {
        synchronized (cache) {
            // Replaces any earlier entry for the same id.
            cache.put(id, new WeakReference<Object>(service));
        }
    }


    /**
     * Returns the service from the cache
     *
     * @param id service id
     * @return cached service
     */
    private Object getCachedService(int id) {
        synchronized (cache) {
            WeakReference weakReference = cache.get(id);
            // Null when the id was never cached, was evicted, or its service has been garbage
            // collected.
            return  weakReference != null ? weakReference.get() : null;
        }
    }


    /**
     * Creates a service for the given service ID
     *
     * @param serviceId service ID
     * @return  The Service if service ID is valid
     */
    protected Object createService(int serviceId) {

        Object service;
        // Subclasses may override this to add IDs. Any ID without a case throws
        // IllegalArgumentException, and nothing is cached.
        switch (serviceId) {
            case APIConstants.COMMON_API_ID:
                service = new CommonApiBuilder().createApi();
                break;
            case APIConstants.FILTER_API_ID:
                service = new FilterApiBuilder().createApi();
                break;
            case APIConstants.FOLLOWERS_ISSUE_API_ID:
                service = new FollowersApiBuilder().createApi();
                break;
            case APIConstants.NOTIFICATION_API_ID:
                service = new NotificationApiBuilder().createApi();
                break;
            default:
                throw new IllegalArgumentException("Service id not recognized: " + serviceId);
        }
        return service;
    }

    /**
     * First attempts to load the service from cache based on the service ID
     * provided by the request.  If the service is not cached, create the service,
     * add it to the cache and return the service.
     *
     * @param request request for a network api call
     * @param <T> Type of empty response object expected
     * @return an instance of the service interface
     */
    public final <T> T resolve(NetworkRequest<T> request) {

        Object service;
        int serviceId = request.getServiceId();
        // With caching disabled, a fresh service is built each time and the cache is neither read
        // nor written.
        if (request.isCacheDisabled()) {
            service = createService(serviceId);
        } else {
            service = getCachedService(serviceId);
            if (service == null) {
                service = createService(serviceId);
                cacheService(serviceId, service);
            }
        }
        // Unchecked cast. T must match the type the builder creates for this ID, or a
        // ClassCastException appears where the result is used.
        return (T)service;
    }

    /**
     * Deletes reference to all cached services.
     */
    public final void clearCache() {
        // The cache is emptied in place and keeps its capacity.
        synchronized (cache) {
            cache.evictAll();
        }
    }


}
