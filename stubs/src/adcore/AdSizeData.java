// Stand-in for the ads SDK's ad size value (adcore.AdSizeData): width and height, compared by
// both, with their "WxH" format text.
package adcore;

public final class AdSizeData {
    public final int width;
    public final int height;
    public final String formatString;

    public AdSizeData(int width, int height) {
        this.width = width;
        this.height = height;
        this.formatString = width + "x" + height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSizeData && ((AdSizeData) o).width == width && ((AdSizeData) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
