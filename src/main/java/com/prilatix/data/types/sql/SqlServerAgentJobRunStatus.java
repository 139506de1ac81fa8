/*
 * Run states of an agent job, parsed into SqlServerAgentJob.CurrentRunStatusEnum.
 */
package com.prilatix.data.types.sql;

public enum SqlServerAgentJobRunStatus {
	Executing, WaitingForWorkerThread, BetweenRetries, Idle, Suspended, WaitingForStepToFinish, PerformingCompletionAction
}
