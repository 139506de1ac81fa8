/*
 * Bundles a company name with a set of system counts by status and kind. Every value is set once
 * in the constructor and only read afterwards, since the class has getters but no setters. The
 * counts are stored as given, with no check that they add up, such as online plus offline
 * equalling the total.
 */
package com.prilatix.data.types.computer;

import java.io.Serializable;

public class RegisteredSystemsDetailsWidget implements Serializable {

    private String companyName;
    private int totalSystemsCount, onlineSystemsCount, offlineSystemsCount, workstationsCount, serverCount, networkDeviceCount, apiCount, cloudCount, maintainceCount;


    /**
     * Nine int parameters come in a row, so a call with two counts swapped still compiles; keep
     * arguments in this order, e.g. serverCount is the fifth count, right after workstationsCount.
     */
    public RegisteredSystemsDetailsWidget(String companyName, int totalSystemsCount, int onlineSystemsCount, int offlineSystemsCount, int workstationsCount, int serverCount, int networkDeviceCount, int apiCount, int cloudCount, int maintainceCount) {

        this.companyName= companyName;
        this.totalSystemsCount = totalSystemsCount;
        this.onlineSystemsCount = onlineSystemsCount;
        this.offlineSystemsCount = offlineSystemsCount;
        this.workstationsCount = workstationsCount;
        this.serverCount = serverCount;
        this.networkDeviceCount = networkDeviceCount;
        this.apiCount = apiCount;
        this.cloudCount = cloudCount;
        this.maintainceCount = maintainceCount;
    }

    public int getApiCount() {
        return apiCount;
    }

    public int getCloudCount() {
        return cloudCount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getMaintainceCount() {
        return maintainceCount;
    }

    public int getNetworkDeviceCount() {
        return networkDeviceCount;
    }

    public int getOfflineSystemsCount() {
        return offlineSystemsCount;
    }

    public int getOnlineSystemsCount() {
        return onlineSystemsCount;
    }

    public int getServerCount() {
        return serverCount;
    }

    public int getTotalSystemsCount() {
        return totalSystemsCount;
    }

    public int getWorkstationsCount() {
        return workstationsCount;
    }
}
