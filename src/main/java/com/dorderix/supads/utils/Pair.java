package com.dorderix.supads.utils;

/**
 * Two values held together, e.g. a backup's file name (a) and its url (b).
 */
public class Pair<A, B> {
    private final A first;
    private final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A a() {
        return first;
    }

    public B b() {
        return second;
    }
}
