package app.mediation;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import adcore.AdRequest;

/** Ad request parameters. The constructor keeps none of its arguments. */
public class AdRequestParams {

    /**
     * Construct request parameters.
     */
    public AdRequestParams(@RecentlyNonNull AdRequest adRequest, @RecentlyNonNull Bundle network_extras) {
    }
}
