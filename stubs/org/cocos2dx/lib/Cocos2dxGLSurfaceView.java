// Stand-in for the Cocos2d-x engine's GL view: no renderer and no GL thread. Events queued for the
// game run in order on the main looper, where the game's native calls are heard.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView s_Instance;
    private final Handler m_Handler = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        s_Instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return s_Instance;
    }

    @Override
    public void queueEvent(Runnable r) {
        m_Handler.post(r);
    }
}
