package com.dorderix.supads.utils;

/**
 * Two values held together, e.g. a backup's file name (first) and its url (second).
 */
public class Pair<A, B> {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
