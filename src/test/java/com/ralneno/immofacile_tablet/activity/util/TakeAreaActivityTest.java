/*
 * Tests the area picker with a reference position stored in the account's preferences: the map
 * must start there. Three touches on the drawing view must become a polygon whose points match the
 * map projection of the touched pixels, survive a recreate, and be returned on validate. A second
 * test passes an area through newIntent and finds it drawn. The map helper and idle both drain the
 * main looper, which the map callback and posted drawing work need.
 */
package com.ralneno.immofacile_tablet.activity.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TakeAreaActivityTest {

    /**
     * Screen pixels of the three vertices, touched in this order.
     */
    private static final Point[] TRIANGLE = {new Point(100, 100), new Point(220, 120), new Point(150, 240)};
    /**
     * Paired by index with TRIANGLE, so the first vertex starts the stroke and the last one ends
     * it.
     */
    private static final int[] ACTIONS = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};

    @Test
    public void drawsATriangleKeepsItAcrossARotationAndReturnsIt() {
        new AccountHelper().addAccount("agent", "secret", "token");
        // The file name carries the account name "agent"; commit writes synchronously, so the
        // value exists before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("config_agent", Context.MODE_PRIVATE)
                .edit().putString("position_reference", "45.76,4.83").commit();
        ActivityController<TakeAreaActivity> controller = Robolectric.buildActivity(TakeAreaActivity.class).setup();
        GoogleMap map = map(controller.get());
        assertEquals(new LatLng(45.76, 4.83), map.getCameraPosition().target);

        controller.get().findViewById(R.id.fab).performClick();
        View drawing = controller.get().findViewById(R.id.drawing_view);
        List<LatLng> drawn = new ArrayList<>();
        for (int i = 0; i < TRIANGLE.length; i++) {
            // The projection is read from the same map before each touch, giving the point the
            // polygon should hold for that vertex.
            drawn.add(map.getProjection().fromScreenLocation(TRIANGLE[i]));
            drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTIONS[i], TRIANGLE[i].x, TRIANGLE[i].y, 0));
        }
        idle();
        assertEquals(drawn, map.getPolygons().get(0).getPoints());

        // Recreate builds a new activity and map fragment, so the map is fetched again from the
        // new activity below.
        controller.recreate();
        TakeAreaActivity activity = controller.get();
        assertEquals(drawn, map(activity).getPolygons().get(0).getPoints());
        activity.findViewById(R.id.validate).performClick();
        idle();
        // The returned points must match the drawn ones in the same order.
        assertEquals(drawn, TakeAreaActivity.getPoints(shadowOf(activity).getResultIntent()));
    }

    @Test
    public void showsAndFramesAnAreaPassedIn() {
        ArrayList<LatLng> area = new ArrayList<>(Arrays.asList(new LatLng(45.75, 4.82), new LatLng(45.77, 4.86), new LatLng(45.74, 4.85)));
        TakeAreaActivity activity = Robolectric.buildActivity(TakeAreaActivity.class,
                TakeAreaActivity.newIntent(RuntimeEnvironment.getApplication(), area)).setup().get();
        GoogleMap map = map(activity);

        assertEquals(area, map.getPolygons().get(0).getPoints());
    }

    private static GoogleMap map(TakeAreaActivity activity) {
        // A one-element array lets the callback hand back the map; it stays null if the callback
        // has not run by the time idle returns.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
