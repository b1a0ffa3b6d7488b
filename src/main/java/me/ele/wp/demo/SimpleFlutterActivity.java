/*
 * Android activity that shows Flutter content and registers the generated plugins when it is
 * created.
 */
package me.ele.wp.demo;

import android.os.Bundle;

import io.flutter.app.FlutterActivity;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class SimpleFlutterActivity extends FlutterActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate, so the base Flutter setup is done first.
    GeneratedPluginRegistrant.registerWith(this);
  }
}
