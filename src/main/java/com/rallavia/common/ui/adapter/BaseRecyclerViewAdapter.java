package com.rallavia.common.ui.adapter;

import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.ui.adapter.pager.MetaDataV2Pager;
import com.rallavia.common.ui.custom.StyledListView;

import java.util.List;

/**
 * Paged adapter over offset/count pages (MetaDataV2Pager). StyledListView may force the footer on
 * or off and gets its paginator recounted whenever items are added.
 */
public abstract class BaseRecyclerViewAdapter<T> extends PagedRecyclerViewAdapter<T, MetaDataV2Response> {
    /**
     * Null until setFooterExist is called; until then the pager decides.
     */
    private Boolean footerExist;
    private StyledListView.ListPaginator listPaginator;

    public BaseRecyclerViewAdapter(List<T> dataset) {
        super(dataset, new MetaDataV2Pager());
    }

    public void setFooterExist(boolean footerExist) {
        this.footerExist = footerExist;
    }

    @Override
    public boolean doesFooterExist() {
        return (footerExist != null) ? footerExist : super.doesFooterExist();
    }

    public void setListPaginator(StyledListView.ListPaginator listPaginator) {
        this.listPaginator = listPaginator;
    }

    @Override
    public void addItems(List<T> items, int index) {
        super.addItems(items, index);
        if (listPaginator != null) {
            listPaginator.refreshCount();
        }
    }
}
