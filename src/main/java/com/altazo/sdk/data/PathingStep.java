package com.altazo.sdk.data;

import com.altazo.sdk.services.LocationService;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One step of a tracked path: start and end position and time, with the distance (meters) and
 * duration (ms) between them. PathingService collects steps and sends them as a JSON list.
 */
public class PathingStep implements Serializable {

    private static final long serialVersionUID = -3318244618447302719L;

    protected Double distance;
    protected Long duration;
    protected Long endDate;
    protected double endLat;
    protected double endLng;
    protected Long startDate;
    protected double startLat;
    protected double startLng;

    public PathingStep() {
    }

    /**
     * Great-circle (haversine) distance in meters from the start of the first step to the end of
     * the last step.
     */
    public static Double calculateDistance(PathingStep first, PathingStep last) {
        double lat1 = Math.toRadians(first.startLat);
        double lat2 = Math.toRadians(last.endLat);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(last.endLng - first.startLng) / 2);
        double a = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        return 2 * LocationService.EARTH_DIAMETER * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /**
     * Time in ms from the start of the first step to the end of the last step.
     */
    public static Long calculateDuration(PathingStep first, PathingStep last) {
        return last.endDate - first.startDate;
    }

    /**
     * The steps as a JSON array, each step an object keyed by the field names.
     */
    public static String getListJson(List<PathingStep> steps) {
        return new Gson().toJson(steps);
    }

    public Long getEndDate() {
        return endDate;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public Long getStartDate() {
        return startDate;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }
}
