package com.prilatix.ui.load;

import app.actions.ValueHistory;

import java.util.ArrayList;

/**
 * A chart screen: its lines, title, the fixed x count (minValue) and y maximum, whether the
 * loading view still shows, and the error of the last load.
 */
public class ChartLoaderData extends LoaderData {
    private ArrayList<ValueHistory> points;
    private String label;
    private float minValue;
    private float maxValue;
    private boolean visible;
    private String error;

    public ArrayList<ValueHistory> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<ValueHistory> points) {
        this.points = points;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
