/*
 * Builds a TextureMapView in code and forwards create, resume, pause and destroy to it. aMap is
 * null until onCreateView runs, and it still refers to the destroyed map after onDestroyView.
 */
package com.bridario.lib_common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;

/**
 * Holds a map view and exposes its map as {@link #aMap}; forwards the lifecycle to the view.
 */
public class MapFragment extends Fragment {
    public AMap aMap;
    private TextureMapView mMapView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMapView = new TextureMapView(inflater.getContext());
        // The saved state is passed on so the map view can restore itself.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        return mMapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed with the view, not the fragment, so returning from the back stack
        // builds a fresh map view.
        mMapView.onDestroy();
    }
}
