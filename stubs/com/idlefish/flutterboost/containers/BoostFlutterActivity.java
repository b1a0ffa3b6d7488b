// Stand-in for the Flutter page-container kit (Flutter is not rebuilt): the activity a Flutter page runs in; it
// shows an empty Flutter view.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterView;

import java.util.Map;

public abstract class BoostFlutterActivity extends Activity {
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
    }

    protected FlutterView getFlutterView() {
        return flutterView;
    }

    public abstract String getContainerUrl();

    public abstract Map getContainerUrlParams();
}
