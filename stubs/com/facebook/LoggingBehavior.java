// Stand-in for the Facebook SDK (app events service): what its debug output covers.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
