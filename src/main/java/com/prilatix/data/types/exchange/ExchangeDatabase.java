/*
 * Wraps one Exchange mailbox database as described by a SOAP object. It holds the identity, name,
 * description and server, the mount and backup state, two replication queue lengths, the size,
 * three quotas and two retention settings. The constructor reads all of them in one pass, and
 * getters and setters then expose them. Sizes, quotas and retention periods stay as the strings
 * received rather than being parsed into numbers. ExchangeDatabases builds one of these for each
 * element of its "Databases" list.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

public class ExchangeDatabase implements Serializable {
	private static final long serialVersionUID = -7008053163786097830L;

	/**
	 * Size, quota and retention values are kept as raw text; any code that displays or compares
	 * them must parse that text itself.
	 */
	private String identity, name, description, server, size, prohibitSendReceiveQuota, prohibitSendQuota,
		issueWarningQuota, mailboxRetention, deletedItemRetention;
	private boolean mounted, backupInProgress, mountAtStartup, retainDeletedItemsUntilBackup;
	/**
	 * Boxed Integer rather than int, so these can be null; unboxing a null value into an int
	 * throws NullPointerException.
	 */
	private Integer copyQueueLength, replayQueueLength;
	
	public ExchangeDatabase(SoapObject soapObject) {
		// A null object throws here, which also aborts the ExchangeDatabases constructor that is
		// building its list.
		if (soapObject == null) {
			throw new RuntimeException("Invalid item received as Exchange Database");
		}
		
		this.identity = KSoapUtil.getString(soapObject, "Identity");
		this.name = KSoapUtil.getString(soapObject, "Name");
		this.description = KSoapUtil.getString(soapObject, "Description");
		this.mounted = KSoapUtil.getBoolean(soapObject, "Mounted");
		this.backupInProgress = KSoapUtil.getBoolean(soapObject, "BackupInProgress");
		this.server = KSoapUtil.getString(soapObject, "Server");
		// Queue lengths come from getInteger, unlike the int-returning getInt used elsewhere, so
		// the result keeps its boxed form.
		this.copyQueueLength = KSoapUtil.getInteger(soapObject, "CopyQueueLength");
		this.replayQueueLength = KSoapUtil.getInteger(soapObject, "ReplayQueueLength");
		this.mountAtStartup = KSoapUtil.getBoolean(soapObject, "MountAtStartup");
		this.size = KSoapUtil.getString(soapObject, "Size");
		// The five string settings read from here on, plus retainDeletedItemsUntilBackup, share
		// their names with the six ExchangeDatabaseCommand constants.
		this.prohibitSendReceiveQuota = KSoapUtil.getString(soapObject, "ProhibitSendReceiveQuota");
		this.prohibitSendQuota = KSoapUtil.getString(soapObject, "ProhibitSendQuota");
		this.issueWarningQuota = KSoapUtil.getString(soapObject, "IssueWarningQuota");
		this.mailboxRetention = KSoapUtil.getString(soapObject, "MailboxRetention");
		this.deletedItemRetention = KSoapUtil.getString(soapObject, "DeletedItemRetention");
		this.retainDeletedItemsUntilBackup = KSoapUtil.getBoolean(soapObject, "RetainDeletedItemsUntilBackup");
	}
	
	/**
	 * May return null; check before unboxing.
	 */
	public Integer getCopyQueueLength() {
		return copyQueueLength;
	}
	
	public String getDeletedItemRetention() {
		return deletedItemRetention;
	}

	public String getDescription() {
		return description;
	}
	
	public String getIdentity() {
		return identity;
	}
	
	public String getIssueWarningQuota() {
		return issueWarningQuota;
	}
	
	public String getMailboxRetention() {
		return mailboxRetention;
	}
	
	public String getName() {
		return name;
	}
	
	public String getProhibitSendQuota() {
		return prohibitSendQuota;
	}
	
	public String getProhibitSendReceiveQuota() {
		return prohibitSendReceiveQuota;
	}
	
	/**
	 * May return null; check before unboxing.
	 */
	public Integer getReplayQueueLength() {
		return replayQueueLength;
	}
	
	public String getServer() {
		return server;
	}
	
	public String getSize() {
		return size;
	}
	
	public boolean isBackupInProgress() {
		return backupInProgress;
	}
	
	public boolean isMountAtStartup() {
		return mountAtStartup;
	}
	
	public boolean isMounted() {
		return mounted;
	}
	
	public boolean isRetainDeletedItemsUntilBackup() {
		return retainDeletedItemsUntilBackup;
	}
	
	/**
	 * Setters only change this in-memory object; nothing in this class sends the change anywhere.
	 */
	public void setBackupInProgress(boolean backupInProgress) {
		this.backupInProgress = backupInProgress;
	}
	
	public void setCopyQueueLength(Integer copyQueueLength) {
		this.copyQueueLength = copyQueueLength;
	}
	
	public void setDeletedItemRetention(String deletedItemRetention) {
		this.deletedItemRetention = deletedItemRetention;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	
	public void setIssueWarningQuota(String issueWarningQuota) {
		this.issueWarningQuota = issueWarningQuota;
	}
	
	public void setMailboxRetention(String mailboxRetention) {
		this.mailboxRetention = mailboxRetention;
	}
	
	public void setMountAtStartup(boolean mountAtStartup) {
		this.mountAtStartup = mountAtStartup;
	}
	
	public void setMounted(boolean mounted) {
		this.mounted = mounted;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setProhibitSendQuota(String prohibitSendQuota) {
    	this.prohibitSendQuota = prohibitSendQuota;
    }
	
	public void setProhibitSendReceiveQuota(String prohibitSendReceiveQuota) {
    	this.prohibitSendReceiveQuota = prohibitSendReceiveQuota;
    }
	
	public void setReplayQueueLength(Integer replayQueueLength) {
		this.replayQueueLength = replayQueueLength;
	}
	
	public void setRetainDeletedItemsUntilBackup(boolean retainDeletedItemsUntilBackup) {
		this.retainDeletedItemsUntilBackup = retainDeletedItemsUntilBackup;
	}
	
	public void setServer(String server) {
		this.server = server;
	}
	
	public void setSize(String size) {
		this.size = size;
	}
}
