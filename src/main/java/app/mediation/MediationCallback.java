package app.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import adcore.AdError;

/** Callback of a mediation request. */
@ParametersAreNonnullByDefault
public interface MediationCallback<MediationAdT, MediationAdCallbackT> {

  /**
   * Reports an error.
   */
  void onFailure(@RecentlyNonNull AdError error);

}
