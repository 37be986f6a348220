/*
 * Loads and saves filter Contexts through the filter API, sending each request either to a
 * shared-service endpoint or to an app-scoped endpoint, depending on a flag in the caller's
 * argument map. getFilters reads the KEY_ARGUMENT_* entries and queues a NetworkRequest whose
 * action calls FilterApi with a RepositoryCallback. On success, that callback records the returned
 * Context under its unformatted path with the inherited addContext, then hands the Context to the
 * caller. putFilters builds a PUT body from whatever findContext returns for the path, and
 * FilterSaveCallback records the modified Context and notifies the listener only after the server
 * accepts it. All callers share the single instance held by InstanceHolder.
 */
package com.rallavia.common.filters.v2;

import android.text.TextUtils;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.interfaces.v2.FilterUpdateListener;
import com.rallavia.common.network.api.APIConstants;
import com.rallavia.common.network.api.FilterApiBuilder.FilterApi;
import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FilterRepository extends Contexts {
  /**
   * Keys for the argument maps given to getFilters and putFilters. Only presence is checked, and
   * each value is cast to the type its reader expects (String, Boolean or Context), so a wrongly
   * typed value fails with ClassCastException.
   */
  public static final String KEY_ARGUMENT_CONTEXT_PATH = "com.rallavia.common.filters.v2.CONTEXT_PATH";
  public static final String KEY_ARGUMENT_IS_SHARED = "com.rallavia.common.filters.v2.IS_SHARED";
  public static final String KEY_ARGUMENT_COMMON_SERVICE_NAME = "com.rallavia.common.filters.v2.COMMON_SERVICE_NAME";
  public static final String KEY_ARGUMENT_FILTERS_VERSION = "com.rallavia.common.filters.v2.FILTERS_VERSION";
  public static final String KEY_ARGUMENT_PUT_CONTEXT_PATH = "com.rallavia.common.filters.v2.PUT_CONTEXT_PATH";
  public static final String KEY_ARGUMENT_FILTERS_MODIFIED_CONTEXT = "com.rallavia.common.filters.v2.FILTERS_MODIFIED_CONTEXT";

  /**
   * Used only when KEY_ARGUMENT_FILTERS_VERSION is absent, and only on the shared routes; the
   * application routes send BaseApplication's API version instead.
   */
  private static final String DEFAULT_FILTER_VERSION = "v1";

  FilterRepository() {
  }

  /**
   * The holder class is initialised on the first call, so the instance is created lazily, and the
   * JVM's class-initialisation rules make that creation thread-safe.
   */
  public static final FilterRepository getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Main call to get Filters, just makes a network call
   *
   * @param arguments Needs KEY_ARGUMENT_CONTEXT_PATH; optionally
   *                  KEY_ARGUMENT_IS_SHARED,
   *                  KEY_ARGUMENT_COMMON_SERVICE_NAME and
   *                  KEY_ARGUMENT_FILTERS_VERSION
   * @param callback  Notified with the loaded Context on success, or with the error on failure
   */
  public void getFilters(HashMap<String, Object> arguments, Callback<Context> callback) {
    if (arguments == null || arguments.isEmpty()) {
      throw new IllegalArgumentException("Arguments can not be empty");
    }

    // containsKey only tests presence, so a key mapped to null passes this check.
    if (!arguments.containsKey(KEY_ARGUMENT_CONTEXT_PATH)) {
      throw new IllegalArgumentException("Context Path should be present");
    }

    final String contextPath =
      (String) arguments.get(KEY_ARGUMENT_CONTEXT_PATH);

    boolean isShared = false;
    if (arguments.containsKey(KEY_ARGUMENT_IS_SHARED)) {
      // The value is cast to Boolean and unboxed, so it must be a Boolean.
      isShared = (Boolean) arguments.get(KEY_ARGUMENT_IS_SHARED);
    }

    String version = DEFAULT_FILTER_VERSION;
    if (arguments.containsKey(KEY_ARGUMENT_FILTERS_VERSION)) {
      version = (String) arguments.get(KEY_ARGUMENT_FILTERS_VERSION);
    }

    // For example, {CONTEXT_PATH: "trips", IS_SHARED: true, COMMON_SERVICE_NAME: "svc"} goes to
    // getSharedFilters with version "v1". Without IS_SHARED, it goes to getApplicationFilters, and
    // the version and service name are ignored.
    if (isShared) {
      // Not validated. If the key is absent, get returns null and null is passed on.
      String commonServiceName =
        (String) arguments.get(KEY_ARGUMENT_COMMON_SERVICE_NAME);
      getSharedFilters(contextPath, commonServiceName, version, callback);
    } else {
      getApplicationFilters(contextPath, callback);
    }
  }

  public void putFilters(HashMap<String, Object> arguments, FilterUpdateListener listener) {
    if (arguments == null || arguments.isEmpty()) {
      throw new IllegalArgumentException("Arguments can not be empty");
    }

    if (!arguments.containsKey(KEY_ARGUMENT_CONTEXT_PATH)) {
      throw new IllegalArgumentException("Context Path can not be null or empty");
    }

    if (!arguments.containsKey(KEY_ARGUMENT_PUT_CONTEXT_PATH)) {
      throw new IllegalArgumentException("PUT Context Path can not be null or empty. It has to go as part of api");
    }

    if (!arguments.containsKey(KEY_ARGUMENT_FILTERS_MODIFIED_CONTEXT)) {
      throw new IllegalArgumentException("There has to be some context to save in filters");
    }

    final Context context =
      (Context) arguments.get(KEY_ARGUMENT_FILTERS_MODIFIED_CONTEXT);
    final String contextPath =
      (String) arguments.get(KEY_ARGUMENT_CONTEXT_PATH);
    // This body is built before the branch but is used only on the shared route;
    // putApplicationFilters builds its own from the same context path.
    final FilterResponse filterResponse = findContext(contextPath).getPUTJsonRequestBody(context);

    final String putContextPath =
      (String) arguments.get(KEY_ARGUMENT_PUT_CONTEXT_PATH);
    // A non-empty PUT path replaces the body's context name; an empty or null one keeps the name
    // that getPUTJsonRequestBody produced.
    if (!TextUtils.isEmpty(putContextPath)) {
      filterResponse.context.name = putContextPath;
    }

    boolean isShared = false;
    if (arguments.containsKey(KEY_ARGUMENT_IS_SHARED)) {
      isShared = (Boolean) arguments.get(KEY_ARGUMENT_IS_SHARED);
    }

    String version = DEFAULT_FILTER_VERSION;
    if (arguments.containsKey(KEY_ARGUMENT_FILTERS_VERSION)) {
      version = (String) arguments.get(KEY_ARGUMENT_FILTERS_VERSION);
    }

    if (isShared) {
      String commonServiceName =
        (String) arguments.get(KEY_ARGUMENT_COMMON_SERVICE_NAME);
      // The original contextPath goes in as the key for recording the saved Context, while the URL
      // uses putContextPath, falling back to contextPath when empty. For example, contextPath
      // "Trip List" with an empty PUT path gives the URL segment "Trip+List" and the key "Trip
      // List".
      putSharedFilters(context,
        filterResponse,
        version,
        contextPath,
        TextUtils.isEmpty(putContextPath) ? contextPath : putContextPath,
        commonServiceName,
        listener);
    } else {
      // putContextPath is passed raw; putApplicationFilters applies the same empty-fallback
      // itself.
      putApplicationFilters(context, contextPath, putContextPath, listener);
    }
  }

  /**
   * True when both are null, false when only one is null; otherwise the decision is left to
   * isFilterSimilar on the two filter fields.
   */
  public boolean isFiltersSame(Context filterContext, Context newContext) {
    return (filterContext == null && newContext == null) ||
      (filterContext != null && newContext != null &&
        filterContext.isFilterSimilar(filterContext.filter, newContext.filter));
  }

  private void getSharedFilters(final String contextPath, final String commonServiceName,
                                final String version, final Callback<Context> clientCallback) {
    // The Action runs with the API object, which is cast to FilterApi; the call is asynchronous
    // and reports through the callback.
    NetworkRequest.create(APIConstants.FILTER_API_ID)
      .setCallback(new NetworkRequest.Action() {
        @Override
        public void run(Object api) {
          // The callback is keyed by the unformatted path, so the stored Context is found under
          // the same string the caller used, spaces included.
          Callback<FilterResponse> callback =
            generateCallback(contextPath, clientCallback);
          ((FilterApi) api).getSharedFiltersAsync(commonServiceName, version,
            getFormattedContextPath(contextPath), callback);
        }
      })
      .execute();
  }

  private void getApplicationFilters(final String contextPath, final Callback<Context> clientCallback) {
    NetworkRequest.create(APIConstants.FILTER_API_ID)
      .setCallback(new NetworkRequest.Action() {
        @Override
        public void run(Object api) {
          // The app name, lowercased, and the application's API version form the app-scoped
          // endpoint in place of a service name and filter version.
          final String appName = CommonUtils.getAppName().toLowerCase();
          final String apiVersion = BaseApplication.getInstance().getApiVersion();
          Callback<FilterResponse> callback =
            generateCallback(contextPath, clientCallback);
          ((FilterApi) api).getFiltersAsync(appName, apiVersion, getFormattedContextPath(contextPath), callback);

        }
      })
      .execute();
  }

  /**
   * Both GET routes obtain their callback here. Because it is protected, a subclass can return a
   * different Callback.
   */
  protected Callback<FilterResponse> generateCallback(String contextPath, Callback<Context> clientCallback) {
    return new RepositoryCallback(this, contextPath, clientCallback);
  }

  private void putSharedFilters(final Context context, final FilterResponse filterResponse,
                                final String version, final String searchContext,
                                final String contextPath, final String commonServiceName,
                                final FilterUpdateListener listener) {
    NetworkRequest.create(APIConstants.FILTER_API_ID)
      .setCallback(new NetworkRequest.Action() {
        @Override
        public void run(Object api) {
          // Records under searchContext (the original path), not under the possibly renamed PUT
          // path used in the URL.
          Callback<Response> callback = new FilterSaveCallback(FilterRepository.this, searchContext, context, listener);
          ((FilterApi) api).putSharedFilters(commonServiceName, version, getFormattedContextPath(contextPath),
            filterResponse, callback);
        }
      }).execute();
  }

  private void putApplicationFilters(final Context context, final String contextPath,
                                     final String putContextPath,
                                     final FilterUpdateListener listener) {

    // Repeats the body building done in putFilters: the context at contextPath is serialised, then
    // renamed when a PUT path is given.
    final FilterResponse filterResponse = findContext(contextPath).getPUTJsonRequestBody(context);

    if (!TextUtils.isEmpty(putContextPath)) {
      filterResponse.context.name = putContextPath;
    }

    NetworkRequest.create(APIConstants.FILTER_API_ID)
      .setCallback(new NetworkRequest.Action() {
        @Override
        public void run(Object api) {
          final String appName = CommonUtils.getAppName().toLowerCase();
          final String apiVersion = BaseApplication.getInstance().getApiVersion();
          // Both the recorded key and the listener's path are contextPath, even when the URL uses
          // putContextPath.
          Callback<Response> callback = new FilterSaveCallback(FilterRepository.this, contextPath, context, listener);

          ((FilterApi) api)
            .putFilters(appName, apiVersion,
              getFormattedContextPath(TextUtils.isEmpty(putContextPath) ? contextPath : putContextPath), filterResponse,
              callback);
        }
      }).execute();
  }

  static class InstanceHolder {
    final static FilterRepository instance = new FilterRepository();

    private InstanceHolder() {
    }
  }

  /**
   * Adapts the API's FilterResponse callback to the caller's Context callback, storing the result
   * on the way.
   */
  static class RepositoryCallback implements Callback<FilterResponse> {

    private FilterRepository mRepository;
    private Callback<Context> mClientCallback;
    private String mContextPath;

    public RepositoryCallback(FilterRepository repository, String contextPath, Callback<Context> clientCallback) {
      mRepository = repository;
      mClientCallback = clientCallback;
      mContextPath = contextPath;
    }

    @Override
    public void success(FilterResponse filterResponse, Response response) {
      Context context = null;
      // A null body still reports success to the client, with a null Context, and nothing is
      // stored.
      if (filterResponse != null) {
        context = filterResponse.context;
        // Stored before the client is called, so the client's success handler can already look the
        // Context up by path.
        mRepository.addContext(mContextPath, filterResponse.context);
      }
      mClientCallback.success(context, response);
    }

    @Override
    public void failure(RetrofitError error) {
      // Failures are forwarded unchanged, and nothing is stored.
      mClientCallback.failure(error);
    }
  }

  /**
   * The locally modified context is cached and the listener told only after the server accepts the
   * PUT; a failed save shows an error instead.
   */
  static class FilterSaveCallback implements Callback<Response> {

    String contextPath;
    FilterUpdateListener listener;
    Context context;
    FilterRepository repository;

    public FilterSaveCallback(FilterRepository repository, String contextPath,
                              Context context, FilterUpdateListener listener) {
      this.contextPath = contextPath;
      this.listener = listener;
      this.context = context;
      this.repository = repository;
    }

    @Override
    public void success(Response filterResponse, Response response) {
      // Recorded first, so a listener reading back by path sees the new Context. The listener is
      // optional.
      repository.addContext(contextPath, context);
      if (listener != null) {
        listener.onFilterUpdated(contextPath, context);
      }
    }

    @Override
    public void failure(RetrofitError error) {
      // On failure, only a toast is shown: the listener is not called and nothing is stored.
      Toast.makeText(BaseApplication.getInstance(), R.string.generic_error, Toast.LENGTH_LONG).show();
    }
  }

  public Context getContextForPath(String contextPath) {
    return findContextForPath(contextPath);
  }

  /**
   * Spaces become '+' for the URL path, e.g. "Trip History" becomes "Trip+History". A null path
   * throws NullPointerException.
   */
  public String getFormattedContextPath(String contextPath) {
    return contextPath.replace(' ', '+');
  }

  /**
   * Turns a dotted name into a lowercase slash path with a leading slash. null returns null and ""
   * returns "/". Tracing "Trips.Active": the dot at 5 appends "trips/", the search from 6 finds no
   * dot, and "active" is appended, giving "/trips/active". A trailing dot, as in "a.", gives
   * "/a/".
   */
  public String getContextPathString(String input) {
    if (input == null)
      return null;
    StringBuffer buffer = new StringBuffer("/");
    int current = 0;
    int index = 0;

    if (input.length() == 0) {
      return buffer.toString();
    }

    // Each pass appends one segment. The break after the last segment ends the loop, so the -1
    // test is never what stops it.
    while (index != -1) {
      index = input.indexOf(".", current);

      if (index == -1) {
        buffer.append(input.substring(current).toLowerCase());
        break;
      } else {
        buffer.append(input.substring(current, index).toLowerCase());
        buffer.append("/");
        current = index + 1;
      }
    }

    return buffer.toString();
  }

  /**
   * Both overrides delegate to Contexts unchanged.
   */
  @Override
  public HashMap<String, Field> getFilterForContext(Context context) {
    return super.getFilterForContext(context);
  }

  @Override
  public HashMap<String, Field> getFilterForContextPath(String contextPath) {
    return super.getFilterForContextPath(contextPath);
  }


}
