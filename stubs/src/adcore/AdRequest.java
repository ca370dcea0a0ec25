// Stand-in for the ads SDK's ad request (adcore.AdRequest); no ads run here.
package adcore;

public class AdRequest {
}
