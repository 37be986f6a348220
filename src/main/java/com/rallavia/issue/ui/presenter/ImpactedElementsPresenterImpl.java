/*
 * Loads a page of an issue's impacted elements for a tab and passes typed elements to the view.
 * The all tab goes through CreateIssueInteractor with the pagination params, while the other tabs
 * call IssueApi directly with a category and no pagination. Both paths finish in
 * ImpElementCallback, which turns each raw item into a site, enterprise or shipment object by its
 * "cat" field and then hands the list and the counts to the view.
 */
package com.rallavia.issue.ui.presenter;

import com.rallavia.common.presenter.BasePresenterImpl;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.utils.StringUtils;
import com.rallavia.issue.interactors.CreateIssueInteractor;
import com.rallavia.issue.interfaces.ImpactedElementsFragmentView;
import com.rallavia.issue.interfaces.ImpactedElementsPresenter;
import com.rallavia.issue.interfaces.IssueApi;
import com.rallavia.issue.network.model.ImpactElementResponse;
import com.rallavia.searchlib.network.model.ImpactedElement;
import com.rallavia.searchlib.network.model.ImpactedElementEnterprise;
import com.rallavia.searchlib.network.model.ImpactedElementShipment;
import com.rallavia.searchlib.network.model.ImpactedElementSite;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImpactedElementsPresenterImpl extends BasePresenterImpl implements ImpactedElementsPresenter
{
    ImpactedElementsFragmentView view;
    private IssueApi api;
    

    public ImpactedElementsPresenterImpl(ImpactedElementsFragmentView view, IssueApi api)
    {
        super();
        this.view = view;
        this.api = api;
    }

    @Override
    public final void loadImpactedElements(final String impactElementType, String issueId, HashMap<String, String> paginationParams)
    {
        // Pagination params are required on every call, including the category tabs that do not
        // pass them on; a null map or one missing count or offset throws IllegalArgumentException
        // before any request is made.
        if (paginationParams == null || paginationParams.get("count") == null || paginationParams.get("offset") == null)
        {
            throw new IllegalArgumentException("pagination params is null or it missing count or offset");
        }

        if (impactElementType.equalsIgnoreCase("TAB_ALL"))
        {
            CreateIssueInteractor interactor = new CreateIssueInteractor();
            interactor.getImpactedElements(issueId, paginationParams, new ImpElementCallback(this));
        }
        else
        {
            // Any type other than TAB_ALL or TAB_SHIPMENT keeps the site category, so TAB_SITE and
            // an unknown tab both request sites. Example: "tab_shipment" matches ignoring case and
            // gives "shipment".
            String category = "site";
            if (impactElementType.equalsIgnoreCase("TAB_SHIPMENT"))
            {
                category = "shipment";
            }
            else if (impactElementType.equalsIgnoreCase("TAB_SITE"))
            {
                category = "site";
            }
            api.getImpactedElements(issueId, category,new ImpElementCallback(this));
        }
    }

    /**
     * Static nested callback that holds the presenter explicitly and, on completion, reads the
     * presenter's package-level view field.
     */
    static class ImpElementCallback implements Callback
    {
        private ImpactedElementsPresenterImpl presenter;

        private ImpElementCallback(ImpactedElementsPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        /**
         * The unchecked cast is needed because the response items come back as an untyped list of
         * Gson maps.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void success(final Object object, final Response response)
        {
            ArrayList<ImpactedElement> impactedElements = new ArrayList<ImpactedElement>();
            ImpactElementResponse impactElementResponse = (ImpactElementResponse) object;

            if (impactElementResponse != null && impactElementResponse.getItems() != null && impactElementResponse.getItems().size() > 0)
            {
                // Each map is serialized back to JSON and parsed into the concrete class picked by
                // "cat", compared ignoring case; items whose category is neither site, enterprise
                // nor shipment are dropped.
                for (LinkedTreeMap<String, Object> element : (ArrayList<LinkedTreeMap<String, Object>>) impactElementResponse.getItems())
                {
                    if (((String) element.get("cat")).equalsIgnoreCase("site"))
                    {
                        ImpactedElementSite elementSite = StringUtils.fromJsonWithDates(ImpactedElementSite.class, StringUtils.toJsonObject(element).toString());
                        impactedElements.add(elementSite);
                    }
                    else if (((String) element.get("cat")).equalsIgnoreCase("enterprise"))
                    {
                        ImpactedElementEnterprise elementEnterprise = StringUtils
                                .fromJsonWithDates(ImpactedElementEnterprise.class, StringUtils.toJsonObject(element).toString());
                        impactedElements.add(elementEnterprise);
                    }
                    else if (((String) element.get("cat")).equalsIgnoreCase("shipment"))
                    {
                        ImpactedElementShipment elementShipment = StringUtils
                                .fromJsonWithDates(ImpactedElementShipment.class, StringUtils.toJsonObject(element).toString());
                        impactedElements.add(elementShipment);
                    }
                }
            }
            // The view is called even for a null or empty response, then with an empty list;
            // element counts are shown only when the response is not null.
            presenter.view.showImpactedElements(impactedElements, impactElementResponse);
            if (impactElementResponse != null)
            {
                presenter.view.showElementCounts(impactElementResponse.getEstimatedCount(), impactElementResponse.getEstimatedPartialCount());
            }

        }

        @Override
        public void failure(final RetrofitError error)
        {
            // On failure the view gets an empty list and a fresh MetaDataV2Response, and
            // showElementCounts is not called.
            ArrayList<ImpactedElement> impactedElements = new ArrayList<ImpactedElement>();
            presenter.view.showImpactedElements(impactedElements, new MetaDataV2Response());
        }

    }
}
