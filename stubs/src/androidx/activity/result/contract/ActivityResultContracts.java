// Stand-in for the activity-result library's contracts. The launcher that AppCompatActivity
// returns for StartActivityForResult starts the intent with startActivityForResult.
package androidx.activity.result.contract;

public class ActivityResultContracts {
    public static class StartActivityForResult {
    }
}
