// Stand-in for the activity-result library's start-for-result contract (c.c_2). The launcher that
// e.h returns for it starts the intent with startActivityForResult.
package c;

public class c_2 {
}
