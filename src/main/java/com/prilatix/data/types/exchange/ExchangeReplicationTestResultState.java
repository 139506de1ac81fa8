/*
 * Two outcomes a replication test can report: passed or failed.
 */
package com.prilatix.data.types.exchange;

public enum ExchangeReplicationTestResultState {
	Passed,
	Failed
}
