package app.expandable

/**
 * One row of an ExpandableView: its view type (0 header, 1 summary row, 2 usage row, any other a
 * message) and the data that the row shows.
 */
class ListItem<T>(val viewType: Int, val data: T)
