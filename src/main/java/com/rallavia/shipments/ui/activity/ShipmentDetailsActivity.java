/*
 * Shows the details of a Shipment passed in the intent after loading its poster data from the
 * network. createIntent packs the shipment and a show-impact flag under the same keys that
 * onCreate reads back, and onCreate throws at once if no shipment was given. It then runs a
 * NetworkRequest whose action casts the API object it receives to ShipmentsApi and requests the
 * poster for the shipment's id. On success the details tab fragment is added under the tag
 * "details", after first opening the event map activity when show-impact is set; on failure the
 * error message is passed to NetworkErrorView.broadcastMessage.
 */
package com.rallavia.shipments.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallavia.common.network.service.NetworkRequest;
import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.common.ui.custom.NetworkErrorView;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.api.ShipmentApiBuilder;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.shipments.ui.fragments.details.ShipmentDetailsTabFragment;
import com.rallavia.transport.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShipmentDetailsActivity extends BaseStackedActivity {

  /**
   * The shipment is read back with getSerializableExtra, so it travels as a Serializable extra.
   */
  public static Intent createIntent(Context context, Shipment shipment, boolean showImpact) {
    Intent intent = new Intent(context, ShipmentDetailsActivity.class);
    intent.putExtra("flag_shipment_extra", shipment);
    intent.putExtra("flag_show_impact_extra", showImpact);
    return intent;
  }
  View progressView;

  Shipment shipment;
  boolean showImpact;

  @Override
  protected String getScreenName() {
    return "ShipmentDetails";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shipments_details);
    progressView = findViewById(R.id.events_progress);
    setTitle(getTitle());

    shipment = (Shipment) getIntent().getSerializableExtra("flag_shipment_extra");
    showImpact = getIntent().getBooleanExtra("flag_show_impact_extra", false);
    // Launching without a shipment ends the activity in an exception instead of showing an empty
    // screen.
    if (shipment == null) {
      throw new IllegalArgumentException("Shipment not provided");
    }

    NetworkRequest.create(50000001).setCallback(new NetworkRequest.Action() {
      @Override
      public void run(Object apiObject) {
        ShipmentApiBuilder.ShipmentsApi api = (ShipmentApiBuilder.ShipmentsApi) apiObject;
        progressView.setVisibility(View.VISIBLE);
        api.getShipmentPoster(shipment.id, new Callback<ShipmentPosterResponse>() {
          @Override
          public void success(ShipmentPosterResponse shipmentPosterResponse, Response response) {
            // A fragment already tagged "details", such as one the FragmentManager restored after
            // recreation, means this response neither adds a second copy nor opens the map again.
            if (getSupportFragmentManager().findFragmentByTag("details") != null) {
              hideProgress();
              return;
            }
            // The map activity opens on top with a slide-in animation, while the details fragment
            // is still added underneath for when the user returns.
            if (showImpact) {
              startActivity(ShipmentEventMapActivity.createIntent(ShipmentDetailsActivity.this, shipment, shipmentPosterResponse));
              overridePendingTransition(R.anim.activity_slide_in_bottom, android.R.anim.fade_out);
            }
            hideProgress();
            ShipmentDetailsTabFragment fragment = ShipmentDetailsTabFragment.newInstance(shipment, shipmentPosterResponse);
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, fragment, "details")
                .commitAllowingStateLoss();
          }

          @Override
          public void failure(RetrofitError error) {
            String message = error.getMessage();
            NetworkErrorView.broadcastMessage(ShipmentDetailsActivity.this, message);
          }
        });
      }
    }).execute();
  }

  /**
   * Hides progress view.
   */
  public final void hideProgress() {
    progressView.setVisibility(View.GONE);
  }
}
