// Stand-in for the ads SDK's task (g3.o_2) that tells a set-up listener the set-up status.
package g3;

public class o_2 implements Runnable {
    public final t3.tq manager;
    public final r2.b_2 listener;
    public final int kind;

    public o_2(t3.tq manager, r2.b_2 listener, int kind) {
        this.manager = manager;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.a(manager.a());
    }
}
