package app.mediation;

import internal.VideoController;

/**
 * Provides a video controller.
 */
public interface VideoControllerProvider {

    /**
     * Gets video controller used for this ad.
     */
    VideoController getVideoController();
}
