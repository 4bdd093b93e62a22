/*
 * Declares an empty marker interface, so implementing it adds no methods or behaviour.
 */
package com.evrorex.workout.fitness.common.adapter;

public interface ItemMarker {
}
