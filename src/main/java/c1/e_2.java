package c1;

import org.cocos2dx.cpp.R;

/**
 * XML resource ids.
 */
public final class e_2 {
    /** The remote-config defaults. */
    public static final int a = R.xml.remote_config_defaults;
}
