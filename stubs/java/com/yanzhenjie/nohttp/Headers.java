// Stand-in for NoHttp's Headers: the header fields of a server response.
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {
    private final Map<String, List<String>> fields;

    Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }

    /**
     * The Content-Type field, or null when the response has none.
     */
    public String getContentType() {
        for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty())
                return entry.getValue().get(0);
        }
        return null;
    }
}
