/*
 * Adds no state or behaviour to MediationAdapterConfig; its constructor passes all ten arguments
 * straight through, in the same order, so the base class's parameter rules apply unchanged.
 */
package app.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Mediation configuration that passes all its arguments to the base configuration.
 */
@ParametersAreNonnullByDefault
public class BasicMediationConfig extends MediationAdapterConfig {
    public BasicMediationConfig(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId,
                                @RecentlyNonNull Bundle customEventExtras, @RecentlyNonNull Bundle serverParameters,
                                boolean isTesting, Location location, int gender,
                                int taggedForChildDirectedTreatment, String age,
                                @RecentlyNonNull String isFamiliesPolicyCompliant) {

        // Under ParametersAreNonnullByDefault, location and age count as non-null too, though
        // nothing here checks any argument.
        super(context, adUnitId, customEventExtras, serverParameters, isTesting, location, gender,
                taggedForChildDirectedTreatment, age, isFamiliesPolicyCompliant);
    }
}
