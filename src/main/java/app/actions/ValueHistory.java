package app.actions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One line of a history chart: its samples (a null sample leaves a gap) and its colour (count,
 * an ARGB value, as LineChartView paints it).
 */
public final class ValueHistory implements Serializable {
    public ArrayList<Float> values = new ArrayList<>();
    public int count;
}
