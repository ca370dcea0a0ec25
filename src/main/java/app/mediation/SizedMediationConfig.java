/*
 * Extends MediationAdapterConfig with a constructor that takes an extra AdSizeData and forwards
 * the other ten arguments in order.
 */
package app.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import adcore.AdSizeData;

/** Mediation configuration that also takes an ad size, which it does not keep. */
@ParametersAreNonnullByDefault
public class SizedMediationConfig extends MediationAdapterConfig {

    /**
     * Here age is explicitly non-null, and the size sits between age and
     * isFamiliesPolicyCompliant, unlike KeyedMediationConfig, which takes its extra argument last;
     * callers must follow this order.
     */
    public SizedMediationConfig(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId,
                                @RecentlyNonNull Bundle customEventExtras,
                                @RecentlyNonNull Bundle serverParameters, boolean isTesting,
                                Location location,
                                int gender, int taggedForChildDirectedTreatment,
                                @RecentlyNonNull String age,
                                AdSizeData size, @RecentlyNonNull String isFamiliesPolicyCompliant) {
        // The size is not forwarded.
        super(context, adUnitId, customEventExtras, serverParameters, isTesting, location, gender,
                taggedForChildDirectedTreatment, age, isFamiliesPolicyCompliant);
    }
}
