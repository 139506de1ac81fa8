/*
 * Names the six antivirus commands, each matching one of the can* flags in AntivirusStatus.
 */
package com.prilatix.data.types.antivirus;

public enum AntivirusCommandType {
	EnableProtection,
	DisableProtection,
	StartUpdate,
	StopUpdate,
	StartScan,
	StopScan
}
