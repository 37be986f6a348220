/*
 * Shows a location, and optionally a site, on a Google map, with an optional entrance that grows
 * the map out of a thumbnail and an exit that shrinks it back. launch packs the site, location and
 * title into the intent. onCreate reads them, gives the container a black scrim background and,
 * when the "isEnabledAnimation" extra is true, measures the start transform in a one-shot pre-draw
 * listener and then animates to full size. When a site is given, a one-shot layout listener adds a
 * red site marker and a green location marker and fits the camera around both. With animation on,
 * Back and Up both go through exitWithAnimation, which finishes the activity only after the fade
 * ends.
 */
package com.rallavia.site.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.rallavia.common.network.models.GeoLocation;
import com.rallavia.common.ui.CustomInfoWindowAdapter;
import com.rallavia.common.ui.activity.BaseActivity;
import com.rallavia.site.network.model.Site;
import com.rallavia.transport.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Activity for displaying a currently selected site on a map
 */
public class MapDetailsActivity extends BaseActivity {
    /**
     * Shared by every instance. It is applied only to the entrance animation; the exit sets no
     * interpolator of its own.
     */
    static final TimeInterpolator interpolator = new DecelerateInterpolator();
    GoogleMap map;
    View mapView;
    /**
     * Start transform that maps the full-size map view onto the thumbnail rectangle. It is filled
     * in by the pre-draw listener and reused by exitWithAnimation as the target to shrink back to.
     */
    int startTranslationX;
    int startTranslationY;
    float startScaleX;
    float startScaleY;
    /**
     * Black background of the container whose alpha is animated from 0 to 255 on entry and back to
     * 0 on exit.
     */
    ColorDrawable scrimDrawable;
    private GeoLocation geoLocation;
    private View containerView;
    private boolean animationEnabled;
    private Site site;
    private String screenName = "SiteMap";
    private String title;

