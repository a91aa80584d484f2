/*
 * Lets the user pick or clear a location. A tappable row shows either a prompt or the chosen
 * address, and a map below it, hidden while no address is set, centres on the geocoded address and
 * marks it. Clicks leave the view only as events on three PublishProcessors exposed as Observables
 * (map tap, pick location, delete location). The showLocation, freeLocationAction and
 * informNotFoundAction functions let a caller drive the view from its own streams. The host
 * forwards its lifecycle through onCreate, onResume, onPause and onDestroy so the MapView can draw
 * and release the map.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.location.Address;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.AddressUtil;
import com.ralneno.immofacile_tablet.util.rx.RxUi;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

public class LocateMeView extends FrameLayout {

    @BindView(R.id.location_text)
    TextView location;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.indicator)
    ImageView indicator;

    /**
     * Created only outside edit mode, so in the layout editor these stay null.
     */
    private PublishProcessor<Object> mapClick;
    private PublishProcessor<Object> locationClick;
    private PublishProcessor<Object> deleteLocationClick;

    /**
     * Non-null exactly while an address is shown. onContainer uses it to choose between the delete
     * and pick events.
     */
    private String address;
    /**
     * The marker for the current address. It is removed whenever a new address is set.
     */
    private Marker lastMarker;
    /**
     * The pending geocoding subscription. It is disposed when a newer address arrives.
     */
    private Disposable lookup;

    public LocateMeView(Context context) {
        super(context);
        init();
    }

    public LocateMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocateMeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_locate_me, this, true);
        ButterKnife.bind(this);
        // isInEditMode is true in the layout editor, where the map listener and Rx setup are
        // skipped.
        if (!isInEditMode()) {
            this.mapClick = PublishProcessor.create();
            this.locationClick = PublishProcessor.create();
            this.deleteLocationClick = PublishProcessor.create();
            // Starts in the no-address state: prompt text, locate icon, map hidden.
            freeLocation();

            // The map object arrives asynchronously, so the tap listener that emits on mapClick is
            // set once the map is ready.
            mapView.getMapAsync(googleMap -> googleMap.setOnMapClickListener(
                    latLng -> mapClick.onNext(RxUtil.NONE)));
        }
    }

    /**
     * Switches to the chosen-address state. The indicator becomes a clear icon, and because
     * address is now set, tapping the row emits a delete event instead of a pick event.
     */
    public void setText(String address) {
        this.address = address;
        this.location.setText(address);
        mapView.setVisibility(VISIBLE);
        indicator.setImageResource(R.drawable.ic_clear_24dp);

        if (lastMarker != null) {
            lastMarker.remove();
            lastMarker = null;
        }

        mapView.getMapAsync(googleMap -> {
            // The Geocoder blocks, so the lookup runs on an io thread; one still running for an
            // earlier address is dropped.
            if (lookup != null) {
                lookup.dispose();
            }
            // If the lookup yields null, the Maybe completes empty and the camera stays put.
            // Otherwise the camera animates to zoom level 12 on the result's coordinates and a
            // marker is added there.
            lookup = Maybe.fromCallable(() -> AddressUtil.locationToAddress(getContext(), address))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Address a) -> {
                        LatLng latLng = new LatLng(a.getLatitude(), a.getLongitude());
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f));
                        lastMarker = googleMap.addMarker(new MarkerOptions().position(latLng));
                    });
        });
    }

    /**
     * Resets to the no-address state. Because address is cleared, the next row tap emits
     * locationClick.
     */
    public void freeLocation() {
        this.address = null;
        this.location.setText(R.string.locate_me);
        indicator.setImageResource(R.drawable.ic_my_location_black_24dp);
        mapView.setVisibility(GONE);
    }

    public void informNotFound() {
        Snackbar.make(this, R.string.locate_fail, Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.location_container)
    public void onContainer() {
        // The same row acts as pick or delete, chosen by whether an address is currently set.
        if (address != null) {
            deleteLocationClick.onNext(RxUtil.NONE);
        } else {
            locationClick.onNext(RxUtil.NONE);
        }
    }

    @OnClick(R.id.map_view)
    public void onMap() {
        mapClick.onNext(RxUtil.NONE);
    }

    /**
     * Each of these three methods hands one of this view's update methods to RxUi.ui and returns
     * the resulting function, which turns the caller's Observable into a Disposable subscription.
     */
    public Function<Observable<String>, Disposable> showLocation() {
        return RxUi.ui(this::setText);
    }

    public Function<Observable<Object>, Disposable> freeLocationAction() {
        return RxUi.ui(o -> freeLocation());
    }

    public Function<Observable<Object>, Disposable> informNotFoundAction() {
        return RxUi.ui(o -> informNotFound());
    }

    public Observable<Object> getMapClick() {
        return mapClick.toObservable();
    }

    public Observable<Object> getLocationClick() {
        return locationClick.toObservable();
    }

    public Observable<Object> getDeleteLocationClick() {
        return deleteLocationClick.toObservable();
    }

    /**
     * These four methods forward the host's lifecycle to the MapView, which needs those calls to
     * draw and release the map.
     */
    public void onDestroy() {
        this.mapView.onDestroy();
    }

    public void onPause() {
        this.mapView.onPause();
    }

    public void onResume() {
        this.mapView.onResume();
    }

    public void onCreate() {
        // No saved state is passed to the MapView.
        this.mapView.onCreate(null);
    }
}
