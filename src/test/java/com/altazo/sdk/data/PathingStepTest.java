package com.altazo.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PathingStepTest {

    private static PathingStep step(long start, double lat, double lng, long end, double endLat, double endLng) {
        PathingStep s = new PathingStep();
        s.setStartDate(start);
        s.setStartLat(lat);
        s.setStartLng(lng);
        s.setEndDate(end);
        s.setEndLat(endLat);
        s.setEndLng(endLng);
        return s;
    }

    @Test
    public void legSpansFirstStartToLastEnd() {
        PathingStep first = step(1000, 0, 0, 31000, 0, 0.5);
        PathingStep last = step(31000, 0, 0.5, 61000, 0, 1);
        // One degree along the equator is about 111195 m.
        assertEquals(111195.0, PathingStep.calculateDistance(first, last), 1.0);
        assertEquals(Long.valueOf(60000), PathingStep.calculateDuration(first, last));
        // Across the antimeridian the short way is taken: 179.5 to -179.5 is one degree.
        assertEquals(111195.0, PathingStep.calculateDistance(step(0, 0, 179.5, 0, 0, 0), step(0, 0, 0, 0, 0, -179.5)), 1.0);
    }

    @Test
    public void listJsonCarriesFieldNames() {
        PathingStep s = step(1, 2, 3, 4, 5, 6);
        s.setDistance(7.0);
        String json = PathingStep.getListJson(Arrays.asList(s));
        assertTrue(json, json.startsWith("[{") && json.contains("\"startLat\":2.0") && json.contains("\"distance\":7.0"));
    }
}
