/*
 * Stand-in for Google Play services maps (not served here): the fragment that holds the plain map
 * and hands it to the callbacks once its view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = new GoogleMap(inflater.getContext());
        return map.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new Runnable() {
            @Override
            public void run() {
                for (OnMapReadyCallback c : waiting) {
                    c.onMapReady(map);
                }
                waiting.clear();
            }
        });
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        // No thread check here; Play services throws IllegalStateException off the main thread.
        if (map != null && getView() != null && waiting.isEmpty()) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapReady(map);
                }
            });
        } else {
            waiting.add(callback);
        }
    }
}
