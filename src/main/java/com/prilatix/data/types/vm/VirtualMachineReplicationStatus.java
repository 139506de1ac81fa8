/*
 * Captures one replication snapshot for a virtual machine from a SOAP item: an id, three
 * timestamps and five enumerated values. Each enum is read with KSoapUtil.getEnum and a per-field
 * fallback: Primary for the relationship type, None for both replication types, NotApplicable for
 * health and Disabled for state. After parsing, every field can be replaced through its setter,
 * and the getters return exactly what was last stored.
 */
package com.prilatix.data.types.vm;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

public class VirtualMachineReplicationStatus implements Serializable {
    private static final long serialVersionUID = -1180324947158625940L;

    private String id;
    /**
     * Three timestamps: last application-consistent replication, last apply and last replication.
     * Nothing here checks their order relative to each other.
     */
    private Date lastApplicationConsistentReplicationTime;
    private Date lastApplyTime;
    private Date lastReplicationTime;
    private VirtualMachineReplicationRelationshipType relationshipType;
    /**
     * Two fields of the same enum type are filled from different properties,
     * FailedOverReplicationType and LastReplicationType. Each gets its own None fallback
     * independently.
     */
    private VirtualMachineReplicationType failedOverReplicationType;
    private VirtualMachineReplicationType lastReplicationType;
    private VirtualMachineReplicationHealth replicationHealth;
    private VirtualMachineReplicationState replicationState;

    public VirtualMachineReplicationStatus(SoapObject item) {
        // Throws before any field is read, so a null item never yields a half-filled status.
        if (item == null) {
            throw new RuntimeException("Invalid item received as Virtual Machine Replication Status");
        }

        this.id = KSoapUtil.getString(item, "Id");
        // The three dates use KSoapUtil.getDate. VirtualMachine reads its InstallDate with
        // getIsoDate instead, so date handling differs between the two classes.
        this.lastApplicationConsistentReplicationTime = KSoapUtil.getDate(item, "LastApplicationConsistentReplicationTime");
        this.lastApplyTime = KSoapUtil.getDate(item, "LastApplyTime");
        this.lastReplicationTime = KSoapUtil.getDate(item, "LastReplicationTime");
        // Each fallback is passed explicitly per field, so changing the default for one enum means
        // editing only its own call here.
        this.relationshipType = KSoapUtil.getEnum(item, "RelationshipType", VirtualMachineReplicationRelationshipType.class, VirtualMachineReplicationRelationshipType.Primary);
        this.failedOverReplicationType = KSoapUtil.getEnum(item, "FailedOverReplicationType", VirtualMachineReplicationType.class, VirtualMachineReplicationType.None);
        this.lastReplicationType = KSoapUtil.getEnum(item, "LastReplicationType", VirtualMachineReplicationType.class, VirtualMachineReplicationType.None);
        this.replicationHealth = KSoapUtil.getEnum(item, "ReplicationHealth", VirtualMachineReplicationHealth.class, VirtualMachineReplicationHealth.NotApplicable);
        this.replicationState = KSoapUtil.getEnum(item, "ReplicationState", VirtualMachineReplicationState.class, VirtualMachineReplicationState.Disabled);
    }

    public VirtualMachineReplicationType getFailedOverReplicationType() {
        return failedOverReplicationType;
    }

    public String getId() {
        return id;
    }

    public Date getLastApplicationConsistentReplicationTime() {
        return lastApplicationConsistentReplicationTime;
    }

    public Date getLastApplyTime() {
        return lastApplyTime;
    }

    public Date getLastReplicationTime() {
        return lastReplicationTime;
    }

    public VirtualMachineReplicationType getLastReplicationType() {
        return lastReplicationType;
    }

    public VirtualMachineReplicationRelationshipType getRelationshipType() {
        return relationshipType;
    }

    public VirtualMachineReplicationHealth getReplicationHealth() {
        return replicationHealth;
    }

    public VirtualMachineReplicationState getReplicationState() {
        return replicationState;
    }

    /**
     * Setters assign without checks. Passing null replaces the parsed value, including any
     * fallback the constructor chose, and the matching getter then returns null.
     */
    public void setFailedOverReplicationType(VirtualMachineReplicationType failedOverReplicationType) {
        this.failedOverReplicationType = failedOverReplicationType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastApplicationConsistentReplicationTime(Date lastApplicationConsistentReplicationTime) {
        this.lastApplicationConsistentReplicationTime = lastApplicationConsistentReplicationTime;
    }

    public void setLastApplyTime(Date lastApplyTime) {
        this.lastApplyTime = lastApplyTime;
    }

    public void setLastReplicationTime(Date lastReplicationTime) {
        this.lastReplicationTime = lastReplicationTime;
    }

    public void setLastReplicationType(VirtualMachineReplicationType lastReplicationType) {
        this.lastReplicationType = lastReplicationType;
    }

    public void setRelationshipType(VirtualMachineReplicationRelationshipType relationshipType) {
        this.relationshipType = relationshipType;
    }

    public void setReplicationHealth(VirtualMachineReplicationHealth replicationHealth) {
        this.replicationHealth = replicationHealth;
    }

    public void setReplicationState(VirtualMachineReplicationState replicationState) {
        this.replicationState = replicationState;
    }
}
