/*
 * Click listener that opens a map-capable app on the given address: onClick builds a geo: URI with
 * coordinates 0,0 and the encoded address as the query.
 */
package com.rallavia.site.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a maps app searching for the given address when the view is clicked.
 */
public class OnAddressClickListener implements View.OnClickListener {
    private final Context context;
    private final String address;

    public OnAddressClickListener(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        // Started only if some activity can handle the intent; otherwise the click does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
