/*
 * Stand-in for the resting REST client (not served by any registry): body content types.
 */
package com.google.resting.component.content;

public enum ContentType {
    APPLICATION_JSON("application/json");

    private final String name;

    ContentType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
