/*
 * A vertical list that pairs a RecyclerView with pull-to-refresh, an empty-state view and
 * page-based loading. The client calls setup with an adapter and a CallBack. It then receives
 * request parameters through onRefresh (on a pull or a refresh call) and onLoadMore (when
 * scrolling stops at the end), and feeds results back with addItems. ListPaginator compares the
 * adapter's item count with the server total to decide whether more pages remain and which page to
 * request; its listener toggles the empty view. onFinishInflate must have run first, because it
 * binds the children and creates the paginator.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.common.utils.NetworkUtils;
import com.rallavia.transport.R;

import java.util.HashMap;
import java.util.List;

/**
 * Android View that holds a RecyclerView with a SwipeRefreshLayout
 * Clients should supply the list data in onRefresh and onLoadMore methods
 */
public class StyledListView<T> extends LinearLayout {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BaseRecyclerViewAdapter<T> adapter;
    /**
     * A footer is shown only when this flag is set and the paginator still reports more items.
     * onFinishInflate sets it to false.
     */
    boolean hasFooter;

    ListPaginator paginator;
    CallBack callBack;
    EmptyListItemView emptyView;

    private StyledListViewV2.SpacesItemDecoration spacesDecoration;

    private SwipeRefreshLayout swipeRefresh;

    public StyledListView(Context context) {
        super(context);
        inflateLayout();
        // This constructor is not inflated from XML, so the framework never calls onFinishInflate
        // for it; it is called here to bind the children.
        onFinishInflate();
    }

    public StyledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public StyledListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private HashMap<String, String> buildParams(int offset) {
        HashMap<String, String> retVal = new HashMap<>();
        // The value placed under pageOffset is whatever the caller passes; currentParams passes a
        // page number, not an item count.
        retVal.put("pageOffset", String.valueOf(offset));
        retVal.put("pageLimit", String.valueOf(paginator.getPageLimit()));
        return retVal;
    }

