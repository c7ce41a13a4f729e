/*
 * Parses comma-separated key:value text into a string map and reads entries back as text, int or
 * float.
 */
package org.cocos2dx.cpp;

import java.util.HashMap;
import java.util.Map;

public class ParamCollection {
    public void fromString(String data) {
        int i_start = 0;
        while(i_start < data.length()) {
            int i_next = data.indexOf(',',i_start);
            if (i_next == -1) i_next = data.length();
            // Splitting only on the first colon keeps later colons in the value. For example,
            // "a:1,b,c:x:y" yields a→1, b→"" and c→x:y, and a repeated key keeps its last value.
            String param = data.substring(i_start,i_next);
            int delim = param.indexOf(':');
            if (delim != -1) {
                String key = param.substring(0,delim);
                String val = param.substring(delim+1);
                _params.put(key,val);
            } else {
                _params.put(param,"");
            }
            i_start = i_next + 1;
        }
    }

    public final Map<String,String> Map() {return _params;}

    public String value(String key) {return _params.get(key);}

    public int Int(String key) {
        String val = value(key);
        // An empty value, as stored for a bare key, reads as 0. Any other text goes to
        // Integer.parseInt, which throws on non-numbers.
        if ("".equals(val))
            return 0;
        else
            return Integer.parseInt(val);
    }

    public float Float(String key) {
        String val = value(key);
        if (val.isEmpty())
            return 0.0f;
        else
            return Float.parseFloat(val);
    }

    private Map<String,String> _params = new HashMap<String,String>();
}
