/*
 * Base of the Basic, Extra, Keyed and Sized mediation configurations, each of which calls this
 * constructor with the shared ten parameters.
 */
package app.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Base mediation configuration. The constructor keeps none of its arguments.
 */
@ParametersAreNonnullByDefault
public class MediationAdapterConfig {
    /**
     * The annotations only state expectations; with an empty body, a null argument is accepted
     * without error.
     */
    public MediationAdapterConfig(@RecentlyNonNull Context context,
                                  @RecentlyNonNull String adUnitId,
                                  @RecentlyNonNull Bundle customEventExtras,
                                  @RecentlyNonNull Bundle serverParameters,
                                  boolean isTesting,
                                  Location location,
                                  int gender, int taggedForChildDirectedTreatment, String age,
                                  @RecentlyNonNull String isFamiliesPolicyCompliant) {
    }
}
