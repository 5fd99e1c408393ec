package com.applovin.sdk;

import java.util.Locale;

/** Stand-in for the MAX ad SDK's configuration: the country is the device's. */
public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
