// Stand-in for the ads SDK's set-up listener (t3.sq) handed to the client.
package t3;

public class sq {
    public final tq manager;

    public sq(tq manager) {
        this.manager = manager;
    }
}
