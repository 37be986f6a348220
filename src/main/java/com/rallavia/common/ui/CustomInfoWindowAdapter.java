/*
 * Supplies map marker info windows from a single inflated layout. The layout is refilled with each
 * marker's title and snippet, or a zero-sized view is returned when the marker has no title.
 */
package com.rallavia.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.transport.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindowAdapter
  implements GoogleMap.InfoWindowAdapter
{
  private final View contentView;
  private View emptyView;

  @SuppressLint({"InflateParams"})
  public CustomInfoWindowAdapter(Activity activity)
  {
    // Inflated once with no parent and reused for every marker.
    this.contentView = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
    this.emptyView = new View(activity);
    this.emptyView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
  }

  @Override
  public final View getInfoWindow(Marker marker)
  {
    TextView titleView = (TextView)this.contentView.findViewById(R.id.tv_title);
    String title = marker.getTitle();
    // markers without a title get a zero-sized view
    if (TextUtils.isEmpty(title))
      return this.emptyView;
    // The title and the snippet, which fills the company-name view, are written into the shared
    // view on each call.
    titleView.setText(title);
    ((TextView)this.contentView.findViewById(R.id.tv_company_name)).setText(marker.getSnippet());
    return this.contentView;
  }

  @Override
  public final View getInfoContents(Marker marker)
  {
    // Because getInfoWindow never returns null, the map never falls back to this method.
    return null;
  }
}
