package app.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import internal.AdConfiguration;

/** Mediation configuration that also takes an ad configuration, which it does not keep. */
@ParametersAreNonnullByDefault
public class KeyedMediationConfig extends MediationAdapterConfig {

    public KeyedMediationConfig(Context context, String adUnitId, Bundle customEventExtras, Bundle serverParameters,
                                boolean isTesting, Location location, int gender,
                                int taggedForChildDirectedTreatment, String age, String isFamiliesPolicyCompliant,
                                AdConfiguration adConfiguration) {
        // The last argument is not forwarded.
        super(context, adUnitId, customEventExtras, serverParameters, isTesting,
                location, gender, taggedForChildDirectedTreatment, age,
                isFamiliesPolicyCompliant);
    }

}
