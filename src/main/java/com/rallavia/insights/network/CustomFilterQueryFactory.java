/*
 * Copies the checked items of a filter selection into a custom filter query as sets of ids, one
 * set each for carriers, destination sites, origin sites and regions.
 */
package com.rallavia.insights.network;

import com.rallavia.insights.model.FilterSelection;
import com.rallavia.insights.model.SelectionItem;
import com.rallavia.shipments.network.request.CustomFilterQuery;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomFilterQueryFactory {
    /**
     * Keeps only the ids of checked items. Duplicate ids collapse into one entry, and an empty
     * list gives an empty set.
     */
    private static Set<String> getSelectedIds(final List<SelectionItem> items) {
        Set<String> ids = new HashSet<String>();

        for (SelectionItem item : items) {
            if (item.checked) {
                ids.add(item.id);
            }
        }

        return ids;
    }

    public static void mergeFilterSelection(final CustomFilterQuery query, final FilterSelection selection) {
        Set<String> carriers = getSelectedIds(selection.carriers);
        // Destination sites fill the arriving set and origin sites fill the departing set.
        Set<String> arriving = getSelectedIds(selection.destinationSites);
        Set<String> departing = getSelectedIds(selection.originSites);
        Set<String> regions = getSelectedIds(selection.regions);

        query.setCarriers(carriers);
        query.setArriving(arriving);
        query.setDeparting(departing);
        query.setRegions(regions);
    }
}
