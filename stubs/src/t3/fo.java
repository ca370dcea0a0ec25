// Stand-in for the ads SDK's flag access point (t3.fo).
package t3;

public class fo {
    public static fo d = new fo();

    public final xr c = new xr();
}
