/*
 * Kinds of data source that a system scope can refer to.
 */
package app.data;

public enum DataSourceType
{
	SCOPE,
	AGENTGROUP,
	SITE,
	ORGANIZATION,
	ALLSYSTEMS
}
