// Stand-in for the ironSource SDK's placement (e.k), handed to rewarded-video callbacks.
package com.ironsource.c.e;

public class k {
    private final String name;

    public k(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "placement " + name;
    }
}
