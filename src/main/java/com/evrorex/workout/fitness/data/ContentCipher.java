/*
 * Passes asset text through untouched: the constructor stores nothing, so decrypt returns the same
 * string for any key and package name.
 */
package com.evrorex.workout.fitness.data;

/**
 * Opens the bundled content files for WorkoutDataLoader. The assets of this build ship as plain
 * JSON, so decrypt hands its text on unchanged; no decoder is written here.
 */
public class ContentCipher {

    public ContentCipher(String key, String packageName) {
    }

    public String decrypt(String text) {
        return text;
    }
}
