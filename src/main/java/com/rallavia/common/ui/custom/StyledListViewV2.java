/*
 * Wraps a RecyclerView in a swipe-to-refresh layout, together with an empty view, an optional
 * custom view and a progress spinner, all found in onFinishInflate, which must run before any
 * setter that touches them. A paged adapter supplies the items, and a callback is asked to reset
 * on reload and to load the next page when scrolling stops at the end of the list. Refresh and
 * load more both start disabled. A registered adapter observer hides the spinner on each data
 * change and shows or hides the empty or custom view.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rallavia.common.ui.adapter.PagedRecyclerViewAdapter;
import com.rallavia.transport.R;

/**
 * Replacement for ListView to enable endless scrolling and swipe to refresh.
 */
public class StyledListViewV2 extends LinearLayout {
    /**
     * Package-visible so the observer and the scroll listeners can read its pager and empty state;
     * it is null until setAdapter is called.
     */
    protected PagedRecyclerViewAdapter adapter;
    /**
     * Null until setCallBack is called; reload and page requests are skipped while it is null.
     */
    StyledListViewV2.CallBack callBack;
    /**
     * Shown by reload and hidden by the adapter observer on the next data change.
     */
    ProgressSpinnerView progressSpinner;
    /**
     * Checked by the scroll listener before it requests a page; set to false in onFinishInflate.
     */
    boolean loadMoreEnabled;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private EmptyListItemView emptyView;
    private View customView;
    /**
     * Once setCustomView sets this it stays true, so the custom view takes the empty view's place
     * for every later empty state.
     */
    private boolean customViewShown = false;

    private LinearLayoutManager layoutManager;
    private SpacesItemDecoration spacesDecoration;

    public StyledListViewV2(Context context) {
        super(context);
        initView();
        // A view built in code gets no XML inflation to trigger onFinishInflate, so this
        // constructor calls it itself to look up and configure the children.
        onFinishInflate();
    }