    /**
     * notifyDataSetChanged rebinds every row so the footer row appears or disappears.
     */
    private void updateFooter(boolean needsUpdate) {
        if (needsUpdate && hasFooter) {
            adapter.setFooterExist(true);
        } else {
            adapter.setFooterExist(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the root makes the layout's views direct children of this
        // LinearLayout.
        inflater.inflate(R.layout.base_list_view, /* root = */ this);
    }

    final HashMap<String, String> currentParams() {
        return buildParams(paginator.getPageNumber());
    }

    public final View getItemView(int index) {
        return recyclerView.getChildAt(index);
    }

    public final void refresh() {
        // The spinner is turned on even before setup. This class never turns it off itself; the
        // client does so through setRefreshing(false).
        setRefreshing(true);

        if (adapter != null && callBack != null) {
            adapter.clearItems();
            // Resetting the count makes currentParams request page 0.
            paginator.reset();
            callBack.onRefresh(currentParams());
        }
    }

    public final void setup(BaseRecyclerViewAdapter adapter, CallBack callBack, int totalCount) {
        this.adapter = adapter;
        this.callBack = callBack;

        // Order matters here. The adapter must be set before refreshCount reads its count, and the
        // listener before refreshCount, so that the empty view is updated immediately.
        paginator.setAdapter(adapter);
        paginator.setTotal(totalCount);
        paginator.setListener(new NewDataUpdateListener() {
            public void onDataUpdated() {
                // A loadedCount of 0 means the adapter held no data at the last refreshCount.
                if (paginator.loadedCount == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        this.adapter.setListPaginator(paginator);

        paginator.refreshCount();
        recyclerView.setAdapter(this.adapter);
        updateFooter(paginator.hasMore());
    }

    public final void setHasFooter(Boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public final void setEmptyText(String title, String text) {
        if (emptyView != null) {
            emptyView.setTitle(title).setText((CharSequence) text);
        }
    }

    public final void addItems(List<T> items, int totalCount) {
        adapter.addItems(items);
        // hasMore compares this new total against loadedCount as last refreshed.
        paginator.setTotal(totalCount);
        updateFooter(paginator.hasMore());
    }

    public final void setRefreshing(boolean needsRefresh) {
        swipeRefresh.setRefreshing(needsRefresh);
    }

    public final int getLayoutItemCount() {
        // Returns the adapter position of the first visible item.
        return layoutManager.findFirstVisibleItemPosition();
    }

    public final void setRefreshEnabled(Boolean enable) {
        swipeRefresh.setEnabled(enable);
    }

    public final boolean isRefreshing() {
        return swipeRefresh.isRefreshing();
    }

    public final BaseRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public final HashMap<String, String> getInitialParams() {
        return buildParams(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Make the RecyclerView do better performance,
        // due to the reason that the changes in content don't change the layout size of the
        // RecyclerView
        recyclerView.setHasFixedSize(true);

        // Add listener for swipe to refresh
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.elem_blue_1, R.color.elementum_dark_gray, R.color.elem_blue_3, R.color.elementum_light_gray);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                StyledListView.this.refresh();
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Add listener for infinite paging BASED on the layout manager
        recyclerView.addOnScrollListener(new InfiniteRecyclerScrollListener(this, layoutManager) {
            @Override
            public void loadMore() {
                // A load is skipped when offline, when nothing more remains or when no callback is
                // set.
                if (paginator != null && paginator.hasMore() && NetworkUtils.isNetworkAvailable() == true) {
                    if (callBack != null) {
                        callBack.onLoadMore(currentParams());
                    }
                }
            }
        });

        emptyView = (EmptyListItemView) findViewById(R.id.no_items_view);
        setEmptyText(getContext().getString(R.string.no_results_found), getContext().getString(R.string.change_filter));
        paginator = new ListPaginator();
        // Pull-to-refresh stays off until the client enables it.
        setRefreshEnabled(false);
        setHasFooter(false);

        // The vertical margin dimension, truncated to whole pixels, is passed as the second
        // argument of the spacing decoration.
        int spanCount = (int) getResources().getDimension(R.dimen.activity_vertical_margin);
        spacesDecoration = new StyledListViewV2.SpacesItemDecoration(layoutManager, spanCount);
        recyclerView.addItemDecoration(spacesDecoration);
    }

    /**
     * Arms a load when a scroll leaves the last item on screen, and fires it once scrolling
     * settles, so a fling past the end triggers one request.
     */
    static abstract class InfiniteRecyclerScrollListener extends RecyclerView.OnScrollListener {
        private StyledListView listView;
        private LinearLayoutManager layoutManager;
        private boolean loadPending = false;

        public InfiniteRecyclerScrollListener(StyledListView list, LinearLayoutManager layoutManager) {
            this.listView = list;
            this.layoutManager = layoutManager;
        }

        public abstract void loadMore();

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = recyclerView.getChildCount();
            int totalItemCount = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.getItemCount();

            // The child count plus the first visible position equals the adapter's item count
            // exactly when the last item is on screen. For example, 6 children from position 14 of
            // 20 items gives 20.
            if (visibleItemCount + totalItemCount == lastVisibleItem) {
                boolean stillHasMore = listView.paginator.hasMore();
                loadPending = stillHasMore;
            } else {
                loadPending = false;
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // A load also needs hasFooter. loadPending is cleared before loadMore so that each
            // stop fires at most one request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && loadPending && listView.paginator.hasMore() && listView.hasFooter) {
                // scrolling stopped after the last item has been
                // reached and there is still stuff to load
                loadPending = false; // disarm
                loadMore();
            }
        }
    }

    /**
     * Tracks how many items are loaded against the server total, with a fixed page size of 20.
     */
    public static class ListPaginator {
        private int pageLimit = 20;

        private int totalItems;
        int loadedCount = 0;

        private NewDataUpdateListener listener;
        private BaseRecyclerViewAdapter adapter;

        public final void setTotal(int total) {
            totalItems = total;
        }

        public final void setAdapter(BaseRecyclerViewAdapter adapter) {
            this.adapter = adapter;
        }

        public final void setListener(NewDataUpdateListener listener) {
            this.listener = listener;
        }

        public final boolean hasMore() {
            // Reports more items whenever nothing is loaded yet, even with a total of 0, so the
            // first load can go ahead. For example, with a total of 45, a count of 40 gives true
            // and a count of 45 gives false.
            return loadedCount == 0 || loadedCount < totalItems;
        }

        public final int getPageLimit() {
            return pageLimit;
        }

        public final void refreshCount() {
            // Reads the adapter's count, so setAdapter must be called first. The listener runs on
            // every refresh.
            loadedCount = adapter.getDatasetCount();
            if (listener != null) {
                listener.onDataUpdated();
            }
        }

        public final int getPageNumber() {
            // Uses integer division: 40 loaded gives page 2, and so does 45, so a partial last
            // page is requested again as the same page.
            return (loadedCount != 0) ? loadedCount / pageLimit : 0;
        }

        public final void reset() {
            // Only the count is reset; the total and the listener are kept, and the listener is
            // not notified.
            loadedCount = 0;
        }
    }

    public interface CallBack {
        void onRefresh(HashMap<String, String> params);

        void onLoadMore(HashMap<String, String> params);
    }

    public interface NewDataUpdateListener {
        void onDataUpdated();
    }

}
