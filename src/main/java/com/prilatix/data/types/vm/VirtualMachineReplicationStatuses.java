/*
 * Builds a serializable snapshot of one virtual machine's replication state from a SOAP reply. The
 * SoapObject constructor reads the id, name, health, mode, six permission flags and up to two
 * nested VirtualMachineReplicationStatus objects through KSoapUtil. The getters and setters then
 * expose and overwrite those fields one at a time, with no checks and no link between them.
 */
package com.prilatix.data.types.vm;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class VirtualMachineReplicationStatuses implements Serializable 
{
	private static final long serialVersionUID = 3249046307433895593L;
	
	private String id;
	private String virtualMachineName;
	
	private VirtualMachineReplicationHealth replicationHealth;	
	private VirtualMachineReplicationMode replicationMode;
	
	private boolean canInitiateFailover;
	private boolean canReverseReplication;
	private boolean canTestReplicaSystem;
	private boolean canStartReplication;
	private boolean canCommitFailover;
	private boolean canRevertFailover;
	
	private VirtualMachineReplicationStatus primaryReplicationStatus;
	private VirtualMachineReplicationStatus extendedReplicationStatus;
	
	/**
	 * Rejects a null reply with a RuntimeException before reading any property, so every instance
	 * built here came from a non-null SoapObject.
	 */
	public VirtualMachineReplicationStatuses(SoapObject soapObject)
	{
		if (soapObject == null)
			throw new RuntimeException("Invalid item received as Virtual Machine Replication Statuses");
		
		this.id = KSoapUtil.getString(soapObject, "Id");
		this.virtualMachineName = KSoapUtil.getString(soapObject, "VirtualMachineName");
		
		// Each enum read passes a fallback constant as the last argument to KSoapUtil.getEnum:
		// NotApplicable for health and None for mode.
		this.replicationHealth = KSoapUtil.getEnum(soapObject, "ReplicationHealth", VirtualMachineReplicationHealth.class, VirtualMachineReplicationHealth.NotApplicable);
		this.replicationMode = KSoapUtil.getEnum(soapObject, "ReplicationMode", VirtualMachineReplicationMode.class, VirtualMachineReplicationMode.None);
		
		// The six permission flags are read independently and the code enforces no rule between
		// them, so CanCommitFailover and CanRevertFailover may, for example, both arrive as true.
		this.canInitiateFailover = KSoapUtil.getBoolean(soapObject, "CanInitiateFailover");
		this.canReverseReplication = KSoapUtil.getBoolean(soapObject, "CanReverseReplication");
		this.canTestReplicaSystem = KSoapUtil.getBoolean(soapObject, "CanTestReplicaSystem");
		this.canStartReplication = KSoapUtil.getBoolean(soapObject, "CanStartReplication");
		this.canCommitFailover = KSoapUtil.getBoolean(soapObject, "CanCommitFailover");
		this.canRevertFailover = KSoapUtil.getBoolean(soapObject, "CanRevertFailover");
		
		// A nested status is built only when its property yields a non-null SoapObject; otherwise
		// the field stays null, so getPrimaryReplicationStatus and getExtendedReplicationStatus
		// can return null and callers must check.
		SoapObject tempSoapObject = KSoapUtil.getSoapObject(soapObject, "PrimaryReplicationStatus");
		if (tempSoapObject != null)
			this.primaryReplicationStatus = new VirtualMachineReplicationStatus(tempSoapObject);
		// The same local variable is reused for the extended status once the primary one has been
		// consumed.
		tempSoapObject = KSoapUtil.getSoapObject(soapObject, "ExtendedReplicationStatus");
		if (tempSoapObject != null)
			this.extendedReplicationStatus = new VirtualMachineReplicationStatus(tempSoapObject);
	}
	
	public VirtualMachineReplicationStatus getExtendedReplicationStatus() {
		return extendedReplicationStatus;
	}

	public String getId() {
		return id;
	}

	public VirtualMachineReplicationStatus getPrimaryReplicationStatus() {
		return primaryReplicationStatus;
	}

	public VirtualMachineReplicationHealth getReplicationHealth() {
		return replicationHealth;
	}

	public VirtualMachineReplicationMode getReplicationMode() {
		return replicationMode;
	}

	public String getVirtualMachineName() {
		return virtualMachineName;
	}

	public boolean isCanCommitFailover() {
		return canCommitFailover;
	}

	public boolean isCanInitiateFailover() {
		return canInitiateFailover;
	}

	public boolean isCanReverseReplication() {
		return canReverseReplication;
	}

	public boolean isCanRevertFailover() {
		return canRevertFailover;
	}

	public boolean isCanStartReplication() {
		return canStartReplication;
	}

	public boolean isCanTestReplicaSystem() {
		return canTestReplicaSystem;
	}

	/**
	 * Setters overwrite single fields with no validation, so a caller can clear a permission flag
	 * locally without touching health, mode or the nested statuses.
	 */
	public void setCanCommitFailover(boolean canCommitFailover) {
		this.canCommitFailover = canCommitFailover;
	}

	public void setCanInitiateFailover(boolean canInitiateFailover) {
		this.canInitiateFailover = canInitiateFailover;
	}

	public void setCanReverseReplication(boolean canReverseReplication) {
		this.canReverseReplication = canReverseReplication;
	}

	public void setCanRevertFailover(boolean canRevertFailover) {
		this.canRevertFailover = canRevertFailover;
	}

	public void setCanStartReplication(boolean canStartReplication) {
		this.canStartReplication = canStartReplication;
	}

	public void setCanTestReplicaSystem(boolean canTestReplicaSystem) {
		this.canTestReplicaSystem = canTestReplicaSystem;
	}

	public void setExtendedReplicationStatus(
			VirtualMachineReplicationStatus extendedReplicationStatus) {
		this.extendedReplicationStatus = extendedReplicationStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Accepting null puts the object in the same state as a reply that carried no
	 * PrimaryReplicationStatus.
	 */
	public void setPrimaryReplicationStatus(
			VirtualMachineReplicationStatus primaryReplicationStatus) {
		this.primaryReplicationStatus = primaryReplicationStatus;
	}

	public void setReplicationHealth(VirtualMachineReplicationHealth replicationHealth) {
		this.replicationHealth = replicationHealth;
	}

	public void setReplicationMode(VirtualMachineReplicationMode replicationMode) {
		this.replicationMode = replicationMode;
	}

	public void setVirtualMachineName(String virtualMachineName) {
		this.virtualMachineName = virtualMachineName;
	}
}
