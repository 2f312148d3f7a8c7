// Stand-in for the ironSource SDK's banner size (g_2): only the sizes the project asks for.
package com.ironsource.c;

public final class g_2 {
    public static final g_2 SMART = new g_2("SMART", 50);
    public static final g_2 TABLET = new g_2("TABLET", 90);

    private final String name;
    /** The banner's height in dp; it fills the width. */
    final int height;

    private g_2(String name, int height) {
        this.name = name;
        this.height = height;
    }

    @Override
    public String toString() {
        return name;
    }
}
