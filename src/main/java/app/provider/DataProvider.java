package app.provider;

import app.source.DataSource;

/**
 * Pairs a data source with its title.
 */
public interface DataProvider {
	/**
	 * Get data source.
	 *
	 * @return data source
	 */
	DataSource getSource();

	/**
	 * Get title.
	 *
	 * @return title
	 */
	String getTitle();
}
