package app.expandable

import androidx.annotation.DrawableRes

/** The header row of an ExpandableView: icon, title, and whether it collapses its rows. */
class HeaderItem(@DrawableRes val icon: Int, val title: String, val isExpandable: Boolean)
