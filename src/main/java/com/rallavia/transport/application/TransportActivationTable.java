/*
 * Maps service ids to newly built API objects for the transport app. Any id not listed is passed
 * to the base table. Each matching call creates a new builder and returns its createApi result.
 */
package com.rallavia.transport.application;

import com.rallavia.collaboration.network.api.CollaborationApiBuilder;
import com.rallavia.common.network.api.APIConstants;
import com.rallavia.common.network.service.ActivationTable;
import com.rallavia.insights.network.api.InsightsApiBuilder;
import com.rallavia.issue.network.api.CreateIssueApiBuilder;
import com.rallavia.issue.network.api.IssueApiBuilder;
import com.rallavia.searchlib.network.api.SearchApiBuilder;
import com.rallavia.shipments.network.api.ShipmentApiBuilder;

public class TransportActivationTable extends ActivationTable {
    @Override
    protected final Object createService(int serviceId) {
        // Case labels must be distinct compile-time constants, so two builders sharing an id would
        // not compile.
        switch (serviceId) {
            case SearchApiBuilder.SEARCH_API_ID:
                return new SearchApiBuilder().createApi();
            // This literal is the only id here not taken from a named constant; a switch matches
            // exact values only.
            case 50000001:
                return new ShipmentApiBuilder().createApi();
            case IssueApiBuilder.ISSUE_API_ID:
                return new IssueApiBuilder().createApi();
            case InsightsApiBuilder.API_ID:
                return new InsightsApiBuilder().createApi();
            case APIConstants.COLLABORATION_ID:
                return new CollaborationApiBuilder().createApi();
            case APIConstants.CREATE_ISSUE_API_ID:
                return new CreateIssueApiBuilder().createApi();
            default:
                // Ids not listed fall back to the base ActivationTable.
                return super.createService(serviceId);

        }
    }

}
