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
    public BasicMediationConfig(@RecentlyNonNull Context contextRef, @RecentlyNonNull String loadPath,
                                @RecentlyNonNull Bundle childs, @RecentlyNonNull Bundle callback,
                                boolean input, Location baseCall, int dataSet,
                                int googleSignInOptions, String handle,
                                @RecentlyNonNull String optionsBuilder) {

        // The arguments pass through in order, so dataSet fills the base's gender slot and
        // googleSignInOptions fills taggedForChildDirectedTreatment.
        super(contextRef, loadPath, childs,  callback, input, baseCall, dataSet,
                googleSignInOptions, handle, optionsBuilder);
    }
}
