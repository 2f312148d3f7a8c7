// Stand-in for the ironSource SDK's banner size (g_2): only the sizes the project asks for.
package com.ironsource.c;

public final class g_2 {
    public static final g_2 SMART = new g_2("SMART");
    public static final g_2 TABLET = new g_2("TABLET");

    private final String name;

    private g_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
