// Stand-in for the Cocos2d-x engine's activity: the engine and its renderer are not part of this
// project. It only makes a Cocos2dxGLSurfaceView its content, as the engine does.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
