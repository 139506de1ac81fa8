/*
 * Kinds of step an agent job can run, stored in SqlServerAgentJobStep.TypeEnum.
 */
package com.prilatix.data.types.sql;

public enum SqlServerAgentJobStepType {
	TransactSql, ActiveScripting, CmdExec, Snapshot, LogReader, Distribution, Merge, QueueReader, AnalysisQuery, AnalysisCommand, Ssis, PowerShell
}
