package com.rallavia.common.utils.pagination;

import com.google.gson.JsonObject;

import java.util.Map;

public class ListPaginator {

    private int totalItemsCount;
    private int loadedItemsCount;
    private int pageSize;

    private boolean countMode = false;

    private String startDate;
    private String endDate;

    private boolean fullRangeLoaded = false;

    public ListPaginator(int pPageSize, int pLoadedItemsCount, int pTotalItemsCount) {
        this.pageSize = pPageSize;
        // Both counts always start at 0 whatever is passed in. Only the page size is kept, and it
        // must be at least 1.
        this.loadedItemsCount = 0;
        this.totalItemsCount = 0;
        this.startDate = null;
        this.endDate = null;

        if (pPageSize <= 0) {
            throw new IllegalArgumentException("Page size must be > 0 !");
        }
    }

    /**
     * returns the number of loaded items
     */
    public final int getLoadedItemsCount() {
        return this.loadedItemsCount;
    }

    /**
     * adds the amount of items to the loaded items count.
     * If a negative or 0 number of items is given, it is expected that this must be the last page
     * and the loadedItemsCount are snapped to totalItemsCount+1 (to avoid that canLoadMore() returns true) !
     */
    public final void addLoadedItems(int pAmount) {
        // For example, with total 50 and loaded 40, an amount of 0 makes loaded 51, so
        // canLoadMore() turns false.
        if (this.loadedItemsCount < this.totalItemsCount && pAmount <= 0) {
            this.loadedItemsCount = this.totalItemsCount + 1;
            return;
        }
        this.loadedItemsCount += pAmount;
    }

    /**
     * Add Paginator params to json
     */
    public final void addPaginationToJson(JsonObject pParams, String pSubNodeName) {
        if (pParams == null) {
            throw new IllegalArgumentException("Params must not be null !");
        }

        if (pSubNodeName != null) {
            JsonObject obj = new JsonObject();
            // This replaces any existing property with that name by a new empty object that
            // receives the paging keys.
            pParams.add(pSubNodeName, obj);
            pParams = obj;
        }
        // The offset counts pages, not items. For example, 45 loaded items with a page size of 20
        // gives offset 2.
        pParams.addProperty("pageOffset", Integer.valueOf(this.pageSize > 0 ? this.loadedItemsCount / this.pageSize : 0));
        pParams.addProperty("pageLimit", Integer.valueOf(this.pageSize));
    }

    /**
     * adds the parameters needed for loading of the first page
     */
    public final void putFirstPageParams(Map<String, String> pParams) {
        if (!countMode) {
            pParams.put("pageOffset", "0");
            pParams.put("pageLimit", String.valueOf(this.pageSize));
        } else {
            // No date range is sent for the first page in count mode.
            pParams.put("count", String.valueOf(this.pageSize));
        }
    }

    public final void setCountMode(boolean pMode) {
        this.countMode = pMode;
    }

    /**
     * sets the total items count. Should be called once the full amount of available items has been retrieved
     * from the backend.
     */
    public final void setTotalItemsCount(int itemsCount) {
        this.totalItemsCount = itemsCount;
    }

    /**
     * puts the parameters needed for loading of the next page
     */
    public final void putCurrentPageParams(Map<String, String> pParams) {
        if (!countMode) {
            pParams.put("pageOffset", String.valueOf(this.loadedItemsCount / this.pageSize));
            pParams.put("pageLimit", String.valueOf(this.pageSize));
        } else {
            pParams.put("count", String.valueOf(this.pageSize));

            if (this.startDate != null) {
                pParams.put("startDate", this.startDate);
            } else {
                // Stale dates are removed from a reused map so an old range is not sent again.
                pParams.remove("startDate");
            }

            if (this.endDate != null) {
                pParams.put("endDate", this.endDate);
            } else {
                pParams.remove("endDate");
            }
        }
    }

    /**
     * set date range  parameters (used when count mode is on)
     */
    public final void setDateRange(String pStartDate, String pEndDate, boolean pFullRangeLoaded){
        this.startDate = pStartDate;
        this.endDate = pEndDate;
        this.fullRangeLoaded = pFullRangeLoaded;
    }


    /**
     * returns true if there are more items to be loaded, false otherwise
     */
    public final boolean canLoadMore() {
        // In count mode only the fullRangeLoaded flag from setDateRange decides. Otherwise the
        // result is true before anything has loaded, so the first page can still be fetched.
        return (countMode && !fullRangeLoaded) || (!countMode && (
                (this.loadedItemsCount == 0 && this.totalItemsCount == 0) ||
                        (this.loadedItemsCount < this.totalItemsCount)));
    }

    public final int getTotalItemsCount() {
        return this.totalItemsCount;
    }

    /**
     * sets the parameters needed for loading of the next page
     */
    public final void putValidatedParams(Map<String, String> pParams) {
        // This behaves the same as putCurrentPageParams but rejects a null map first.
        if (pParams == null) {
            throw new IllegalArgumentException("Params must not be null !");
        }

        if (!countMode) {
            pParams.put("pageOffset", String.valueOf(this.pageSize > 0 ? this.loadedItemsCount / this.pageSize : 0));
            pParams.put("pageLimit", String.valueOf(this.pageSize));
        } else {
            pParams.put("count", String.valueOf(this.pageSize));

            if (this.startDate != null) {
                pParams.put("startDate", this.startDate);
            } else {
                pParams.remove("startDate");
            }

            if (this.endDate != null) {
                pParams.put("endDate", this.endDate);
            } else {
                pParams.remove("endDate");
            }
        }
    }

    @Override
    public String toString() {
        return "ListPaginator{" +
                "mTotalItemsCount=" + totalItemsCount +
                ", mLoadedItemsCount=" + loadedItemsCount +
                ", mPageSize=" + pageSize +
                '}';
    }
}
