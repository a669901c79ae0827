// Stand-in for AppLovin MAX (ad service): why a load or display failed.
package com.applovin.mediation;

public class MaxError {
}
