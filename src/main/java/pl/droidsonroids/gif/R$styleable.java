/*
 * Constant holder exposing a one-element int array and an int zero.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    public static final int b = 0;
    public static final int[] a = new int[]{2130969214};
}
