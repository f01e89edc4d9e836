// Stand-in for Google's ad consent SDK (an ad service, not rebuilt here).
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_EEA
}
