/*
 * Generic search response holding a page of items of type T, category names, a page size, display
 * metadata of type K, the query string and a highlighting string. The page offset lives in the
 * inherited offset field of MetaDataV2Response. Subclasses only fix T and K. Some accessors expose
 * the fields under different names: getPageOffset and setPage read and write offset, getPagesize
 * and setPagesize use count, and getResult and setResult use items.
 */
package com.rallavia.searchlib.network.model;

import com.rallavia.common.network.models.MetaDataV2Response;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse<T, K> extends MetaDataV2Response {

    /**
     * Starts as an empty list, but the constructor replaces it with the argument, so a null items
     * argument makes getResult return null.
     */
    private ArrayList<T> items = new ArrayList<T>();
    private List<String> cat = new ArrayList<String>();
    /**
     * Boxed Integer, so it can be null when the caller passes null.
     */
    private Integer count;
    private K displayMetadata;
    /**
     * The query text; exposed through getQ and setQ.
     */
    private String q;
    /**
     * The highlighting value; exposed through getHl and setHl.
     */
    private String hl;

    public SearchResponse(Integer offset, ArrayList<T> items, K displayMetadata, Integer count, ArrayList<String> cat, String query, String highlighting) {
        // offset is declared in MetaDataV2Response; this writes the inherited field.
        this.offset = offset;
        this.items = items;
        this.displayMetadata = displayMetadata;
        this.count = count;
        this.cat = cat;
        this.q = query;
        this.hl = highlighting;
    }


    public List<String> getCat() {
        return cat;
    }

    public K getDisplayMetadata() {
        return displayMetadata;
    }

    public String getHl() {
        return hl;
    }

    public Integer getPageOffset() {
        return offset;
    }

    /**
     * Returns the count field, so "page size" here is whatever count the response was built with.
     */
    public Integer getPagesize() {
        return count;
    }

    public String getQ() {
        return q;
    }

    public ArrayList<T> getResult() {
        return items;
    }

    public void setCat(List<String> cat) {
        this.cat = cat;
    }

    public void setDisplayMetadata(K displayMetadata) {
        this.displayMetadata = displayMetadata;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public void setPage(Integer offset) {
        this.offset = offset;
    }

    public void setPagesize(Integer count) {
        this.count = count;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setResult(ArrayList<T> items) {
        this.items = items;
    }
}
