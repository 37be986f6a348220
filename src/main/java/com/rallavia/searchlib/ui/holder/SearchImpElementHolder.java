/*
 * Binds one impacted-element search result into a row of title, subtitle and check box. The doc
 * category picks the text type: shipment, enterprise, or any other category read as a site. Text
 * fields may carry HTML, so each one is parsed before display. The check box is set from whether
 * the selection list contains the element.
 */
package com.rallavia.searchlib.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.EnterpriseTextObj;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.network.model.ShipmentTextObj;
import com.rallavia.searchlib.network.model.SiteTextObj;
import com.rallavia.transport.R;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Row of one impacted element: a site or enterprise shows name over address or type, a shipment
 * its tracking id over its destination.
 */
public class SearchImpElementHolder extends RecyclerView.ViewHolder {

    /**
     * One Gson instance is shared by all holders and used only for the map-to-class conversion.
     */
    private static final Gson GSON = new Gson();

    private StyledTextView title;
    private StyledTextView subtitle;
    private CheckBox checkBox;

    public SearchImpElementHolder(View view, boolean multiSelect) {
        super(view);
        title = (StyledTextView) view.findViewById(R.id.title);
        subtitle = (StyledTextView) view.findViewById(R.id.subtitle);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        if (!multiSelect) {
            // In single-select mode the check box is drawn as a radio button.
            checkBox.setButtonDrawable(android.R.drawable.btn_radio);
        }
    }

    /**
     * The text object is typed when built by SearchImpactedElementObject, and a Gson map when it
     * comes from JSON (server answer or intent); both are read through the typed class.
     */
    private static <T> T textObj(Object textObj, Class<T> cls) {
        if (cls.isInstance(textObj)) {
            return cls.cast(textObj);
        }
        // Otherwise the value goes through a JSON tree into the class. For example, a map holding
        // a "name" key becomes an EnterpriseTextObj with that name set.
        return GSON.fromJson(GSON.toJsonTree(textObj), cls);
    }

    private static CharSequence html(String value) {
        // A null field shows as empty text rather than failing in fromHtml.
        return value != null ? Html.fromHtml(value) : "";
    }

    public final void bind(SearchImpactedElementObject element, ArrayList<SearchImpactedElementObject> selectedElements) {
        Object text = element.getDisplay() != null ? element.getDisplay().getTextObj() : null;
        String category = element.getDoc() != null ? element.getDoc().getCategory() : null;
        // When the text object or the category is missing, only the check box is updated.
        if (text != null && category != null) {
            // The category is compared without regard to case. Any value other than shipment or
            // enterprise is treated as a site.
            if (category.equalsIgnoreCase(Doc.CATEGORY_SHIPMENT)) {
                ShipmentTextObj shipment = textObj(text, ShipmentTextObj.class);
                title.setText(html(shipment.getTrackingId()));
                subtitle.setText(html(shipment.getDisplayDestinationSiteName()));
            } else if (category.equalsIgnoreCase(Doc.CATEGORY_ENTERPRISE)) {
                EnterpriseTextObj enterprise = textObj(text, EnterpriseTextObj.class);
                title.setText(html(enterprise.getName()));
                subtitle.setText(html(enterprise.getType()));
            } else {
                SiteTextObj site = textObj(text, SiteTextObj.class);
                title.setText(html(site.getName()));
                subtitle.setText(html(site.getDisplayAddress()));
            }
        }
        // contains relies on the element's equals, so a result matches a selected element without
        // being the same object.
        checkBox.setChecked(selectedElements.contains(element));
    }

    public final CheckBox getCheckBox() {
        return checkBox;
    }

    public final View getItemView() {
        return itemView;
    }
}
