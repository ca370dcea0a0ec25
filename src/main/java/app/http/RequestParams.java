/*
 * Serializable wrapper that carries the parameter map inside a Bundle.
 */
package app.http;

import java.io.Serializable;
import java.util.Map;

public class RequestParams implements Serializable {
    public Map<String, String> params = null;
}
