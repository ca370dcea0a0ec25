// Stand-in for the Firebase app (m5.e_2): the one default app of this process.
package m5;

public class e_2 {
    public static final e_2 instance = new e_2();

    public static e_2 b() {
        return instance;
    }
}
