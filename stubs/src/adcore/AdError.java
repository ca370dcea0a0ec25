// Stand-in for the ads SDK's ad error (adcore.AdError); no ads run here.
package adcore;

public class AdError {
}
