package app.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import internal.AdConfiguration;

/** Mediation configuration that also takes an ad configuration, which it does not keep. */
@ParametersAreNonnullByDefault
public class KeyedMediationConfig extends MediationAdapterConfig {

    public KeyedMediationConfig(Context context, String adUnitId, Bundle params, Bundle mediationExtras,
                                boolean isTesting, Location userLocation, int userAge,
                                int userGender, String maxAdContentRating, String tagForChildDirectedTreatment,
                                AdConfiguration tagForUnderAgeOfConsent) {
        // The last argument is not forwarded. userAge fills gender, userGender fills
        // taggedForChildDirectedTreatment, and tagForChildDirectedTreatment fills
        // isFamiliesPolicyCompliant.
        super(context, adUnitId, params, mediationExtras, isTesting,
                userLocation, userAge, userGender, maxAdContentRating,
                tagForChildDirectedTreatment);
    }

}
