// Stand-in for the ironSource SDK's logger holder (c_2), kept only for its nested log-level type a_2.
package com.ironsource.c.d;

public class c_2 {
    /** Log level handed to e_2.onLog; the stand-in emits no SDK log, so no level is needed. */
    public enum a_2 {
    }
}
