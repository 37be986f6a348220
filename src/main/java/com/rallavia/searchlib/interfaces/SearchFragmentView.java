/*
 * The methods a search screen exposes so a presenter can show results (with or without paging
 * metadata), errors, messages, loading state and the query text, toggle select-all and load-more,
 * and read the page size the screen wants.
 */
package com.rallavia.searchlib.interfaces;

import com.rallavia.common.interfaces.BaseFragmentView;
import com.rallavia.common.network.models.MetaDataV2Response;

import java.util.ArrayList;

public interface SearchFragmentView<T> extends BaseFragmentView{

    void onItemSelected(T searchObject);

    void showItems(ArrayList<T> searchObject);

    void showErrorDialog(String errorMessage);

    void showMessage(String msg, boolean showAsPopup);

    void showItemsWithMeta(ArrayList<T> searchObject, MetaDataV2Response meta);

    void setLoadingVisible(boolean isVisible);

    void hideLoading();

    int getPageSize();

    void setQueryText(String query);

    void setSelectAllVisible(boolean visible);

    void setLoadMoreEnabled(boolean isEnabled);
}
