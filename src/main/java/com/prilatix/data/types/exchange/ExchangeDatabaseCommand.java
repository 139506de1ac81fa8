/*
 * Six database settings, one constant for each quota, retention or retain-until-backup field of
 * ExchangeDatabase.
 */
package com.prilatix.data.types.exchange;

public enum ExchangeDatabaseCommand {
	SetProhibitSendReceiveQuota, 
	SetProhibitSendQuota,
	SetIssueWarningQuota,
	SetMailboxRetention,
	SetDeletedItemRetention,
	SetRetainDeletedItemsUntilBackup;
}
