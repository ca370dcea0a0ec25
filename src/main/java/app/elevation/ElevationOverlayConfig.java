/*
 * Reads the elevation-overlay switch, three colors and the display density once, at construction,
 * into final fields.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import theme.ThemeUtils;

import com.valvizo.balancegame.R;

import colors.ThemeColors;

/**
 * Elevation overlay settings read from the theme, together with the display density.
 */
public class ElevationOverlayConfig {

    /**
     * Evaluates to 5: 2.4 × 2 + 0.3 = 5.1, which Math.round turns into 5.
     */
    public static final int DEFAULT_ELEVATION_FACTOR = Math.round(2.4f * 2f + 0.3f);

    /** Whether elevation overlays are enabled in the theme. */
    public final boolean enabled;

    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;

    /** Display density. */
    public final float density;

    public ElevationOverlayConfig(Context context) {


        // Each lookup is given a fallback: false for the switch, and Color.TRANSPARENT, which is
        // 0, for each color.
        boolean overlayEnabled =
                ThemeUtils.getBoolean(context, R.attr.elevationOverlayEnabled, false);

        int overlayColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);

        int accentColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);

        int surfaceColor = ThemeColors.resolveColor(context, R.attr.colorSurface, Color.TRANSPARENT);

        // Density is the dp-to-pixel factor, for example 2.0 where one dp covers two pixels.
        float density = context.getResources().getDisplayMetrics().density;

        this.enabled = overlayEnabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

}
