/*
 * Search response for impacted elements, with SearchImpactedElementObject items and per-category
 * ImpElementDisplayMetadata. It only fixes the generic types and hands every argument to
 * SearchResponse.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

public class ImpElementSearchResponse extends SearchResponse<SearchImpactedElementObject, ImpElementDisplayMetadata> {

    public ImpElementSearchResponse(Integer offset, ArrayList<SearchImpactedElementObject> items, ImpElementDisplayMetadata displayMetadata, Integer count, ArrayList<String> cat, String query, String highlighting) {
        super(offset, items, displayMetadata, count, cat, query, highlighting);
    }
}
