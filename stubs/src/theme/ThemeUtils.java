// Stand-in for the material library's theme helper: a boolean attribute of the context's theme.
package theme;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {
    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
