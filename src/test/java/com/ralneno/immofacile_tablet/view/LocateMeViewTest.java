/*
 * Checks LocateMeView with NamedGeocoderShadow answering address lookups and a test scheduler as
 * Rx's io scheduler. A click asks to locate when no address is shown. Setting a known address
 * shows the map with one marker there, after which a click asks to delete. A new address moves the
 * single marker, and an unknown one clears it. idle runs the main looper and the io scheduler in
 * turn.
 */
package com.ralneno.immofacile_tablet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.NamedGeocoderShadow;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamedGeocoderShadow.class)
public class LocateMeViewTest {

    /**
     * Io work queued here runs only when triggerActions is called, so each test step controls when
     * geocoding happens.
     */
    private final TestScheduler io = new TestScheduler();

    @Test
    public void marksTheAddressMovesTheMarkerAndAsksToLocateOrDelete() {
        // Set before the view is built so its io work uses this scheduler. tearDown resets every
        // Rx hook.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        NamedGeocoderShadow.answer("10 rue de Paris, Lyon", "Rue de Paris", "Lyon", 45.76, 4.83);
        NamedGeocoderShadow.answer("1 place Bellecour, Lyon", "Place Bellecour", "Lyon", 45.757, 4.832);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocateMeView view = new LocateMeView(activity);
        // Attached, so that the click debouncer re-enables.
        activity.setContentView(view);
        view.onCreate();
        GoogleMap[] map = new GoogleMap[1];
        // Keeps the map from the callback so its markers can be read.
        view.mapView.getMapAsync(m -> map[0] = m);
        TestObserver<Object> locate = view.getLocationClick().test();
        TestObserver<Object> delete = view.getDeleteLocationClick().test();
        View container = view.findViewById(R.id.location_container);

        // Until an address is set, the map is hidden and the label asks to locate.
        assertEquals(View.GONE, view.mapView.getVisibility());
        assertEquals(activity.getString(R.string.locate_me), view.location.getText().toString());
        container.performClick();
        idle();
        locate.assertValueCount(1);

        view.setText("10 rue de Paris, Lyon");
        // The Geocoder answers on an io thread, not on the main one.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper alone adds no marker, because the lookup is still waiting on the
        // io scheduler.
        assertTrue(map[0].getMarkers().isEmpty());
        idle();
        assertEquals(View.VISIBLE, view.mapView.getVisibility());
        assertEquals(new LatLng(45.76, 4.83), map[0].getMarkers().get(0).getPosition());
        // With an address shown, the same click now emits on the delete stream.
        container.performClick();
        idle();
        delete.assertValueCount(1);

        view.setText("1 place Bellecour, Lyon");
        idle();
        // Still one marker: the new address replaces the old marker.
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(new LatLng(45.757, 4.832), map[0].getMarkers().get(0).getPosition());

        view.setText("nowhere");
        idle();
        // No stored line starts with "nowhere", so the lookup finds nothing and the marker is
        // cleared.
        assertTrue(map[0].getMarkers().isEmpty());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Main, then io, then main again: posted main work queues the lookup, io runs it, and its
     * result is handled on the main looper.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
