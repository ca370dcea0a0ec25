/*
 * Parses a JSON reply once through load, then answers dotted-path queries by re-parsing the text
 * of each nested level. load must run before any other call, since the getters read resultJson and
 * rawJson, which start null.
 */
package app.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultParser {
    public JSONObject resultJson = null;
    public String rawJson = null;

    /**
     * Each element must be an object; every value is stored as its string form, and a value whose
     * text is "null" becomes a Java null.
     */
    public ArrayList<Map<String, String> > toMapList(JSONArray jArray) throws JSONException {
        ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < jArray.length(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            JSONObject obj = jArray.getJSONObject(i);
            Iterator itr = obj.keys();
            while (itr.hasNext()) {
                String key = (String)itr.next();
                map.put(key, "null".equals(obj.getString(key)) ? null : obj.getString(key));
            }
            resultList.add(map);
        }
        return resultList;
    }

    /**
     * Each dot-separated segment narrows the text: "RESULT.LIST" takes the JSON text of RESULT,
     * then of LIST inside it, and parses that as an array; keys containing dots cannot be reached.
     */
    public JSONArray getArray(String strArr) throws Exception {
        String[] query = strArr.split("[.]");
        String rawJson = this.rawJson;
        for (int i = 0; i < query.length; i++) {
            rawJson = getField(rawJson, query[i], true);
        }
        return new JSONArray(rawJson);
    }

    /**
     * A missing key makes getString throw JSONException; with enableArray false, a key holding an
     * array throws instead.
     */
    public final String getField(String rawJson, String key, boolean enableArray) throws Exception {
        JSONObject jsonObj = new JSONObject(rawJson);
        Iterator itr = jsonObj.keys();
        while (itr.hasNext()) {
            String field = (String)itr.next();
            if (!enableArray && key.equals(field)) {
                if (jsonObj.get(field).getClass().equals(new JSONArray().getClass())) {
                    throw new Exception("cannot getData, because key data has array.");
                }
            }
        }
        return jsonObj.getString(key);
    }

    public String getResultCode() throws JSONException {
        return this.resultJson.getString("RESULT_CODE");
    }

    /**
     * The prefix anchors the walk, so "USER.NAME" reads RESULT, then USER, then NAME, and an array
     * anywhere on the path throws.
     */
    public String getResultValue(String query) throws Exception {
        String arg = "RESULT." + query;
        String[] path = arg.split("[.]");
        String rawJson = this.rawJson;
        for (int i = 0; i < path.length; i++) {
            rawJson = getField(rawJson, path[i], false);
        }
        return rawJson;
    }

    public void load(String rawJson) throws JSONException {
        this.resultJson = new JSONObject(rawJson);
        this.rawJson = rawJson;
    }
}