    /**
     * The site is optional and is only added when non-null. The location is always added under
     * "GeoLocation", and the Parcelable cast selects that putExtra overload. No animation extras
     * are added here, so the animated path depends on a caller adding "isEnabledAnimation" and
     * "thumbnailBounds".
     */
    public static void launch(Activity activity, GeoLocation location, Site site, View view, String title) {
        Intent intent = new Intent(activity, MapDetailsActivity.class);
        if (site != null) {
            intent.putExtra(Site.EXTRA, site);
        }
        intent.putExtra("GeoLocation", (Parcelable) location);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Runs in two phases: a 500 ms scale and translate back to the start values, then a 300 ms
     * fade to transparent. Only after the fade ends is the view hidden and the runnable run. The
     * scrim fades in parallel with the first phase.
     */
    private void exitWithAnimation(final Runnable runnable) {
        mapView.animate().setDuration(500)
                .scaleX(startScaleX)
                .scaleY(startScaleY)
                .translationX(startTranslationX)
                .translationY(startTranslationY)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Calling animate() again reuses the view's single property animator, so
                        // this adapter replaces the outer listener and handles only the end of the
                        // fade.
                        mapView.animate().alpha(0f).setDuration(300)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        mapView.setVisibility(View.GONE);
                                        runnable.run();
                                    }
                                });
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
        // With a single value, the animator reads the drawable's current alpha as the start value
        // and animates it to 0.
        ObjectAnimator scrimAnim = ObjectAnimator.ofInt(scrimDrawable, "alpha", 0);
        scrimAnim.setDuration(500);
        scrimAnim.start();
    }

    /**
     * Passing 0 and 0 after finishing suppresses the default window transition, so the custom exit
     * animation is the last thing shown.
     */
    @Override
    public void finish() {
        super.finish();
        if (animationEnabled) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected String getScreenName() {
        return screenName;
    }

    @Override
    public void onBackPressed() {
        // Before shrinking, the camera is reset to the location at zoom 13, the framing onCreate
        // first set, undoing any later bounds fit. When there is no location, the camera is left
        // where it is.
        if (animationEnabled) {
            LatLng geo= geoLocation!=null? new LatLng(geoLocation.latitude,geoLocation.longitude):null;
            if (geo != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geoLocation.latitude, geoLocation.longitude), 13));
            }
            exitWithAnimation(new Runnable() {
                @Override
                public void run() {
                    MapDetailsActivity.this.finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("AppCompatMethod")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_site_map);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(true);
        containerView = findViewById(R.id.container);

        // Set up the start state for the entrance animation
        scrimDrawable = new ColorDrawable(Color.BLACK);
        // setBackground exists from API 16. Older devices use the deprecated
        // setBackgroundDrawable, which has the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            containerView.setBackground(scrimDrawable);
        } else {
            containerView.setBackgroundDrawable(scrimDrawable);
        }


        // Defaults to false when the extra is absent, which makes Back, Up and finish behave
        // normally.
        animationEnabled = getIntent().getBooleanExtra("isEnabledAnimation", false);
        if (animationEnabled) {
            mapView = getFragmentManager().
                    findFragmentById(R.id.map).getView();
            // Screen rectangle of the thumbnail the map grows from. It must be present whenever
            // isEnabledAnimation is true, because onPreDraw reads it unconditionally.
            final Rect thumbnailBounds = getIntent().getParcelableExtra("thumbnailBounds");

            // The start values are computed on every creation for the exit; only on first
            // creation does the entrance run, after recreation the map starts at full size.
            final boolean firstCreate = savedInstanceState == null;
                // Waits for the first pre-draw, when the map view has been laid out and its size
                // and screen position are known. The listener removes itself first so it runs only
                // once.
                mapView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                mapView.getViewTreeObserver().removeOnPreDrawListener(this);
                                int[] screenLocation = new int[2];
                                mapView.getLocationOnScreen(screenLocation);
                                // The pivot is set to the top-left corner, so translation lines up
                                // the corners and scale shrinks toward them. For example, a
                                // thumbnail at left 40 and 200 px wide, with the map at x 0 and
                                // 800 px wide, gives startTranslationX 40 and startScaleX 0.25.
                                startTranslationX = thumbnailBounds.left - screenLocation[0];
                                startTranslationY = thumbnailBounds.top - screenLocation[1];
                                startScaleX = ((float) thumbnailBounds.width()) / mapView.getWidth();
                                startScaleY = ((float) thumbnailBounds.height()) / mapView.getHeight();

                                mapView.setPivotX(0);
                                mapView.setPivotY(0);
                                // After recreation the start values are still stored for the exit,
                                // but the view is left at identity so it appears at full size.
                                if (!firstCreate) {
                                    return true;
                                }
                                // Applied before this frame is drawn, so the first visible frame
                                // already shows the map at thumbnail size.
                                mapView.setScaleX(startScaleX);
                                mapView.setScaleY(startScaleY);
                                mapView.setTranslationX(startTranslationX);
                                mapView.setTranslationY(startTranslationY);

                                mapView.animate()
                                        .setDuration(500).
                                        scaleX(1).
                                        scaleY(1).
                                        translationX(0)
                                        .translationY(0).
                                        setInterpolator(interpolator);

                                // Runs over the same 500 ms as the grow, fading the scrim from
                                // transparent to opaque black.
                                ObjectAnimator bgAnim = ObjectAnimator.ofInt(scrimDrawable, "alpha", 0, 255);
                                bgAnim.setDuration(500);
                                bgAnim.start();


                                return true;
                            }
                        });
        }
        // Any exception during map setup is printed and swallowed. The activity stays open with
        // whatever was configured before the failure.
        try {
            // Loading map
            if (map == null) {
                // getMap returns the map synchronously and can return null, in which case only a
                // toast is shown. mapView is fetched here as well, so it is set even when the
                // animation block was skipped.
                map = ((MapFragment) getFragmentManager().
                        findFragmentById(R.id.map)).getMap();
                mapView = getFragmentManager().
                        findFragmentById(R.id.map).getView();
                // check if map is created successfully or not
                if (map == null) {
                    Toast.makeText(getApplicationContext(),
                            "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                            .show();
                }
                if (map != null) {
                    // Extras come from launch. A null location skips the centre marker, and a null
                    // site skips the bounds fit.
                    Bundle bundle = getIntent().getExtras();
                    site = bundle.getParcelable(Site.EXTRA);
                    geoLocation = bundle.getParcelable("GeoLocation");
                    title = bundle.getString("title");
                    //set center marker
                    LatLng geo= geoLocation!=null? new LatLng(geoLocation.latitude,geoLocation.longitude):null;
                    if (geo != null) {
                        Double lat = geoLocation.latitude, lon = geoLocation.longitude;
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 13));
                        MarkerOptions marker = new MarkerOptions().position(
                                new LatLng(lat, lon)).title(title);
                        map.addMarker(marker);
                    }
                    UiSettings settings = map.getUiSettings();
                    settings.setZoomControlsEnabled(true);
                    settings.setCompassEnabled(true);
                    settings.setMapToolbarEnabled(false);

                    mapView.setEnabled(false);
                    // The field values are copied into final locals so the anonymous listener can
                    // capture them. The local geoLocation shadows the field.
                    if (site != null) {
                        final GeoLocation geoLocation = this.geoLocation;

                        final Site finalSite = site;
                        final String finalTitle = title;
                        final GoogleMap finalMap = map;
                        map.setInfoWindowAdapter(new CustomInfoWindowAdapter(this));

                        final View mapView = getFragmentManager().
                                findFragmentById(R.id.map).getView();
                        // newLatLngBounds with padding needs the map's size, and moving the camera
                        // with it before layout throws. The fit is therefore deferred until the
                        // first global layout.
                        if (mapView.getViewTreeObserver().isAlive()) {
                            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                    boolean hasPoint = false;
                                    // marker for the site
                                    if (finalSite != null && finalSite.address != null && finalSite.address.geoLocation != null) {
                                        LatLng pos = new LatLng(finalSite.address.geoLocation.latitude, finalSite.address.geoLocation.longitude);
                                        MarkerOptions marker = new MarkerOptions()
                                                .position(pos)
                                                .title(finalSite.name);
                                        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                                        finalMap.addMarker(marker);
                                        builder.include(pos);
                                        hasPoint = true;
                                    }
                                    LatLng geo= geoLocation!=null? new LatLng(geoLocation.latitude,geoLocation.longitude):null;

                                    // Green marker for the passed location, whose coordinates are
                                    // also added to the bounds so both points fit on screen.
                                    if (geo != null) {
                                        MarkerOptions marker = new MarkerOptions()
                                                .position((new LatLng(geoLocation.latitude, geoLocation.longitude)))
                                                .title(finalTitle);

                                        marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
                                        finalMap.addMarker(marker);
                                        builder.include(new LatLng(geoLocation.latitude, geoLocation.longitude));
                                        hasPoint = true;
                                    }
                                    // builder.build() throws when no point has been included, so
                                    // the camera is only moved when at least one point exists. For
                                    // example, a density of 2.0 gives a margin of 96 px, and a
                                    // single point gives bounds collapsed onto that point.
                                    if (hasPoint) {
                                        LatLngBounds bounds = builder.build();
                                        int margin = (int) (getResources().getDisplayMetrics().density * 48);
                                        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, margin);
                                        finalMap.moveCamera(update);
                                    }
                                    // The removal method was renamed at API 16. The listener is
                                    // removed so the camera is fitted only once rather than on
                                    // every later layout.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                        mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    } else {
                                        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up follows the same path as Back, but without resetting the camera first.
        if (item.getItemId() == android.R.id.home) {
            if (animationEnabled) {
                exitWithAnimation(new Runnable() {
                    @Override
                    public void run() {
                        MapDetailsActivity.this.finish();
                    }
                });
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
