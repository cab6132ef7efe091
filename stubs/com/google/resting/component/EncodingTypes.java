/*
 * Stand-in for the resting REST client (not served by any registry): body encodings.
 */
package com.google.resting.component;

public enum EncodingTypes {
    UTF8("UTF-8");

    private final String name;

    EncodingTypes(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
