// Stand-in for the IronSource SDK's ISBannerSize: a banner's width and height in dp.
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize LARGE = new ISBannerSize(320, 90);

    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
