// Stand-in for the ads SDK's set-up status (r2.a_2).
package r2;

public class a_2 {
}
