/*
 * View contract for a screen that shows a page of impacted elements together with the response
 * metadata, and that displays a subtotal against a grand total of elements.
 */
package com.rallavia.issue.interfaces;

import com.rallavia.common.interfaces.BaseFragmentView;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.searchlib.network.model.ImpactedElement;

import java.util.ArrayList;

/**
 * ImpactedElements Fragment view interface
 */
public interface ImpactedElementsFragmentView extends BaseFragmentView {

    void showImpactedElements(ArrayList<ImpactedElement> impactedElementList, MetaDataV2Response metaData);

    void showElementCounts(int subTotal, int grandTotal);

}
