package app.search

import android.view.View
import android.widget.ExpandableListView

/**
 * Group listeners of the search result list (SearchExpandableAdapter): opening or closing a group
 * records it in expandedFlags (1 open, defaultIndex closed), which getGroupView reads for the icon
 * and the top margin of the next group.
 */
class ExpandListener(private val adapter: SearchExpandableAdapter) : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {
        adapter.expandedFlags[groupPosition] = 1
        adapter.notifyDataSetChanged()
    }
}

class CollapseListener(private val adapter: SearchExpandableAdapter) : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {
        adapter.expandedFlags[groupPosition] = SearchExpandableAdapter.defaultIndex
        adapter.notifyDataSetChanged()
    }
}

/** Leaves the click to the list, which opens or closes the group. */
class GroupClickListener : ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean = false
}
