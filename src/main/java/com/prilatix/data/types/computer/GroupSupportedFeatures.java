/*
 * Holds a set of on/off flags saying which remote actions a computer group allows, such as
 * messaging, locking, power changes, updates and maintenance. Every flag starts true, so a new
 * instance reports all actions as supported until a setter turns one off. Each flag is read and
 * written only through its own getter and setter pair. The class is Serializable so it can be
 * stored or passed along with other serializable data.
 */
package com.prilatix.data.types.computer;

import java.io.Serializable;

public class GroupSupportedFeatures implements Serializable {
    /**
     * Fixed serial version, so instances serialized earlier still deserialize; change it only when
     * the field layout changes incompatibly.
     */
    private static final long serialVersionUID = -6480064806752112865L;

    /**
     * Starts as true like every flag below, so an action stays allowed unless its setter is called
     * with false.
     */
    private boolean sendMessage = true;
    private boolean windowsUpdates = true;
    private boolean lock = true;
    private boolean logoff = true;
    private boolean restart = true;
    private boolean shutDown = true;
    private boolean powerOff = true;
    private boolean suspend = true;
    private boolean hibernate = true;
    private boolean wakeUp = true;
    private boolean maintenance = true;

    public boolean isHibernate() {
        return hibernate;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isLogoff() {
        return logoff;
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public boolean isPowerOff() {
        return powerOff;
    }

    public boolean isRestart() {
        return restart;
    }

    public boolean isSendMessage() {
        return sendMessage;
    }

    public boolean isShutDown() {
        return shutDown;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public boolean isWakeUp() {
        return wakeUp;
    }

    public boolean isWindowsUpdates() {
        return windowsUpdates;
    }

    public void setHibernate(boolean hibernate) {
        this.hibernate = hibernate;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setLogoff(boolean logoff) {
        this.logoff = logoff;
    }

    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public void setPowerOff(boolean powerOff) {
        this.powerOff = powerOff;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setShutDown(boolean shutDown) {
        this.shutDown = shutDown;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    public void setWakeUp(boolean wakeUp) {
        this.wakeUp = wakeUp;
    }

    public void setWindowsUpdates(boolean windowsUpdates) {
        this.windowsUpdates = windowsUpdates;
    }
}
