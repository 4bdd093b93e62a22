package com.evrorex.workout.fitness.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder; tags starts as an empty list, title and subtitle as null.
 */
public class ProductInfo {
    public String title;
    public String subtitle;
    public List<String> tags = new ArrayList<>();
}
