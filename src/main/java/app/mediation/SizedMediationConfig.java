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

    public SizedMediationConfig(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId,
                                @RecentlyNonNull Bundle customEventExtras,
                                @RecentlyNonNull Bundle serverParameters, boolean animate,
                                Location location,
                                int taggedForChildDirectedTreatment, int inputBundle,
                                @RecentlyNonNull String age,
                                AdSizeData size, @RecentlyNonNull String logo) {
        // The size is not forwarded. animate fills isTesting, taggedForChildDirectedTreatment
        // fills gender, inputBundle fills taggedForChildDirectedTreatment, and logo fills
        // isFamiliesPolicyCompliant.
        super(context, adUnitId, customEventExtras, serverParameters, animate, location, taggedForChildDirectedTreatment,
                inputBundle, age, logo);
    }
}
