package com.rallavia.common.filters;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.FilterApiBuilder;
import com.rallavia.common.network.response.FilterResponse;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Filters {
    static final String TAG = Filters.class.getSimpleName();

    public static final String ARGUMENT_FILTER_CONTEXT = "com.rallavia.argument.FILTER_CONTEXT";

    public static final String ARGUMENT_FILTER_CONTEXT_TABS = "com.rallavia.argument.FILTER_CONTEXT_NAME_TABS";

    public static final String ARGUMENT_FILTER_CONTEXT_NAME = "com.rallavia.argument.FILTER_CONTEXT_NAME";

    public static final String ARGUMENT_FILTER_CONTEXT_PATH = "com.rallavia.argument.FILTER_CONTEXT_PATH";

    public static final String ARGUMENT_FILTER_CONTEXT_TAB = "com.rallavia.argument.FILTER_CONTEXT_NAME_TAB";

    public static final String ARGUMENT_FILTER_CONTEXT_TAB_NAME = "com.rallavia.argument.FILTER_CONTEXT_NAME_TAB_NAME";

    public interface FilterCallBack {
        public void onFilterReceived();
    }

    public interface ReloadCallback {
        public void onFinished();
    }

    /**
     * contexts of the hierarchy
     */
    private Context[] mContexts;

    /**
     * Global field list
     */
    private HashMap<String, Field> mFieldMap;

    /**
     * Field state per root context. Indexes correspond to the index of the root
     * context in the 'contexts' list; each state is built lazily from that
     * context's filters and the global field list.
     */
    private HashMap<String, Field>[] mStates;

    public Filters() {
        super();

        // register receivers here
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).registerReceiver(mFilterSaveReceiver,
                new IntentFilter("com.rallavia.common.filter.save"));

    }

    /**
     * Replaces the context tree and discards every cached state, so states are rebuilt lazily
     * against the new contexts and fields. filters.contexts must be non-null.
     */
    public void setFilters(FilterResponse filters) {

        // contexts
        mContexts = filters.contexts;

        // states
        mStates = new HashMap[mContexts.length];

        // fields
        mFieldMap = getFieldMap(filters.filter);
    }

    /**
     * Set only the filter states. We do not set the field definitions.
     */
    final void setFiltersSettings(FilterResponse response) {
        // Needs setFilters to have run first, because it matches against mContexts.
        if (response == null || response.contexts == null)
            return;

        for (int responseContextIdx = 0; responseContextIdx < response.contexts.length; responseContextIdx++) {
            // Match the response context to the global contexts by name
            for (int contextIdx = 0; contextIdx < mContexts.length; contextIdx++) {
                // Names match case-insensitively. Every global context with that name is updated.
                if (mContexts[contextIdx].name.equalsIgnoreCase(response.contexts[responseContextIdx].name)) {
                    HashMap<String, Field> state = this.getState(contextIdx);

                    HashMap<String, Field> filter = getFieldMap(response.contexts[responseContextIdx].filter);

                    // Overwrite the state
                    overwriteOnlyValues(state, filter);
                }
            }
        }

    }

    /**
     * Walks the given index path down the context tree and returns the context it ends at.
     */
    private static Context getContext(int[] path, Context[] root) {
        // An empty path returns null. Each index must be within its level's array.
        Context current = null;

        for (int i : path) {
            current = root[i];
            root = current.contexts;
        }

        return current;
    }

    /**
     * Keyed by field name; with duplicate names the last one wins. A null array gives an empty
     * map. Fields are stored by reference.
     */
    private static HashMap<String, Field> getFieldMap(Field[] fields) {
        HashMap<String, Field> newFieldMap = new HashMap<String, Field>();

        if (fields != null) {
            for (Field fld : fields) {
                newFieldMap.put(fld.name, fld);
            }
        }

        return newFieldMap;
    }

    public HashMap<String, Field> getFieldMap() {
        return this.mFieldMap;
    }

    /**
     * Return the states (fields) for that hierarchy, based on the fields received
     * from the server.
     */
    private HashMap<String, Field> getState(int contextIdx) {

        // Built once per root and then reused until setFilters resets mStates.
        if (this.mStates[contextIdx] == null) {

            this.mStates[contextIdx] = new HashMap<String, Field>();

            // Filters defined on the root context
            HashMap<String, Field> rawFields = this.getFilters(new int[]{contextIdx});

            // Root filters are applied first, so their attributes win. The global definitions
            // below only fill attributes still null, and only for fields the root names.
            this.overwriteAll(this.mStates[contextIdx], rawFields);

            this.underwriteAny(this.mStates[contextIdx], this.mFieldMap);

            // append all items with type group
            HashMap<String, Field> groups = new HashMap<String, Field>();

            for (Field field : this.mStates[contextIdx].values()) {

                // field.type must be exactly the name of a Type constant, or valueOf throws.
                if (Field.Type.group.equals(Field.Type.valueOf(field.type))) {

                    for (String name : field.fields) {
                        Field fldDefinition = this.mFieldMap.get(name);

                        if (fldDefinition != null && !Field.Type.action.equals(Field.Type.valueOf(fldDefinition.type)))
                            groups.put(name, fldDefinition);
                    }
                }
            }

            // Added after the loop because changing the map while iterating its values would throw
            // ConcurrentModificationException. Group members are stored as the global Field
            // objects themselves and replace any entry of the same name.
            this.mStates[contextIdx].putAll(groups);
        }

        return this.mStates[contextIdx];
    }

    /**
     * Filters along the given path, deeper levels overriding shallower ones.
     */
    public HashMap<String, Field> getFilters(int[] path) {
        // Path {0,2} applies root 0's filters, then those of its child 2. The result holds new
        // Field objects, though their arrays are shared. An empty path gives an empty map.
        HashMap<String, Field> pathFilters = new HashMap<String, Field>();

        Context context = null;

        for (int i = 1; i <= path.length; i++) {
            context = Filters.getContext(Arrays.copyOf(path, i), mContexts);

            HashMap<String, Field> curPathFilters = getFieldMap(context.filter);

            this.overwriteAll(pathFilters, curPathFilters);
        }

        return pathFilters;
    }

    /**
     * Fields along the given path, deeper levels overriding shallower ones.
     */
    public HashMap<String, Field> getFields(int[] path) {
        HashMap<String, Field> pathFields = new HashMap<String, Field>();

        Context context = null;

        for (int i = 1; i <= path.length; i++) {
            context = getContext(Arrays.copyOf(path, i), mContexts);

            HashMap<String, Field> curFields = getFieldMap(context.fields);

            this.overwriteAll(pathFields, curFields);
        }

        return pathFields;

    }

    /**
     *  This includes filters values from all levels of "path" combined with the state of its root context
     */
    public HashMap<String, Field> getContextState(int[] path) {

        HashMap<String, Field> pathState = this.getFilters(path);

        // path must be non-empty.
        HashMap<String, Field> state = this.getState(path[0]);

        // The state may override attributes of the defaults from the root path
        this.overwriteAll(pathState, state);

        return pathState;
    }

    public int getContextCount() {
        return this.mContexts != null ? this.mContexts.length : 0;
    }

    public String getContextName(int[] path) {
        Context context = this.getContext(path);
        return context.name;
    }

    /**
     * Get the amount of children in a given path
     */
    public int getContextChildrenCount(int[] path) {
        Context context = this.getContext(path);
        return context.contexts != null ? context.contexts.length : 0;
    }

    public Context getContext(int[] path) {
        return getContext(path, mContexts);
    }

    /**
     * Uses the application's Filters instance, not a caller's. Names "A" and "B" give "/a/b"; an
     * empty path gives "".
     */
    public static String getContextPathString(int[] path) {
        String pathString = "";
        for (int i = 1; i <= path.length; i++) {
            int[] curPath = Arrays.copyOf(path, i);
            pathString += "/" + BaseApplication.getInstance().getFilters().getContextName(curPath);
        }
        return pathString.toLowerCase();
    }

    /**
     * Overwrite the attributes of fields that already exist on dest
     */
    public static void overwriteAny(HashMap<String, Field> dest, HashMap<String, Field> src) {
        // Matching uses each source field's name, not its map key. Fields missing from dest are
        // skipped, never added.
        for (Field fldSrc : src.values()) {
            if (!dest.containsKey(fldSrc.name))
                continue;

            Field fldDest = dest.get(fldSrc.name);

            fldDest.overwriteFrom(fldSrc);
        }
    }

    /**
     * Fill in the attributes that are not set on fields that already exist on dest
     */
    public static void underwriteAny(HashMap<String, Field> dest, HashMap<String, Field> src) {
        for (Field fldSrc : src.values()) {
            if (!dest.containsKey(fldSrc.name))
                continue;

            Field fldDest = dest.get(fldSrc.name);

            fldDest.underwriteFrom(fldSrc);
        }
    }

    /**
     * Copy every field of src into dest. Fields missing on dest are created,
     * existing ones get the attributes set on the source overwritten.
     */
    private static void overwriteAll(HashMap<String, Field> dest, HashMap<String, Field> src) {

        // Missing fields get a fresh Field, so dest never holds src's Field objects.
        for (Field fldSrc : src.values()) {

            if (!dest.containsKey(fldSrc.name)) {
                Field fldCopy = new Field();
                dest.put(fldSrc.name, fldCopy);
            }

            Field fldDest = dest.get(fldSrc.name);

            fldDest.overwriteFrom(fldSrc);
        }
    }

    /**
     * Overwrite only values of fields
     */
    public static void overwriteOnlyValues(HashMap<String, Field> dest, HashMap<String, Field> src) {
        for (Field fldSrc : src.values()) {

            if (!dest.containsKey(fldSrc.name))
                continue;

            Field fldDest = dest.get(fldSrc.name);

            fldDest.overwriteOnlyValues(fldSrc);
        }
    }

    public BroadcastReceiver mFilterSaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            // Must match the action registered in the constructor.
            if ("com.rallavia.common.filter.save".equals(intent.getAction())) {
                saveFilters();
            }
        }

    };

    final void saveFilters() {

        // Build the Context structure with the values changed by user
        // Here we have no guarantee that any change will have been done
        // so we prepare the type of structure expected (and contexts will
        // not be null)
        Context themeContext = new Context();

        // One child per root context, in the same order as mContexts.
        themeContext.contexts = new Context[this.mStates.length];

        // Visit each state of fields and save each.
        for (int i = 0; i < this.mStates.length; i++) {

            HashMap<String, Field> state = this.mStates[i];

            Context childContext = new Context();

            childContext.name = this.mContexts[i].name;

            // A root whose state was never built, or is empty, is saved with only its name and a
            // null filter.
            if (state != null && !state.isEmpty())
                childContext.filter = state.values().toArray(new Field[state.size()]);

            themeContext.contexts[i] = childContext;

        }

        // Save first locally and then remotely.
        BaseApplication.getPreferences().saveFilterContext(themeContext);
        this.saveFiltersToPreference();

        // Save to the server
        String appName = CommonUtils.getAppName(BaseApplication.getInstance()).toLowerCase();
        final FilterApiBuilder.FilterApi filterApi = new FilterApiBuilder().createApi();

        filterApi.setFiltersSettings(appName, BaseApplication.getInstance().getApiVersion(),
                themeContext, new Callback<FilterResponse>() {
                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Log.w(TAG, "Unable to save filters settings: " + themeContext);
                    }

                    @Override
                    public void success(FilterResponse response, Response response2) {
                        Log.d(TAG, "Saved filters settings: " + themeContext);
                    }
                });

    }

    /**
     * Definitions load before settings, because setFiltersSettings matches against the contexts
     * that setFilters installs. Either request that fails falls back to a bundled asset. The
     * callback may be null and runs once, after the state is saved, whether the settings succeeded
     * or not.
     */
    public void reload(final ReloadCallback callback) {

        final BaseApplication application = BaseApplication.getInstance();

        final String appName = CommonUtils.getAppName(application).toLowerCase();

        final FilterApiBuilder.FilterApi api = new FilterApiBuilder().createApi();

        /**
         * Call back for loading together global contexts definitions and the user filter settings
         */
        api.getFiltersAsync(appName, application.getApiVersion(), new Callback<FilterResponse>() {

            private void loadFilterSettings() {
                api.getFiltersSettingsAsync(appName, application.getApiVersion(),
                        new Callback<FilterResponse>() {
                            private void onFinish() {
                                // Always save in the preference file
                                saveFiltersToPreference();

                                if (callback != null) {
                                    callback.onFinished();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                setFiltersSettings(getDefaultResponse(
                                        R.string.filter_settings_fallback, FilterResponse.class));
                                onFinish();
                            }

                            @Override
                            public void success(FilterResponse response,
                                    Response retrofitResponse) {
                                Filters.this.setFiltersSettings(response);
                                onFinish();
                            }
                        });
            }

            @Override
            public void failure(RetrofitError error) {
                setFilters(getDefaultResponse(
                        R.string.filters_fallback, FilterResponse.class));
                loadFilterSettings();
            }

            @Override
            public void success(FilterResponse response, Response retrofitResponse) {
                setFilters(response);
                loadFilterSettings();

            }
        });

    }



    final void saveFiltersToPreference() {
        // Persist the current state
        BaseApplication.getPreferences().saveFilters(Filters.this);
    }

    /**
     * value takes precedence over values, and a field with neither is omitted. Example result:
     * {"status":"open","types":["a","b"]}.
     */
    public static JsonObject getJsonRequest(HashMap<String, Field> source) {
        HashMap<String, Field> fields = source;

        JsonObject result = new JsonObject();

        for (Field fld : fields.values()) {
            if (fld.value != null) {
                writeJson(result, fld.name, fld.value);
            } else if (fld.values != null) {
                writeJson(result, fld.name, fld.values);
            }

        }

        return result;
    }

    private static void writeJson(JsonObject parent, String elementName, String selectedValue) {
        parent.addProperty(elementName, selectedValue);
    }

    private static void writeJson(JsonObject parent, String elementName, String[] items) {
        JsonArray body = new JsonArray();
        for (String item : items) {
            body.add(new JsonPrimitive(item));
        }

        parent.add(elementName, body);
    }

    /**
     * The resource string names the asset file that is parsed with Gson.
     */
    static FilterResponse getDefaultResponse(int resourceId, Class<FilterResponse> classType) {
        final BaseApplication application = BaseApplication.getInstance();

        final Gson gson = new GsonBuilder().create();

        // use the fallback file
        FilterResponse fallbackResponse = CommonUtils.parseAssetJson(application,
                application.getResources().getString(resourceId), gson,
                classType);

        return fallbackResponse;
    }

}
