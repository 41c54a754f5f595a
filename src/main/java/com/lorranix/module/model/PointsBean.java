package com.lorranix.module.model;

import java.io.Serializable;

/**
 * One points record as shown by PointsHolder: type 1 reads createdTime, description and point,
 * other types read time, title and points.
 */
public class PointsBean implements Serializable {
    public String createdTime;
    public String description;
    public int point;
    public String time;
    public String title;
    public int points;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDescription() {
        return description;
    }

    public int getPoint() {
        return point;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }
}
