/*
 * Generic key-value holder that Jackson maps to and from a JSON object with "Key" and "Value"
 * fields. The no-argument constructor and the setters let Jackson build it when reading.
 */
package com.zentadex.utils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class KeyValuePair<K, V> implements Serializable {

    private K mKey;
    private V mValue;

    public KeyValuePair() {
    }

    public KeyValuePair(K key, V value) {
        this.mKey = key;
        this.mValue = value;
    }

    /**
     * Writes the key even when it is null, so the field still appears in the output.
     */
    @JsonGetter(value = "Key")
    @JsonWriteNullProperties(true)
    public K getKey() {
        return mKey;
    }

    @JsonSetter("Key")
    public void setKey(K mKey) {
        this.mKey = mKey;
    }

    @JsonGetter(value = "Value")
    @JsonWriteNullProperties(true)
    public V getValue() {
        return mValue;
    }

    @JsonSetter("Value")
    public void setValue(V value) {
        this.mValue = value;
    }

}
