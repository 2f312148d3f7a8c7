// Stand-in for the ironSource SDK's log listener (e_2): receives the SDK's internal log lines.
package com.ironsource.c.d;

public interface e_2 {
    void onLog(c_2.a_2 level, String message, int scope);
}
