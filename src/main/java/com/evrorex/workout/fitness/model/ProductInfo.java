package com.evrorex.workout.fitness.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder; descriptions starts as an empty list, title and image as null.
 */
public class ProductInfo {
    public String title;
    public String image;
    public List<String> descriptions = new ArrayList<>();
}
