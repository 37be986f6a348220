/*
 * Starts insight network calls. Each method creates a NetworkRequest for
 * InsightsApiBuilder.API_ID, and when its callback receives the API instance, it runs the matching
 * use case with the caller's subscriber.
 */
package com.rallavia.insights.network.api;

import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.insights.network.api.InsightsApiBuilder.InsightsApi;
import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.network.response.CustomQueryId;
import com.rallavia.shipments.network.response.ShipmentsResponse;

import java.util.Map;

import rx.Subscriber;

public class InsightsApiInteractor {
	/**
	 * Hands params unchanged to LoadInsightApiCase, so they become the GET query parameters.
	 */
	public void loadInsight(final Map<String, String> params, final Subscriber<ShipmentsResponse> subscriber) {
		NetworkRequest.<InsightsApi>create(InsightsApiBuilder.API_ID)
				.setCallback(new NetworkRequest.Action<InsightsApi>() {
					@Override
					public void run(final InsightsApi api) {
						new LoadInsightApiCase(api, params).execute(subscriber);
					}
				})
				.execute();
	}

	/**
	 * Sends the query and insight type through CustomQueryApiCase, and the subscriber receives the
	 * server's CustomQueryId.
	 */
	public void requestInsight(final CustomFilterQuery query, final String insightType,
							   final Subscriber<CustomQueryId> subscriber) {
		NetworkRequest.<InsightsApi>create(InsightsApiBuilder.API_ID)
				.setCallback(new NetworkRequest.Action<InsightsApi>() {
					@Override
					public void run(final InsightsApi api) {
						new CustomQueryApiCase(api, insightType, query).execute(subscriber);
					}
				})
				.execute();
	}
}
