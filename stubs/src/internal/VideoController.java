// Stand-in for the ads SDK's video controller (internal.VideoController); no ads run here.
package internal;

public class VideoController {
}
