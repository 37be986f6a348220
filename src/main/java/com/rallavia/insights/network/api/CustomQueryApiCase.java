/*
 * Wraps the POST that asks the server for a custom query id for one insight type and filter query.
 * It exposes the call as an Observable, which the ApiUseCase base class runs.
 */
package com.rallavia.insights.network.api;

import com.rallavia.insights.network.api.InsightsApiBuilder.InsightsApi;
import com.rallavia.shipments.network.api.ApiUseCase;
import com.rallavia.shipments.network.request.CustomFilterQuery;

import rx.Observable;

public class CustomQueryApiCase extends ApiUseCase<InsightsApi> {
	private String mInsightType;
	private CustomFilterQuery mQuery;

	public CustomQueryApiCase(final InsightsApi api, final String insightType, final CustomFilterQuery query) {
		super(api);

		mQuery = query;
		mInsightType = insightType;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		return mApi.observeInsightCustomQueryId(mInsightType, mQuery);
	}
}
