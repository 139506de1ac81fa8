/*
 * Plain data holder for backup health figures: a double health score, counts of systems in
 * positive, intermediate, negative and pending health, and the positive and negative thresholds.
 * It has only the implicit no-argument constructor, so every field starts at zero until its setter
 * runs. Nothing here computes the score or compares the counts with the thresholds.
 */
package com.prilatix.data.types.cloudbackup;

import java.io.Serializable;

public class BackupHealth implements Serializable {
    /**
     * Set only through setHealthScore; the class applies no range check or rounding to it.
     */
    private double healthScore;
    private int intermediateHealthSystemCount;
    private int negativeHealthThreshold;
    /**
     * Reached through getNegativeHealthySystemCount and setNegativeHealthySystemCount, so callers
     * must use those exact names.
     */
    private int negativeHealthySystemCount;
    private int pendingSystemCount;
    private int positiveHealthSystemCount;
    /**
     * The two thresholds are independent ints; nothing here requires the positive one to be above
     * the negative one.
     */
    private int positiveHealthThreshold;

    public double getHealthScore() {
        return this.healthScore;
    }

    public int getIntermediateHealthSystemCount() {
        return this.intermediateHealthSystemCount;
    }

    public int getNegativeHealthThreshold() {
        return this.negativeHealthThreshold;
    }

    public int getNegativeHealthySystemCount() {
        return this.negativeHealthySystemCount;
    }

    public int getPendingSystemCount() {
        return this.pendingSystemCount;
    }

    public int getPositiveHealthSystemCount() {
        return this.positiveHealthSystemCount;
    }

    public int getPositiveHealthThreshold() {
        return this.positiveHealthThreshold;
    }

    public void setHealthScore(double healthScore) {
        this.healthScore = healthScore;
    }

    public void setIntermediateHealthSystemCount(int intermediateHealthSystemCount) {
        this.intermediateHealthSystemCount = intermediateHealthSystemCount;
    }

    public void setNegativeHealthThreshold(int negativeHealthThreshold) {
        this.negativeHealthThreshold = negativeHealthThreshold;
    }

    public void setNegativeHealthySystemCount(int negativeHealthySystemCount) {
        this.negativeHealthySystemCount = negativeHealthySystemCount;
    }

    public void setPendingSystemCount(int pendingSystemCount) {
        this.pendingSystemCount = pendingSystemCount;
    }

    public void setPositiveHealthSystemCount(int positiveHealthSystemCount) {
        this.positiveHealthSystemCount = positiveHealthSystemCount;
    }

    public void setPositiveHealthThreshold(int positiveHealthThreshold) {
        this.positiveHealthThreshold = positiveHealthThreshold;
    }
}
