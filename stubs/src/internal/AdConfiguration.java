// Stand-in for the ads SDK's ad configuration (internal.AdConfiguration); no ads run here.
package internal;

public class AdConfiguration {
}
