/*
 * Holds a body measurement in kilograms and centimetres; for example, 70 kg converts to about
 * 154.32 lb.
 */
package com.evrorex.workout.fitness.model;

public class BodyWeight {
    public int epochDay;
    public float weightKg;
    public float heightCm;

    public float getWeightPounds() {
        return weightKg * 2.20462F;
    }
}
