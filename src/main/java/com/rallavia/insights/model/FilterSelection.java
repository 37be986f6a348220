/*
 * Holds the selectable filter choices for insights. from builds one item per available carrier,
 * region, origin and destination site. merge then sets each item's checked state from a saved
 * filter. setSortOptions fills the sort list separately; that list stays null until setSortOptions
 * is called.
 */
package com.rallavia.insights.model;

import com.rallavia.insights.network.filter.FiltersResponse;
import com.rallavia.insights.network.filter.InsightFilterResponse;
import com.rallavia.shipments.network.model.SortOption;

import java.util.ArrayList;
import java.util.List;

public class FilterSelection {

    public ArrayList<SelectionItem> carriers;
    public ArrayList<SelectionItem> originSites;
    public ArrayList<SelectionItem> destinationSites;
    public ArrayList<SelectionItem> regions;
    public ArrayList<SelectionItem> sortOptions;

    private FilterSelection() {}

    public static FilterSelection from(FiltersResponse response) {
        FilterSelection selectionModel = new FilterSelection();
        selectionModel.carriers = wrap(response.carrierOrganizations);
        selectionModel.regions = wrap(response.regions);
        selectionModel.originSites = wrap(response.originSites);
        selectionModel.destinationSites = wrap(response.destinationSites);

        return selectionModel;
    }

    private static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * An absent or empty selection list unchecks every item. Otherwise each item is checked
     * exactly when its id appears among the selections, so earlier check states are always
     * overwritten.
     */
    private static void mergeSelections(List<String> selections, List<SelectionItem> target) {
        if (isEmpty(selections)) {
            for (SelectionItem item : target) {
                item.checked = false;
            }
        } else {
            for (SelectionItem item : target) {
                item.checked = selections.contains(item.id);
            }
        }
    }

    /**
     * A null source becomes an empty list, which lets merge iterate every category without null
     * checks.
     */
    private static ArrayList<SelectionItem> wrap(List<NameIdPair> list) {
        ArrayList<SelectionItem> wrapped;
        if (list == null) {
            wrapped = new ArrayList<>();
        } else {
            wrapped = new ArrayList<>(list.size());

            for (NameIdPair pair : list) {
                wrapped.add(new SelectionItem(pair));
            }
        }

        return wrapped;
    }

    public void merge(InsightFilterResponse response) {
        // A null response or missing filterParams leaves all check states unchanged.
        if (response == null || response.filterParams == null) {
            return;
        }

        InsightFilterResponse.FilterParams params = response.filterParams;
        mergeSelections(params.carrierOrganizations, carriers);
        mergeSelections(params.originSites, originSites);
        mergeSelections(params.destinationSites, destinationSites);
        mergeSelections(params.regions, regions);
    }

    /**
     * Replaces any previous sort list. Each option's title is passed as both of the first two
     * SelectionItem arguments, and a null array throws NullPointerException.
     */
    public void setSortOptions(SortOption[] sortOptions) {
        this.sortOptions = new ArrayList<>(sortOptions.length);
        for (SortOption option : sortOptions) {
            this.sortOptions.add(new SelectionItem(option.title, option.title, option.selected));
        }
    }
}
