/*
 * Configures the insights REST API for ApiBuilder: the Gson that converts bodies, the Retrofit
 * interface to build, and a mock instance that answers from bundled JSON assets. Real and mock
 * responses share the same Gson, so a change to a type adapter affects both.
 */
package com.rallavia.insights.network.api;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.api.DateDeserializer;
import com.rallavia.common.network.io.RiskTypeAdapter;
import com.rallavia.common.network.models.RiskType;
import com.rallavia.common.network.response.ShareShortURL;
import com.rallavia.insights.model.Insight;
import com.rallavia.insights.network.filter.FiltersResponse;
import com.rallavia.insights.network.filter.InsightFilterResponse;
import com.rallavia.insights.network.io.InsightsHeaderDeserializer;
import com.rallavia.insights.network.io.KpiDeserializer;
import com.rallavia.insights.network.models.HeaderResponse;
import com.rallavia.insights.network.models.kpi.KpiValue;
import com.rallavia.shipments.network.io.CustomQuerySerializer;
import com.rallavia.shipments.network.request.CustomFilterQuery;
import com.rallavia.shipments.network.response.CustomQueryId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

public class InsightsApiBuilder extends ApiBuilder<InsightsApiBuilder.InsightsApi> {
	/**
	 * Passed to NetworkRequest.create by InsightsApiInteractor to obtain an InsightsApi.
	 */
	public static final int API_ID = 23432535;

	/**
	 * Dates, user headers, risk types and KPI values get custom adapters, and CustomFilterQuery is
	 * written by a custom serializer. The KPI adapter is registered for the type hierarchy, so it
	 * also covers KpiValue subclasses.
	 */
	private final Gson mGson = new GsonBuilder()
		.registerTypeAdapter(Date.class, new DateDeserializer())
		.registerTypeAdapter(HeaderResponse.class, new InsightsHeaderDeserializer())
		.registerTypeAdapter(CustomFilterQuery.class, new CustomQuerySerializer())
		.registerTypeAdapter(RiskType.class, new RiskTypeAdapter())
		.registerTypeHierarchyAdapter(KpiValue.class, new KpiDeserializer())
		.setPrettyPrinting()
		.create();

	@Override
	public Gson getGson() {
		return mGson;
	}

	@Override
	protected InsightsApi getMockInstance() {
		// Builds a real API with the same Gson and server URL and gives it, with the application
		// context, to MockInsightsApi, which loads its assets through that context.
		return new MockInsightsApi(getRestAdapter(getGson(), getServerUrl()).create(InsightsApi.class), BaseApplication.getInstance());
	}

	@Override
	protected Class getService() {
		return InsightsApi.class;
	}

	/**
	 * The insights GET and the customQueries POST each come in a callback form and an Observable
	 * form that share one path.
	 */
	public interface InsightsApi {

		@GET("/rest/v1/insights")
		void getInsight(@QueryMap Map<String, String> params, Callback<Insight> callback);

		@GET("/rest/v1/insights")
		Observable<Insight> observeInsight(@QueryMap Map<String, String> params);

		@GET("/rest/v1/users/current")
		void getHeader(Callback<HeaderResponse> response);

		@GET("/rest/v1/shipments/filters")
		void getFilters(Callback<FiltersResponse> response);

		/**
		 * Fetches a report's filter settings by its custom query id.
		 */
		@GET("/rest/v1/insights/filters")
		void getInsightFilters(@Query("customQueryId") String insightId, Callback<InsightFilterResponse> response);

		/**
		 * The insight type fills the path segment, and the query is written as the JSON body by
		 * the registered CustomQuerySerializer.
		 */
		@POST("/rest/v1/insights/{insightsType}/customQueries")
		void getInsightCustomQueryId(@Path("insightsType") String insightsType, @Body CustomFilterQuery body,
									 Callback<CustomQueryId> response);

		@POST("/rest/v1/share/transport/insights/{customQueryId}")
		void getSharingUrl(@Path("customQueryId") String customQueryId, @Body String body, Callback<ShareShortURL> response);

		@POST("/rest/v1/insights/{insightsType}/customQueries")
		Observable<CustomQueryId> observeInsightCustomQueryId(@Path("insightsType") String insightsType,
															  @Body CustomFilterQuery body);
	}
}
