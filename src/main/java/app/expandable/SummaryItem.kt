package app.expandable

/** A label and value row of an ExpandableView. */
class SummaryItem(val name: String, val value: String)
