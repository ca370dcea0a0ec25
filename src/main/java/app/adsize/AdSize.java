package app.adsize;

import androidx.annotation.RecentlyNonNull;

import adcore.AdSizeData;

/**
 * The {@link AdSize} object specifies the width and height of an ad.
 *
 */
@Deprecated
public final class AdSize {
    /**
     * Equality and hash code delegate to this value, so instances built through either constructor
     * compare equal when their data does.
     */
    public final AdSizeData size;

    @RecentlyNonNull
    public static final AdSize BANNER_ADAPTIVE = new AdSize(-1, -2, "mb");

    @RecentlyNonNull
    public static final AdSize BANNER = new AdSize(320, 50, "mb");

    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");

    @RecentlyNonNull
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");

    @RecentlyNonNull
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");

    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");

    public AdSize(@RecentlyNonNull AdSizeData adSizeData) {
        this.size = adSizeData;
    }

    /** Constructs a new {@link AdSize} with the specified width and height; the string is not kept. */
    public AdSize(int width, int height, String ad_env) {
        // The string argument is dropped, so sizes that differ only in it are equal and share a
        // hash code.
        this(new AdSizeData(width, height));
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        return size.formatString;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object object) {
        // The instanceof check also makes equals(null) return false.
        if (!(object instanceof AdSize)) {
            return false;
        }

        return size.equals(((AdSize) object).size);
    }

    @Override
    public int hashCode() {
        return size.hashCode();
    }
}
