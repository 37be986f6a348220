/*
 * Search response for issue types, with SearchIssueTypeObject items and a single
 * DisplayMetadataItem. It only fixes the generic types for SearchResponse.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

public class IssueTypeSearchResponse extends SearchResponse<SearchIssueTypeObject, DisplayMetadataItem> {

    public IssueTypeSearchResponse(Integer offset, ArrayList<SearchIssueTypeObject> items, DisplayMetadataItem displayMetadata, Integer count, ArrayList<String> cat, String query, String highlighting) {
        super(offset, items, displayMetadata, count, cat, query, highlighting);
    }

}
