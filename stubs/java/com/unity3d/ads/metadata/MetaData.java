// Stand-in for the Unity Ads SDK's metadata (MetaData): values are kept in memory and marked committed.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<String, Object>();
    private boolean committed;

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        committed = true;
    }
}
