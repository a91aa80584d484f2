/*
 * Lets the user draw a freehand area over a Google map and returns it as a list of coordinates.
 * onCreate loads a starting area from the Intent or saved state, requests the map asynchronously
 * and connects a location client. init then either fits the existing polygon in view or centers
 * the camera. Tapping fab clears the polygon and turns off map gestures so the DrawingView
 * receives touches. When the stroke ends, its screen points become LatLng values and are drawn as
 * a polygon, and validate returns them for getPoints to read. polygonLat is the shared state kept
 * across recreation.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.util.AddressUtil;
import com.ralneno.immofacile_tablet.view.DrawingView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 *
 * Possibility to add shapes on map
 *
 */
public class TakeAreaActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks {

    /**
     * The same key carries the input area in newIntent and the result that getPoints reads.
     */
    private static String ARG_AREA = "area";

    @BindView(R.id.drawing_view)
    DrawingView drawingView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.validate)
    FloatingActionButton fabValidate;

    /**
     * Connected in onCreate and disconnected in onDestroy; centerPosition uses it only for the
     * last known location.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Set by init once the map is ready, and cleared in onDestroy.
     */
    private GoogleMap map;
    /**
     * The shape currently drawn for polygonLat; onFab removes it before a new drawing starts.
     */
    private Polygon polygon;

    @State
    ArrayList<LatLng> polygonLat;

    public static Intent newIntent(Context context) {
        return new Intent(context, TakeAreaActivity.class);
    }

    public static Intent newIntent(Context context, ArrayList<LatLng> polygonLat) {
        Intent intent = new Intent(context, TakeAreaActivity.class);

        intent.putExtra(ARG_AREA, polygonLat);

        return intent;
    }

    /**
     * Returns null when the result has no area, for example the empty Intent that onFab sets.
     */
    @Nullable
    public static ArrayList<LatLng> getPoints(Intent intent) {
        return intent.getParcelableArrayListExtra(ARG_AREA);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_area);

        ButterKnife.bind(this);

        // On first launch, the caller's area may be null; after recreation, Icepick restores the
        // saved copy instead.
        if (savedInstanceState == null) {
            polygonLat = getIntent().getParcelableArrayListExtra(ARG_AREA);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(map -> init(map));
        // Each finished stroke delivers its screen points to onDrawEnd.
        drawingView.onDrawEnd().subscribe(list -> onDrawEnd(list));

        // init and onConnected can arrive in either order, and both lead to centerPosition. That
        // method does nothing until the map exists and uses device location only once the client
        // is connected.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleApiClient.disconnect();
        map = null;
    }

    @OnClick(R.id.fab)
    public void onFab() {
        // Starting a new drawing discards the current area. The empty result Intent makes
        // getPoints return null if the user leaves without validating.
        if (polygon != null) {
            polygon.remove();
            polygon = null;
            polygonLat = null;
            setResult(RESULT_OK, new Intent());
        }
        // Validate stays hidden until a new stroke ends, and map gestures are turned off so
        // touches reach the DrawingView instead of panning the map.
        fabValidate.hide();
        drawingView.enableDrawableTouch(true);
        map.getUiSettings().setAllGesturesEnabled(false);
        fab.hide();
    }

    @OnClick(R.id.validate)
    public void onValidate() {
        Intent intent = new Intent();
        // Returns the current points under ARG_AREA so the caller can read them with getPoints.
        intent.putParcelableArrayListExtra(ARG_AREA, polygonLat);

        setResult(RESULT_OK, intent);
        finish();
    }

    private void init(GoogleMap map) {

        this.map = map;

        // The camera first moves to the country view, then either fits the saved area or
        // recenters.
        AddressUtil.moveCenterCountry(map);
        if (polygonLat !=null) {
            // Waits for the map to load because newLatLngBounds with padding needs the map's
            // laid-out size.
            map.setOnMapLoadedCallback(() -> {
                fillPolygon(polygonLat);

                LatLngBounds.Builder b = LatLngBounds.builder();
                for (LatLng point : polygonLat) {
                    b.include(point);
                }

                // The padding_bound_map dimension keeps the polygon's edges away from the map
                // border.
                this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), (int) getResources().getDimension(R.dimen.padding_bound_map)));

            });
        } else {
            centerPosition();
        }

        fab.show();
    }

    private void onDrawEnd(List<Point> points) {
        // Uses the camera projection at the moment the stroke ends, so each pixel maps to the
        // coordinate shown under it right then.
        polygonLat = toLatLng(map, points);
        fillPolygon(polygonLat);

        // Gestures come back, drawing is turned off and the stroke is cleared, so only the map
        // polygon stays visible.
        map.getUiSettings().setAllGesturesEnabled(true);
        drawingView.enableDrawableTouch(false);
        drawingView.reset();

        fab.show();
        fabValidate.show();
    }

    /**
     * Adds a new map polygon on each call and stores it in this.polygon; it also re-enables map
     * gestures.
     */
    public void fillPolygon(List<LatLng> polygonLat) {
        PolygonOptions options = new PolygonOptions()
                .addAll(polygonLat);

        options.strokeColor(ContextCompat.getColor(this, R.color.green_200));
        options.fillColor(ContextCompat.getColor(this, R.color.green_100));
        options.strokeWidth(getResources().getDimension(R.dimen.width_draw_line));

        this.polygon = map.addPolygon(options);

        map.getUiSettings().setAllGesturesEnabled(true);
    }

    /**
     * Converts each point separately, keeping the drawing order, which PolygonOptions uses as the
     * vertex order.
     */
    private ArrayList<LatLng> toLatLng(GoogleMap map, List<Point> points) {
        ArrayList<LatLng> lats = new ArrayList<>();
        for (Point p : points) {
            lats.add(map.getProjection().fromScreenLocation(p));
        }
        return lats;
    }

    private void centerPosition() {

        if (map != null) {
            // A saved reference position takes priority, and the device's last location is only a
            // fallback.
            ConfigPreference config = ConfigPreference.get(getOwner());

            LatLng point = config.getPositionReference();
            if (point == null) {
                // getLastLocation needs a connected client and fine-location permission, and it
                // can still return null when no fix is known.
                if (mGoogleApiClient.isConnected() && EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Location loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    if (loc != null) {
                        point = new LatLng(loc.getLatitude(), loc.getLongitude());
                    }
                }
            }

            if (point != null) {
                // Zooms to the configured reference zoom level around the chosen point.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.latitude, point.longitude), config.zoomReference()));
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Retries centering once location services are available, in case the map was ready first.
        centerPosition();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }
}
