package c1;

import org.cocos2dx.cpp.R;

/**
 * Raw resource ids.
 */
public final class c_2 {
    /** sound/foward.ogg */
    public static final int a = R.raw.foward;
    /** sound/foward2.ogg */
    public static final int b = R.raw.foward2;
}
