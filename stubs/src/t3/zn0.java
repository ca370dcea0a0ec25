// Stand-in for the ads SDK's local status (t3.zn0) kept when remote set-up is unavailable.
package t3;

public class zn0 {
    public final tq manager;

    public zn0(tq manager) {
        this.manager = manager;
    }
}
