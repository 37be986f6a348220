/*
 * Wraps the insights GET as an Observable for ApiUseCase to run, sending each entry of the given
 * map as a query parameter.
 */
package com.rallavia.insights.network.api;

import com.rallavia.insights.network.api.InsightsApiBuilder.InsightsApi;
import com.rallavia.shipments.network.api.ApiUseCase;

import java.util.Map;

import rx.Observable;

public class LoadInsightApiCase extends ApiUseCase<InsightsApi> {
	Map<String, String> mQueryParams;

	public LoadInsightApiCase(final InsightsApi api, final Map<String, String> queryParams) {
		super(api);

		mQueryParams = queryParams;
	}

	@Override
	protected Observable buildUseCaseObservable() {
		return mApi.observeInsight(mQueryParams);
	}
}
