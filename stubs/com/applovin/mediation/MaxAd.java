package com.applovin.mediation;

/** Stand-in for the MAX ad SDK's loaded ad, as its ads here hand it to their listeners. */
public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;

    public MaxAd(String adUnitId, MaxAdFormat format, double revenue) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    /** In USD, for this one impression. */
    public double getRevenue() {
        return revenue;
    }

    public String getPlacement() {
        return null;
    }

    public String getCreativeId() {
        return null;
    }
}
