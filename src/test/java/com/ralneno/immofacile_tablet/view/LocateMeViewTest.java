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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamedGeocoderShadow.class)
public class LocateMeViewTest {

    private LocateMeView view;

    @Before
    public void setUp() {
        NamedGeocoderShadow.answer("10 rue de Paris, Lyon", "10", "Rue de Paris", "69002", "Lyon", 45.76, 4.83);
        NamedGeocoderShadow.answer("1 place Bellecour, Lyon", "1", "Place Bellecour", "69002", "Lyon", 45.757, 4.832);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new LocateMeView(activity);
        // Attached, so the click debouncer's posted re-enable runs.
        activity.setContentView(view);
        view.onCreate();
    }

    @Test
    public void marksTheGeocodedAddressAndMovesTheMarkerToTheNextOne() {
        assertEquals(View.GONE, view.mapView.getVisibility());
        assertEquals(view.getContext().getString(R.string.locate_me), view.location.getText().toString());
        GoogleMap[] map = new GoogleMap[1];
        view.mapView.getMapAsync(m -> map[0] = m);

        view.setText("10 rue de Paris, Lyon");
        idle();
        assertEquals(View.VISIBLE, view.mapView.getVisibility());
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(new LatLng(45.76, 4.83), map[0].getMarkers().get(0).getPosition());

        view.setText("1 place Bellecour, Lyon");
        idle();
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(new LatLng(45.757, 4.832), map[0].getMarkers().get(0).getPosition());

        view.setText("nowhere");
        idle();
        assertTrue(map[0].getMarkers().isEmpty());
    }

    @Test
    public void aTapAsksToLocateWithoutAnAddressAndToDeleteWithOne() {
        TestObserver<Object> locate = view.getLocationClick().test();
        TestObserver<Object> delete = view.getDeleteLocationClick().test();
        View container = view.findViewById(R.id.location_container);

        container.performClick();
        idle();
        view.setText("10 rue de Paris, Lyon");
        container.performClick();
        idle();
        view.freeLocation();
        container.performClick();
        idle();

        locate.assertValueCount(2);
        delete.assertValueCount(1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
