/*
 * Feeds an ExpandableListView with one group row per TafsirDocument, titled from the document, and
 * one child row per section text. The constructor attaches expand, collapse and click listeners to
 * the list. The expand and collapse listeners receive this adapter, which holds expandedFlags.
 * getGroupView reads those flags to pick each group's icon and to set the top margin of the group
 * below an expanded one. Group and child rows are recycled by storing a holder of their looked-up
 * views in each view's tag.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.tafsir.document.TafsirDocument
import com.prilavel.hablolmatin.R
import com.prilavel.core.customview.customtextview.FontIconTextView

class SearchExpandableAdapter(
    val context: Context,
    expandableListView: ExpandableListView,
    val groups: List<TafsirDocument>
) :
    BaseExpandableListAdapter() {

    /**
     * One flag per group, each starting at defaultIndex (0). getGroupView treats 0 as one state
     * and any other value as the other, and it reads both a group's own flag and the flag of the
     * group above it.
     */
    val expandedFlags = IntArray(groups.size)

    companion object {
        const val defaultIndex = 0
    }

    init {

        // The expand and collapse listeners get this adapter, not the array, so they can reach
        // expandedFlags through it.
        expandableListView.setOnGroupExpandListener(ExpandListener(this))
        expandableListView.setOnGroupCollapseListener(CollapseListener(this))
        expandableListView.setOnGroupClickListener(GroupClickListener())

    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {

        // Throws if the section's text is null, while getChildView would simply show a null text.
        return groups[groupPosition].sections[childPosition].text!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        val holder: ChildHolder
        val view: View
        // Inflates a new row only when no recycled view is offered, and stores the holder in the
        // tag so reuse skips the findViewById lookups.
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.search_tafsir_row_child, null)
            val titleView: TextView = view.findViewById(R.id.disc_text_view)
            holder = ChildHolder()
            holder.title = titleView
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ChildHolder
        }

        val title = holder.title!!
        title.text = groups[groupPosition].sections[childPosition].text

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int =
        groups[groupPosition].sections.size

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        val holder: GroupHolder
        val view: View
        if (convertView == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.search_tafsir_row_parent, null)
            holder = GroupHolder()
            holder.icon = view.findViewById(R.id.icon)
            holder.title = view.findViewById(R.id.title)
            holder.background = view.findViewById(R.id.background)
            holder.card = view.findViewById(R.id.card_view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as GroupHolder
        }

        val card = holder.card!!
        val params = card.layoutParams as ViewGroup.MarginLayoutParams
        // Example: drawing group 2 while expandedFlags[1] is nonzero gives the card a space_20 top
        // margin. Group 0 never gets it, since no group sits above it. Side margins are space_8 in
        // both branches.
        if (groupPosition > 0 && expandedFlags[groupPosition - 1] != defaultIndex)
            params.setMargins(
                context.resources.getDimension(R.dimen.space_8).toInt(),
                context.resources.getDimension(R.dimen.space_20).toInt(),
                context.resources.getDimension(R.dimen.space_8).toInt(), 0
            )

        else
            params.setMargins(
                context.resources.getDimension(R.dimen.space_8).toInt(), 0,
                context.resources.getDimension(R.dimen.space_8).toInt(), 0
            )
        // Assigning the params back to the card is what applies the changed margins.
        holder.card!!.layoutParams = params

        // Alternates between two selectors by position. Groups 0 and 2 use the first, and groups 1
        // and 3 use the second.
        if (groupPosition % 2 == 0)
            holder.background!!.setBackgroundResource(R.drawable.selector_search_tafsir_group)
        else
            holder.background!!.setBackgroundResource(R.drawable.selector_search_tafsir_group2)

        // A flag of 0 shows the minus icon, and any other value shows the add icon.
        if (expandedFlags[groupPosition] == defaultIndex) {
            holder.icon!!.text = context.getString(R.string.svg_minus)

        } else {
            holder.icon!!.text = context.getString(R.string.svg_add)

        }

        holder.title!!.text = groups[groupPosition].title


        return view
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


    /**
     * Caches a group row's views for reuse. Its fields stay null until getGroupView fills them, so
     * they are read with !! afterward.
     */
    class GroupHolder {
        var icon: FontIconTextView? = null
        var title: TextView? = null
        var background: View? = null
        var card: CardView? = null
    }

    class ChildHolder {
        var title: TextView? = null
    }
}