    public StyledListViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StyledListViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    void setEmptyVisibility(boolean visible) {
        // Only the chosen view is shown or hidden; the other one is left as it is.
        View activeView = customViewShown ? customView : emptyView;
        activeView.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_list_view_v2, this);
    }

    /**
     * Does nothing unless both an adapter and a callback are set. Items are cleared before
     * onReset so the reloaded data starts from an empty list.
     */
    public final void reload() {
        // The refresh indicator is stopped even when nothing is reloaded, so a swipe never leaves
        // it spinning.
        swipeRefresh.setRefreshing(false);

        if (adapter != null && callBack != null) {
            adapter.clearItems();
            callBack.onReset();

            // The spinner stays visible until the adapter reports its next change through
            // AdapterChangeObserver.
            progressSpinner.setVisibility(VISIBLE);
        }
    }

    public final void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public final void setEmptyViewMargins(int left, int top, int right, int bottom) {
        // These params replace any earlier ones on the empty view, so only a full-size fill with
        // these margins applies afterwards.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        params.setMargins(left, top, right, bottom);
        emptyView.setLayoutParams(params);
    }

    public final void setCustomView(View view) {
        customViewShown = true;
        // The built-in empty view is hidden for good, because setEmptyVisibility now targets the
        // custom view instead.
        emptyView.setVisibility(GONE);

        // The previous custom view is removed first, so only one is ever inserted at a time.
        if (customView != null) {
            removeView(customView);
        }

        customView = view;
        // Index 0 puts the custom view ahead of the inflated children of this LinearLayout.
        addView(customView, 0, new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // It starts hidden and appears only when the adapter observer reports an empty data set.
        customView.setVisibility(GONE);
    }

    public final void setAdapter(PagedRecyclerViewAdapter adapter) {
        this.adapter = adapter;

        recyclerView.setAdapter(this.adapter);
        // Each call registers a new AdapterChangeObserver on the given adapter, which must not be
        // null.
        this.adapter.registerAdapterDataObserver(new AdapterChangeObserver(this));
    }

    public final void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public final void setLoadMoreEnabled(Boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public final void setItemSpacing(Integer first, Integer last, Integer left, Integer right,
                                     Integer item) {
        // Null arguments keep their current spacing. This needs onFinishInflate to have created
        // the decoration first.
        spacesDecoration.setSpacing(first, last, left, right, item);
    }

    public final void setEmptyMessage(String title, String message) {
        if (emptyView != null) {
            // The null check skips the update when the empty view has not been looked up yet.
            emptyView.setTitle(title).setText((CharSequence) message);
        }
    }

    public final void setStackFromEnd(boolean stackFromEnd) {
        // This reverses the layout order, which also makes SpacesItemDecoration swap the top and
        // bottom edges it pads.
        layoutManager.setReverseLayout(stackFromEnd);
    }

    public final void addDivider(boolean addDivider, int margin) {
        // Each call with true adds one more divider decoration; false adds nothing and removes
        // none.
        if (addDivider) {
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), margin, layoutManager));
        }
    }

    /**
     * The type parameters are only inferred at the call site, and the stored raw adapter is
     * returned unchecked.
     */
    public final <T, M> PagedRecyclerViewAdapter<T, M> getAdapter() {
        return adapter;
    }

    public final void setRefreshEnabled(Boolean refreshEnable) {
        swipeRefresh.setEnabled(refreshEnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These children come from the layout inflated in initView, so this lookup must follow
        // that inflation.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        emptyView = (EmptyListItemView) findViewById(R.id.no_items_view);
        progressSpinner = (ProgressSpinnerView) findViewById(R.id.progress_spinner);

        recyclerView.setHasFixedSize(true);
        swipeRefresh.setColorSchemeResources(R.color.elem_blue_1, R.color.elementum_dark_gray, R.color.elem_blue_3,
                R.color.elementum_light_gray);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        layoutManager = new LinearLayoutManager(getContext());
        // The same layout manager is shared with the load-more listener and with both item
        // decorations, which read its position and reverse settings.
        recyclerView.setLayoutManager(layoutManager);

        // Add scrolling listener that supports infinite scrolling
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager));

        setEmptyMessage(getContext().getString(R.string.no_results_found), getContext()
                .getString(R.string.change_filter));
        // Refresh and load more stay off until the owner turns them on.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);


        // Add spaces between cards
        final int spaceDimen = (int) getResources()
                .getDimension(R.dimen.activity_vertical_margin);

        // One dimension value seeds all five spacings; setItemSpacing can override each one
        // separately.
        spacesDecoration = new SpacesItemDecoration(layoutManager, spaceDimen);
        recyclerView.addItemDecoration(spacesDecoration);

        // The empty view starts hidden, so nothing shows before the first data arrives.
        setEmptyVisibility(false);
    }

    /**
     * onLoadMore comes from scrolling to the end, and onReset comes from reload after the items
     * have been cleared.
     */
    public interface CallBack {
        void onLoadMore();

        void onReset();
    }

    /**
     * collection of item spaces
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpacing;
        private int firstItemSpacing;
        private int lastItemSpacing;
        private int leftSpacing;
        private int rightSpacing;

        private LinearLayoutManager layoutManager;

        /**
         * Every spacing starts at space pixels.
         */
        public SpacesItemDecoration(LinearLayoutManager layoutManager, int space) {
            this.itemSpacing =
                    this.firstItemSpacing =
                            this.lastItemSpacing =
                                    this.leftSpacing =
                                            this.rightSpacing = space;

            this.layoutManager = layoutManager;
        }

        /**
         * The edge that gets the spacing flips with layoutManager.getReverseLayout(). A single item is both first
         * and last, so it gets the last spacing on one edge and the first spacing on the other.
         */
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Last item uses its own spacing
            boolean lastItem =
                    parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;

            // In normal order with three items, position 0 gets firstItemSpacing on top and
            // itemSpacing below, position 1 gets itemSpacing below, and position 2 gets
            // lastItemSpacing below; in reverse layout the same values go to the opposite edges.
            if (lastItem) {
                if (layoutManager.getReverseLayout()) {
                    outRect.top = lastItemSpacing;
                } else {
                    outRect.bottom = lastItemSpacing;
                }
            } else {
                if (layoutManager.getReverseLayout()) {
                    outRect.top = itemSpacing;
                } else {
                    outRect.bottom = itemSpacing;
                }
            }

            // Add top margin only for the first item
            if (parent.getChildAdapterPosition(view) == 0) {
                if (layoutManager.getReverseLayout()) {
                    outRect.bottom = firstItemSpacing;
                } else {
                    outRect.top = firstItemSpacing;
                }
            }

            // Item's left spacing
            outRect.left = leftSpacing;

            // Item's right spacing
            outRect.right = rightSpacing;
        }

        /**
         * Only non-null values are applied and the rest keep their spacing; the new offsets take
         * effect when items are next laid out.
         */
        public final void setSpacing(Integer first, Integer last, Integer left, Integer right, Integer item) {
            if (first != null) {
                firstItemSpacing = first;
            }

            if (last != null) {
                lastItemSpacing = last;
            }

            if (left != null) {
                leftSpacing = left;
            }

            if (right != null) {
                rightSpacing = right;
            }

            if (item != null) {
                itemSpacing = item;
            }
        }
    }

    /**
     * Inspect list to load more if necessary
     */
    abstract static class InfiniteRecyclerScrollListener extends RecyclerView.OnScrollListener {
        private StyledListViewV2 listView;
        /**
         * Set by onScrolled when the end of the list is in view and cleared once a page is
         * requested, so each arrival at the end yields at most one request.
         */
        private boolean canLoadMore = false;
        private LinearLayoutManager layoutManager;

        public InfiniteRecyclerScrollListener(StyledListViewV2 listView,
                                              LinearLayoutManager layoutManager) {
            this.listView = listView;
            this.layoutManager = layoutManager;
        }

        public abstract void onLoadMore();

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Requests wait until scrolling stops, so a fling past the end asks for one page
            // rather than one per scroll event.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Get adapter
                if (listView.adapter != null) {
                    // Can load more and in bounds of pager
                    if (canLoadMore && listView.adapter.getPager().hasMore() &&
                            listView.loadMoreEnabled) {
                        // Cleared before onLoadMore, so scrolling must reach the end again before
                        // the next request.
                        canLoadMore = false;
                        onLoadMore();
                    }
                }
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // This counts only the child views currently attached, not all adapter items.
            int totalItems = recyclerView.getChildCount();

            int lastVisible = layoutManager.getItemCount();

            // Remember whether more pages can be loaded at this scroll position
            if (totalItems + layoutManager.findFirstVisibleItemPosition() == lastVisible) {
                // Example: 20 items, with 6 attached children starting at position 14, gives 6 +
                // 14 = 20, so the end is in view and canLoadMore follows the pager.
                canLoadMore = listView.adapter.getPager().hasMore();
            } else {
                canLoadMore = false;
            }
        }
    }

}
