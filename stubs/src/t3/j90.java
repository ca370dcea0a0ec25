// Stand-in for the ads SDK's logger (t3.j90): keeps the tag it was made for; nothing is logged through it.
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
