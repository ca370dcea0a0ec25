package app.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Mediation configuration that passes all its arguments to the base configuration.
 *
 */
@ParametersAreNonnullByDefault
public class ExtraMediationConfig extends MediationAdapterConfig {


    public ExtraMediationConfig(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId,
                                @RecentlyNonNull Bundle extras, @RecentlyNonNull Bundle serverExtras,
                                boolean isPersonalizedAdsConsent, Location location, int tfua,
                                int tfcd, String age, @RecentlyNonNull String unableToShowAd) {
        // The arguments pass through by position: tfua fills gender, tfcd fills
        // taggedForChildDirectedTreatment, and unableToShowAd fills isFamiliesPolicyCompliant.
        super(context, adUnitId, extras, serverExtras, isPersonalizedAdsConsent,
                location, tfua, tfcd, age, unableToShowAd);
    }
}
