package com.rallavia.transport.application;

import com.rallavia.collaboration.network.api.CollaborationApiBuilder;
import com.rallavia.common.network.service.ActivationTable;
import com.rallavia.insights.network.api.InsightsApiBuilder;
import com.rallavia.issue.network.api.CreateIssueApiBuilder;
import com.rallavia.issue.network.api.IssueApiBuilder;
import com.rallavia.searchlib.network.api.SearchApiBuilder;
import com.rallavia.shipments.network.api.ShipmentApiBuilder;

/**
 * Maps service IDs to the API clients of this app's feature modules.
 */
public class TransportActivationTable extends ActivationTable {
    @Override
    protected final Object createService(int serviceId) {
        // These IDs must match the ones callers request. Any other ID is handled by the base
        // table.
        switch (serviceId) {
            case 161284:
                return new SearchApiBuilder().createApi();
            case 50000001:
                return new ShipmentApiBuilder().createApi();
            case 741987:
                return new IssueApiBuilder().createApi();
            case 23432535:
                return new InsightsApiBuilder().createApi();
            case 100006:
                return new CollaborationApiBuilder().createApi();
            case 100005:
                return new CreateIssueApiBuilder().createApi();
            default:
                return super.createService(serviceId);

        }
    }

}
