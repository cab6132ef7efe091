/*
 * Stand-in for Google Play services maps (not served here; the real map is drawn by the Play
 * services app). A plain map: it keeps the camera and the markers and draws the markers as dots
 * with their titles, placed around the camera's target (Web Mercator at the camera's zoom).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private final MapView view;

    GoogleMap(Context context) {
        view = new MapView(context);
    }

    View getView() {
        return view;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.bounds == null ? update.zoom : fitZoom(update.bounds);
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        // Moves at once, where the real map animates the camera over time.
        moveCamera(update);
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /**
     * The real map returns a Marker here.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private static float fitZoom(LatLngBounds b) {
        double span = Math.max(b.northeast.latitude - b.southwest.latitude, b.northeast.longitude - b.southwest.longitude);
        // Unlike the real map, which fits bounds to the view's size, zoom comes from the larger
        // degree span: 0.7 degrees gives log2(180/0.7), about 8, clamped to 1..18, and one point
        // gives 15.
        return span <= 0 ? 15 : (float) Math.max(1, Math.min(18, Math.log(180 / span) / Math.log(2)));
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private final class MapView extends View {
        private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(222, 234, 214));
            dot.setColor(Color.rgb(200, 40, 40));
            text.setColor(Color.BLACK);
            text.setTextSize(28);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            double scale = 256 * Math.pow(2, zoom);
            for (MarkerOptions m : markers) {
                float px = (float) (getWidth() / 2.0 + (x(m.getPosition()) - x(target)) * scale);
                float py = (float) (getHeight() / 2.0 + (y(m.getPosition()) - y(target)) * scale);
                canvas.drawCircle(px, py, 14, dot);
                if (m.getTitle() != null) {
                    canvas.drawText(m.getTitle(), px + 18, py + 10, text);
                }
            }
        }
    }
}
