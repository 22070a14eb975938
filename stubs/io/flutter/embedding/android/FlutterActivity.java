// Stand-in for Flutter's FlutterActivity: the Flutter engine is not rebuilt here, so this Activity
// only shows an empty screen where the engine would draw the Flutter UI.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class FlutterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
