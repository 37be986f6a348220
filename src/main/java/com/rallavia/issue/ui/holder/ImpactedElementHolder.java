/*
 * Binds one impacted element of a risk into a reused list row that holds two alternative layouts,
 * one for enterprises and sites and one for shipments, choosing between them by the element's
 * category string. The constructor looks up every child view once. bind then casts the element to
 * its concrete subtype, fills the matching layout, hides the other and finally colors the at-risk
 * column. Because rows are reused, bind clears the row's click listener first and resets each
 * visibility it touches, so a site row reused for an enterprise or shipment does not keep the
 * earlier tap action.
 */
package com.rallavia.issue.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.searchlib.network.model.ImpactedElement;
import com.rallavia.searchlib.network.model.ImpactedElementEnterprise;
import com.rallavia.searchlib.network.model.ImpactedElementShipment;
import com.rallavia.searchlib.network.model.ImpactedElementSite;
import com.rallavia.site.ui.activity.SiteDetailActivity;
import com.rallavia.transport.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImpactedElementHolder extends RecyclerView.ViewHolder {

  private RelativeLayout siteLayout;
  private RelativeLayout shipmentLayout;

  private StyledTextView siteTitle;
  private StyledTextView shipmentTitle;
  private StyledTextView siteSubtitle;
  private StyledTextView shipmentSubtitle;
  private StyledTextView tier;
  private StyledTextView location;
  private StyledTextView labels;
  private StyledTextView products;
  private StyledTextView parts;
  private StyledTextView promisedByDate;
  private ImageView rightArrow;
  private View atRiskColumn;
  /**
   * Each holder has its own formatter; it renders a promised delivery date as an abbreviated
   * month, a two-digit day and a four-digit year in the default locale.
   */
  private DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");

  public ImpactedElementHolder(View view) {
    super(view);

    // Both layouts use the same child ids, such as title and subtitle, so each lookup is scoped to
    // its parent layout rather than to the whole row.
    siteLayout = (RelativeLayout) view.findViewById(R.id.site_layout);
    siteTitle = (StyledTextView) siteLayout.findViewById(R.id.title);
    siteSubtitle = (StyledTextView) siteLayout.findViewById(R.id.subtitle);
    tier = (StyledTextView) siteLayout.findViewById(R.id.tier);
    labels = (StyledTextView) siteLayout.findViewById(R.id.labels);
    products = (StyledTextView) siteLayout.findViewById(R.id.products);
    parts = (StyledTextView) siteLayout.findViewById(R.id.parts);
    location = (StyledTextView) siteLayout.findViewById(R.id.location);
    rightArrow = (ImageView) siteLayout.findViewById(R.id.right_arrow);

    shipmentLayout = (RelativeLayout) view.findViewById(R.id.shipment_layout);
    shipmentTitle = (StyledTextView) shipmentLayout.findViewById(R.id.title);
    shipmentSubtitle = (StyledTextView) shipmentLayout.findViewById(R.id.subtitle);
    promisedByDate = (StyledTextView) shipmentLayout.findViewById(R.id.promisedByDate);

    atRiskColumn = view.findViewById(R.id.at_risk_column);
  }

  /**
   * Resolves strings through the row's own context, while the site branch of bind goes through the
   * application instance instead.
   */
  private String getString(int resId) {
    return itemView.getContext().getString(resId);
  }

  /**
   * The category must not be null, and the cast in each branch needs the category to match the
   * concrete subclass, or a ClassCastException is thrown.
   */
  public final void bind(ImpactedElement element) {
    itemView.setOnClickListener(null);
    // Enterprises reuse the site layout but hide every detail line and the arrow. Labels are
    // cleared so that text from an earlier site does not show through. No click listener is set,
    // so the row does nothing on tap.
    if (element.getCategory().equalsIgnoreCase("enterprise")) {
      ImpactedElementEnterprise enterpriseImpactedElement = (ImpactedElementEnterprise) element;
      siteTitle.setText(enterpriseImpactedElement.getName());
      siteSubtitle.setText(enterpriseImpactedElement.getType());
      products.setVisibility(View.GONE);
      parts.setVisibility(View.GONE);
      tier.setVisibility(View.GONE);
      location.setVisibility(View.GONE);
      rightArrow.setVisibility(View.GONE);
      labels.setText("");
      siteLayout.setVisibility(View.VISIBLE);
      shipmentLayout.setVisibility(View.GONE);
    } else if (element.getCategory().equals("site")) {
      final ImpactedElementSite impactedElement = (ImpactedElementSite) element;
      siteTitle.setText(impactedElement.getName());
      siteSubtitle.setText(impactedElement.getType());
      if (TextUtils.isEmpty(impactedElement.getTier())) {
        tier.setVisibility(View.GONE);
      } else {
        tier.setText(String.format(BaseApplication.getInstance().getString(R.string.tier_num), impactedElement.getTier()));
        tier.setVisibility(View.VISIBLE);
      }

      // Categories are joined with a comma and a space, so two categories A and B show as "A, B".
      // A null list clears the field.
      if(impactedElement.getCategories() != null) {
        labels.setText(TextUtils.join(", ", impactedElement.getCategories()));
      } else {
        labels.setText("");
      }

      int totalProducts = impactedElement.getProductCount();
      int totalParts = impactedElement.getPartCount();

      products.setText(String.format(
          BaseApplication.getInstance().getString(R.string.product_lbl_value), totalProducts));
      parts.setText(String.format(BaseApplication.getInstance().getString(R.string.parts_lbl_value),
          totalParts));
      products.setVisibility(View.VISIBLE);
      parts.setVisibility(View.VISIBLE);

      if (!TextUtils.isEmpty(impactedElement.getAddressRegion())) {
        location.setVisibility(View.VISIBLE);
        location.setText(String.format(
            BaseApplication.getInstance().getString(R.string.location_lbl_value),
            impactedElement.getAddressRegion()));
      } else {
        location.setVisibility(View.GONE);
      }

      // Only sites with products or parts open the site detail screen
      if (totalProducts == 0 && totalParts == 0) {
        rightArrow.setVisibility(View.GONE);
      } else {
        // The intent is started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is needed. The site's bid and risk id travel as the SiteId and
        // riskDetailId extras.
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(BaseApplication.getInstance().getApplicationContext(),
                SiteDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("SiteId", impactedElement.getBid());
            intent.putExtra("riskDetailId", impactedElement.getRiskId());
            BaseApplication.getInstance().startActivity(intent);
          }
        });
        rightArrow.setVisibility(View.VISIBLE);
      }

      siteLayout.setVisibility(View.VISIBLE);
      shipmentLayout.setVisibility(View.GONE);
    } else if (element.getCategory().equals("shipment")) {
      siteLayout.setVisibility(View.GONE);
      shipmentLayout.setVisibility(View.VISIBLE);
      ImpactedElementShipment impactedElement = (ImpactedElementShipment) element;
      shipmentTitle.setText(impactedElement.getTrackingId());
      shipmentSubtitle.setText(impactedElement.getDisplayDestinationSiteName());
      Date promisedDeliveryDate = impactedElement.getPromisedDeliveryDate();
      // The text falls back to the not-provided string when the carrier gave no date; either way
      // the result is then placed into the promised_by format.
      String promisedBy = getString(R.string.not_provided_by_carrier);
      if(promisedDeliveryDate != null) {
        promisedBy = dateFormat.format(promisedDeliveryDate);
      }
      promisedBy = String.format(getString(R.string.promised_by), promisedBy);
      promisedByDate.setText(promisedBy);

    }

    // Runs for every category: impacting elements get a red column and the rest get grey. The
    // boolean is also exposed as the content description, the string "true" or "false".
    if (element.isImpacting()) {
      atRiskColumn.setBackgroundResource(R.color.chart_red);
    } else {
      atRiskColumn.setBackgroundResource(R.color.grey_3);
    }
    atRiskColumn.setContentDescription(String.valueOf(element.isImpacting()));
  }

}
