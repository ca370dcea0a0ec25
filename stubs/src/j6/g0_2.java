// Stand-in for Firebase's remote message (j6.g0_2): the data payload as a map.
package j6;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class g0_2 {
    public final Map<String, String> data = new HashMap<String, String>();

    public g0_2(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    public Map<String, String> s() {
        return data;
    }
}
