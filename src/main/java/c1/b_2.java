package c1;

import org.cocos2dx.cpp.R;

/**
 * Drawable resource ids.
 */
public final class b_2 {
    /** Large icon of the local notification. */
    public static final int b = R.drawable.notification_large;
    /** Small (status bar) icon of the local notification. */
    public static final int c = R.drawable.notification_small;
}
