package com.rallavia.common.network.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base class for all services.  Services should delegate all service
 * requests to this class.
 *
 */
public class WebService {

    /**
     * Two worker threads; further asynchronous requests wait in the pool's queue.
     */
    private ExecutorService executor;
    ActivationTable activationTable;

    /**
     * Public constructor with the activation table.
     *
     * @param activationTable to hold services
     */
    public WebService(ActivationTable activationTable) {
        // Rejecting null here means resolve never runs against a missing table.
        if (activationTable == null) {
            throw new IllegalArgumentException("Service can't be null");
        }
        this.activationTable = activationTable;
        this.executor = Executors.newFixedThreadPool(2);
    }

    /**
     * Clears the cache stored inside {@link #activationTable}
     */
    public final void clearCache() {
        activationTable.clearCache();
    }


    /**
     * Executes the network request asynchronously.
     * @param request request to be executed
     * @param <T> Type of empty response object expected
     */
    @SuppressWarnings("unchecked")
    public final <T> void execute(final NetworkRequest<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Resolution and the callback both run on a pool thread, so UI work in the
                // callback must be posted elsewhere.
                T result = activationTable.resolve(request);
                request.deliver(result);
            }
        });
    }

    /**
     * Executes the network request on calling thread.
     * @param request request to be executed
     */
    @SuppressWarnings("unchecked")
    public final void executeSync(final NetworkRequest request) {
        // Same as execute, but the caller's thread blocks and also runs the callback.
        request.deliver(activationTable.resolve(request));
    }
}
