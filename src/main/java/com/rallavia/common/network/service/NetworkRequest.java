package com.rallavia.common.network.service;

import com.rallavia.common.BaseApplication;

/**
 * Names a service by ID and carries an optional result callback. A flag lets the request bypass
 * the service cache in ActivationTable.
 */
public class NetworkRequest<T> {
    private int serviceId;
    private WebService service;
    private Action<T> callback;
    private boolean cacheDisabled;

    /**
     * Public constructor for the request.
     *
     * @param serviceId service identifier
     */
    public NetworkRequest(int serviceId) {
        // Binds to the application's WebService when constructed, so BaseApplication must already
        // be initialized.
        this(serviceId, BaseApplication.getInstance().getWebService());
    }

    /**
     * Private constructor for the request.
     *
     * @param serviceId service identifier
     * @param service service executing the request
     */
    private NetworkRequest(int serviceId, WebService service) {
        this.serviceId = serviceId;
        this.service = service;
    }

    /**
     * Create void type network request
     *
     * @param serviceId service identifier
     * @param <T> Type of empty response object expected
     * @return a NetworkRequest object
     */
    public static <T> NetworkRequest<T> create(int serviceId) {
        return new NetworkRequest<>(serviceId);
    }


    /**
     * Get service ID
     *
     * @return Service ID
     */
    public final int getServiceId() {
        return serviceId;
    }

    /**
     * Set the callback for the request
     * @param callback callback receiving the result
     * @return NetworkRequest object with callback data
     */
    public final NetworkRequest setCallback(Action<T> callback) {
        // Returns the raw type, so chained calls lose T.
        this.callback = callback;
        return this;
    }

    /**
     * Executes the callback with data
     * @param result Object containing data
     */
    protected final void deliver(T result) {
        // With no callback set, the result is dropped silently.
        if (callback != null) {
            callback.run(result);
        }
    }

    public final boolean isCacheDisabled() {
        return cacheDisabled;
    }

    /**
     * Executes the request on the calling thread through {@link #service}
     */
    public final void execute() {
        // Blocks the calling thread; the service is resolved and the callback runs here.
        service.executeSync(this);
    }

    /**
     * Takes effect only if called before execute. There is no way to turn caching back on for this
     * request.
     */
    public final NetworkRequest disableCache() {
        this.cacheDisabled = true;
        return this;
    }

    public interface Action<T> {

        /**
         * Callback for a task with data
         * @param input data object
         */
        void run(T input);
    }

}
