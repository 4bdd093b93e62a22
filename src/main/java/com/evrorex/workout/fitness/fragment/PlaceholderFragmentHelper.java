/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evrorex.workout.fitness.fragment;

class PlaceholderFragmentHelper {
}
