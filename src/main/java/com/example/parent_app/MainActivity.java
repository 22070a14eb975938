/*
 * Android activity that adds nothing of its own, so all its behaviour comes from FlutterActivity.
 */
package com.example.parent_app;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {


}
