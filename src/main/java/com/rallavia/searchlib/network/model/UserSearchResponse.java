/*
 * Fixes the generic search response to user results with a single display-metadata item, passing
 * every count, page link and error list to the parent unchanged.
 */
package com.rallavia.searchlib.network.model;

import java.util.ArrayList;

public class UserSearchResponse extends SearchResponse<SearchUserObject, DisplayMetadataItem> {

    public UserSearchResponse(Integer totalHits, ArrayList<SearchUserObject> results,
            DisplayMetadataItem displayMetadata,
            Integer pageSize, ArrayList<String> errors, String nextPage, String prevPage) {
        super(totalHits, results, displayMetadata, pageSize, errors, nextPage, prevPage);
    }
}
