/*
 * Presenter for the impacted elements tab, shared by several callbacks that drive its view.
 * loadElements builds the category tabs. onImpactElementSelected posts the chosen elements, and on
 * success SubmitCallback calls SaveListenerImpl, which reloads the issue through loadIssue.
 * IssueCallback then rebuilds the tabs from the new element counts. Each network call turns
 * loading on before it starts, and its callback turns it off.
 */
package com.rallavia.issue.ui.presenter;

import com.rallavia.common.presenter.BasePresenterImpl;
import com.rallavia.issue.interactors.CreateIssueInteractor;
import com.rallavia.issue.interfaces.ImpactedElementsTabFragmentView;
import com.rallavia.issue.interfaces.ImpactedElementsTabPresenter;
import com.rallavia.issue.network.api.IssueApiBuilder;
import com.rallavia.issue.network.model.ImpactElementCount;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.ImpElemntDetailImpElementSelectedEvent;
import com.rallavia.searchlib.network.model.ImpactedElementsPayload;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;

import java.util.ArrayList;

/**
 * presenter for impacted elements tab renderer
 */
public class ImpactedElementsTabPresenterImpl
        extends BasePresenterImpl
        implements ImpactedElementsTabPresenter {

    /**
     * Package-visible so the callbacks in this package can update the view directly.
     */
    ImpactedElementsTabFragmentView view;
    private CreateIssueInteractor interactor;

    /**
     * Its onSave reloads the issue, which rebuilds the tabs after a successful submit.
     */
    private SaveListener saveListener = new SaveListenerImpl(this);

    /**
     * constructor for composition
     *
     * @param view Impacted Elements fragment view interface
     */

    public ImpactedElementsTabPresenterImpl(ImpactedElementsTabFragmentView view) {
        this.view = view;
        this.interactor = new CreateIssueInteractor();
    }

    @Override
    public final void loadElements(ImpactElementCount elementCounts,
                             String selectedCategory) {
        ArrayList<String> list = new ArrayList<>();
        // TAB_ALL is always the first tab, so a null count object yields only that tab.
        list.add("TAB_ALL");
        if (elementCounts != null) {
            // A tab is added only when its count is positive.
            if (elementCounts.getSites() > 0) {
                list.add("TAB_SITE");
            }
            if (elementCounts.getShipments() > 0) {
                list.add("TAB_SHIPMENT");
            }
        }
        // The requested category is kept only if it has a tab. With 0 sites, 3 shipments and
        // "TAB_SITE" requested, the list is [TAB_ALL, TAB_SHIPMENT] and TAB_ALL is selected.
        boolean isCategoryInList = list.contains(selectedCategory);

        if (list.size() > 0 && isCategoryInList) {
            view.showCategories(list, selectedCategory);
        } else {
            view.showCategories(list, "TAB_ALL");
        }
    }


    @Override
    public final void onImpactElementSelected(
                                        ImpElemntDetailImpElementSelectedEvent event,
                                        String issueKey,
                                        ImpactElementCount elementCount) {
        ArrayList<SearchImpactedElementObject> searchImpactedElementObjectsInEvent;
        searchImpactedElementObjectsInEvent = event.getSearchImpactedElementObjects();

        // Collects each selected object's Doc in event order; these are the elements sent to the
        // server.
        ArrayList<Doc> selectedDocs = new ArrayList<>();
        int size = searchImpactedElementObjectsInEvent.size();
        for (int i = 0; i < size; i++) {
            SearchImpactedElementObject obj = searchImpactedElementObjectsInEvent.get(i);
            Doc doc = obj.getDoc();
            selectedDocs.add(doc);
        }

        // An empty selection posts nothing and only redraws the tabs with the view's current
        // category.
        if (searchImpactedElementObjectsInEvent.size() > 0) {
            SaveListener listener = saveListener;
            if (selectedDocs.size() > 0) {
                // post to server
                view.setLoading(true);

                ImpactedElementsPayload payload = new ImpactedElementsPayload(issueKey);
                // The submit is logged before the request is sent; SubmitCallback logs the success
                // or error outcome.
                view.logAction("addImpactedElementsSubmitted", "button_press", "ui_action", payload, "ImpactedElementsForm", "IssueManager", "Add_Impacted_Elements", "Submit");

                // SubmitCallback clears loading and, on success, calls the listener with this
                // issue key.
                interactor.updateImpactedElements(issueKey, selectedDocs, new SubmitCallback(this, listener, issueKey));
            }
        } else {
            loadElements(elementCount, view.getCategory());
        }
    }

    @Override
    public final void addElements(String issueId) {
        view.setLoading(true);
        // A new interactor is used here instead of the field.
        CreateIssueInteractor interactor = new CreateIssueInteractor();
        // SearchCallback opens the element search with the returned items and clears loading.
        interactor.getImpactedElements(
                issueId,
                SearchImpactedElementObject.getPaginationParamsForElements(),
                new SearchCallback(this));
    }

    /**
     * internal load call
     *
     * @param issueKey database key of the issue
     */
    public final void loadIssue(String issueKey) {
        // IssueCallback clears loading and reloads the tabs from the issue's element counts.
        view.setLoading(true);

        IssueApiBuilder.IssueApi api = new IssueApiBuilder().createApi();
        api.getIssue(issueKey, new IssueCallback(this));
    }

    /**
     * interface to be implemented for post call
     */
    public interface SaveListener {

        /**
         * perform after posting issue
         *
         * @param issueKey parent issue key
         */
        void onSave(String issueKey);
    }

}
