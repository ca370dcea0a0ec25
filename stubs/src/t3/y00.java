// Stand-in for the ads SDK's adapter status holder (t3.y00).
package t3;

public class y00 {
}
