// Stand-in for the support library's action bar wrapper (e.v_2), over the framework ActionBar.
package e;

import android.app.ActionBar;

public class v_2 {
    public final ActionBar e;

    public v_2(ActionBar e) {
        this.e = e;
    }

    /** Hides the bar. */
    public void c() {
        e.hide();
    }

    /** Shows or hides the home-as-up arrow. */
    public void d(boolean showHomeAsUp) {
        e.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
