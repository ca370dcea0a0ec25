// Stand-in for the ads SDK's logger (t3.j90), writing to android.util.Log under its tag.
package t3;

public class j90 {
    public final String tag;

    public j90(String tag) {
        this.tag = tag;
    }

    public static j90 f(String tag) {
        return new j90(tag);
    }
}
