/*
 * Feeds an ExpandableListView of note groups, where each group is a TitledList whose items are
 * NoteInfo rows, and lets the user attach reminders to a row. The constructor reads labels from
 * resources and installs the expand, collapse and group-click listeners that keep expandedStates
 * in step with the list. Row titles come from formatTitle according to noteMode. Tapping a row's
 * icon stores that row as selectedReminder and opens a BookmarkBottomSheet, whose confirm callback
 * writes the chosen reminders through NotesDatabase and asks noteFragment to refresh. In mode 3
 * each group also shows a play button that forwards to noteFragment.
 */
package com.prilavel.note.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.prilavel.hablolmatin.R;
import com.prilavel.note.ui.dialog.BookmarkBottomSheet;
import com.prilavel.note.ui.fragment.NoteFragment;

import app.data.TitledList;
import app.font.FontLoader;
import notes.model.NoteInfo;
import reminder.ReminderModel;
import storage.notes.NotesDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NoteExpandableAdapter extends BaseExpandableListAdapter implements View.OnClickListener, BookmarkBottomSheet.RemindDialogListener {
    public final FragmentActivity activity;
    /**
     * One flag per group, 0 for collapsed and 1 for expanded, set by the expand and collapse
     * listeners. Its length is fixed from the group count at construction, so group positions
     * beyond that count have no slot.
     */
    public final int[] expandedStates;
    public final String firstLabel;
    public final LayoutInflater inflater;
    public final List<TitledList> groups;
    /**
     * Starts as null and must be assigned before the bottom sheet's confirm callback runs, because
     * that callback calls refreshView on it without a check; the play-button path checks it for
     * null instead.
     */
    public NoteFragment noteFragment;
    /**
     * Chooses the title format and the icons. Modes 0 and 1 put a label and the note's faName
     * before the title, mode 2 leaves them out, and any other mode gets an empty title. Mode 3
     * shows the reminder and play icons.
     */
    public final int noteMode;
    public final NotesDatabase repository;
    /**
     * The row whose icon was tapped last. onClick sets it before the bottom sheet opens, and it is
     * read again when the sheet reports a confirm.
     */
    public NoteInfo selectedReminder;
    /**
     * A note's sure value indexes this array starting at 1, so entry 0 belongs to sure 1.
     */
    public final String[] typeNames;
    public final String titlePrefix;
    public final String titleSuffix;
    public final String secondLabel;

    public NoteExpandableAdapter(FragmentActivity activity, ExpandableListView expandableListView,
            List<TitledList> groups, int mode) {
        this.activity = activity;
        this.groups = groups;
        this.expandedStates = new int[groups.size()];
        this.noteMode = mode;
        this.repository = NotesDatabase.getInstance(activity);
        this.noteFragment = null;

        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.typeNames = activity.getResources().getStringArray(R.array.note_types_name);
        this.titlePrefix = activity.getString(R.string.listTelavat);
        this.titleSuffix = activity.getString(R.string.aye);
        this.firstLabel = activity.getString(R.string.Telralor);
        this.secondLabel = activity.getString(R.string.pozhveh9);

        expandableListView.setOnGroupExpandListener(new GroupExpandListener(this));
        expandableListView.setOnGroupCollapseListener(new GroupCollapseListener(this));
        expandableListView.setOnGroupClickListener(new DisableGroupClickListener());
    }

    /**
     * Builds the child-row text from titlePrefix, the type name picked by sure, titleSuffix and
     * the note's aye. Only the part of the type name after its first '.' is kept: for "3.Name"
     * that is "Name". A name without a dot stays whole, because indexOf returns -1 and the
     * substring then starts at 0. A sure of 0, or one above the array length, throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String formatTitle(NoteInfo noteInfo) {
        String suffix = this.titleSuffix;
        String[] names = this.typeNames;
        String prefix = this.titlePrefix;
        int mode = this.noteMode;
        // Modes 0 and 1 fall through to the labelled form below, mode 2 builds the unlabelled form
        // here, and every other mode returns an empty string.
        if (mode != 0 && mode != 1) {
            if (mode != 2) {
                return "";
            }
            StringBuilder builder = android.support.v4.media.e_2.e(prefix, " ");
            int index = noteInfo.sure;
            // keep only the text after the first '.'
            String mainTitle = builder.append(names[index - 1].substring(names[index - 1].indexOf('.') + 1)).toString();
            // In mode 2 the text starts with a space and has no label or faName.
            return android.support.v4.media.BuilderEnding.finish(new StringBuilder(" ").append(mainTitle).append(" ").append(suffix), "", noteInfo.aye);
        }

        // Mode 1 takes firstLabel and mode 0 takes secondLabel; the note's faName is appended
        // after the label.
        String modePrefix = android.support.v4.media.e_2.e(mode == 1 ? this.firstLabel : mode == 0 ? this.secondLabel : "", " ")
                .append(noteInfo.faName).toString();
        StringBuilder builder = android.support.v4.media.e_2.e(prefix, " ");
        int index = noteInfo.sure;
        String modeName = builder.append(names[index - 1].substring(names[index - 1].indexOf('.') + 1)).toString();
        return android.support.v4.media.BuilderEnding.finish(new StringBuilder().append(modePrefix).append(" ").append(modeName).append(" ").append(suffix),
                "", noteInfo.aye);
    }

    @Override
    public final void dialogRemindConfirmPressed(ArrayList<ReminderModel> arrayList) {
        int titleIndex;
        int mode = this.noteMode;
        NoteInfo noteInfo = this.selectedReminder;
        int selectedIndex = noteInfo.sure;
        int selectedNumber = noteInfo.aye;

        NotesDatabase notesDatabase = this.repository;
        notesDatabase.getClass();
        NoteInfo[] savedNotes = NotesDatabase.loadNotes(mode, selectedIndex, selectedNumber);
        if (savedNotes.length > 0) {
            titleIndex = this.selectedReminder.sure;
            int number = this.selectedReminder.aye;
            // Only the first saved match supplies these values; any further matches are not read.
            int noteMode = savedNotes[0].indexPage;
            String noteKey = savedNotes[0].enPath;
            String noteText = savedNotes[0].faName;
            String noteTime = savedNotes[0].comment;

            NotesDatabase notesDatabase2 = this.repository;
            notesDatabase2.getClass();
            NotesDatabase.replaceNotes(this.noteMode, arrayList, titleIndex, number, noteMode, noteKey, noteText, noteTime);
        } else {
            titleIndex = this.selectedReminder.sure;
            int number = this.selectedReminder.aye;
            int savedMode = this.selectedReminder.indexPage;
            String noteKey = this.selectedReminder.enPath;
            String noteText = this.selectedReminder.faName;
            String noteTime = this.selectedReminder.comment;
            NotesDatabase notesDatabase3 = this.repository;
            notesDatabase3.getClass();
            NotesDatabase.replaceNotes(this.noteMode, arrayList, titleIndex, number, savedMode, noteKey, noteText, noteTime);
        }
        this.noteFragment.refreshView();
    }

    @Override
    public final void dialogRemindBackPressed() {
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Returns the formatted title string rather than the NoteInfo itself.
        NoteInfo NoteInfo = (NoteInfo) this.groups.get(groupPosition).items.get(childPosition);
        return formatTitle(NoteInfo);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        String tag;
        if (view == null) {
            view = this.inflater.inflate(R.layout.showlistmatlab, null);
            childViewHolder = new ChildViewHolder();

            childViewHolder.icon = view.findViewById(R.id.icon);
            childViewHolder.icon.setVisibility(View.VISIBLE);
            childViewHolder.actionIcon = view.findViewById(R.id.icon2);
            childViewHolder.title = view.findViewById(R.id.title);
            childViewHolder.title.setTypeface(FontLoader.getLightTypeface());

            // Both icons share this adapter as their click listener; onClick tells them apart by
            // view id and finds the group and child from the tag.
            childViewHolder.actionIcon.setOnClickListener(this);
            childViewHolder.icon.setOnClickListener(this);

            // The holder is kept in the view's tag so a recycled row skips the findViewById
            // lookups.
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        // Backgrounds alternate by child position: positions 0, 2 and 4 get the odd drawable, and
        // 1, 3 and 5 get the even one.
        if (childPosition % 2 == 0) {
            view.setBackgroundResource(R.drawable.state_odd_list_item);
        } else {
            view.setBackgroundResource(R.drawable.state_even_list_item);
        }
        // The action icon is hidden on every bind and shown again below only in mode 3.
        childViewHolder.actionIcon.setVisibility(View.GONE);

        // Encodes the row as "group,child"; for example, group 2 and child 5 give "2,5". onClick
        // splits this on the comma to find the NoteInfo again.
        tag = groupPosition + "," + childPosition;

        List<TitledList> list = this.groups;
        NoteInfo NoteInfo = (NoteInfo) list.get(groupPosition).items.get(childPosition);
        String title = formatTitle(NoteInfo);
        childViewHolder.title.setText(title);

        int mode = this.noteMode;
        if (mode == 3) {
            childViewHolder.icon.setImageResource(R.drawable.ic_reminders);
        } else {
            childViewHolder.icon.setImageResource(R.drawable.ic_check);
        }

        childViewHolder.icon.setTag(tag);
        if (mode == 3) {
            childViewHolder.actionIcon.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(groupPosition);
            sb.append(',');
            sb.append(childPosition);
            childViewHolder.actionIcon.setTag(sb.toString());

            NoteInfo someColumnInfo = (NoteInfo) list.get(groupPosition).items.get(childPosition);
            int titleIndex = someColumnInfo.indexPage;

            childViewHolder.actionIcon.setImageResource(R.drawable.launcher_img_note);
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).items.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean expandedList, View convertView, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.group_note_pozhuhesh, null);

            groupViewHolder = new GroupViewHolder();
            convertView.findViewById(R.id.lin_expand);
            groupViewHolder.expandIcon = convertView.findViewById(R.id.ic_expand);
            groupViewHolder.leadingIcon = convertView.findViewById(R.id.iv_group_ic_start);
            groupViewHolder.trailingIcon = convertView.findViewById(R.id.iv_group_ic_end);
            groupViewHolder.actionIcon = convertView.findViewById(R.id.iv_group_icn_pl);
            groupViewHolder.typeIcon = convertView.findViewById(R.id.iv_group_ic_type);
            groupViewHolder.titleText = convertView.findViewById(R.id.tv_group_title);
            groupViewHolder.countText = convertView.findViewById(R.id.tv_group_count);

            groupViewHolder.titleText.setTypeface(FontLoader.getLightTypeface());
            groupViewHolder.countText.setTypeface(FontLoader.getLightTypeface());
            groupViewHolder.actionIcon.setOnClickListener(this);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The side icons and the action icon are hidden on every bind, and only mode 3 shows the
        // action icon again below.
        groupViewHolder.leadingIcon.setVisibility(View.GONE);
        groupViewHolder.trailingIcon.setVisibility(View.GONE);
        groupViewHolder.actionIcon.setVisibility(View.GONE);
        groupViewHolder.expandIcon.setVisibility(View.VISIBLE);
        // A 0 in expandedStates means collapsed and shows the expand drawable; any other value
        // shows the collapse drawable.
        if (this.expandedStates[groupPosition] == 0) {
            groupViewHolder.expandIcon.setImageResource(R.drawable.expand);
        } else {
            groupViewHolder.expandIcon.setImageResource(R.drawable.collapse);
        }
        List<TitledList> groupsList = this.groups;
        String groupTitle = groupsList.get(groupPosition).title;
        groupViewHolder.titleText.setText(groupTitle);
        groupViewHolder.typeIcon.setImageResource(R.drawable.ic_notebook);

        FragmentActivity fragmentActivity = this.activity;
        // The ayeCount string is used as a format pattern, with the group's item count as its only
        // argument.
        String childCountLabel = String.format(fragmentActivity.getString(R.string.ayeCount), Integer.valueOf(groupsList.get(groupPosition).items.size()));
        groupViewHolder.countText.setText(childCountLabel);

        if (this.noteMode == 3) {
            groupViewHolder.actionIcon.setVisibility(View.VISIBLE);
            groupViewHolder.actionIcon.setImageResource(R.drawable.ic_play);
            // The icon is tagged with the boxed group position; onClick turns it back into an int
            // through toString and Integer.valueOf.
            groupViewHolder.actionIcon.setTag(Integer.valueOf(groupPosition));
            groupViewHolder.actionIcon.setOnClickListener(this);
        }

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon) {
            String[] tagParts = view.getTag().toString().split(",");
            int group = Integer.valueOf(tagParts[0]);
            int child = Integer.valueOf(tagParts[1]);

            // The note becomes selectedReminder here so that dialogRemindConfirmPressed can read
            // the same sure and aye later.
            NoteInfo NoteInfo = (NoteInfo) this.groups.get(group).items.get(child);
            this.selectedReminder = NoteInfo;
            BookmarkBottomSheet discussionPageReminderBottomSheet = new BookmarkBottomSheet(this, FontLoader.getLightTypeface());
            Context context = this.activity;
            int mode = this.noteMode;

            // Mode 3 uses the remind title as the sheet's header; every other mode uses the
            // destination title.
            String header = mode == 3 ? context.getString(R.string.remind_title) : context.getString(R.string.specify_the_destination);
            NoteInfo selectedInfo = this.selectedReminder;
            int id2 = selectedInfo.sure;
            int sureh = selectedInfo.aye;

            // The reminder models returned by loadGroupsChecked for this mode, sure and aye become
            // the sheet's list.
            ReminderModel[] loadGroupsChecked = this.repository.loadGroupsChecked(mode, id2, sureh);
            discussionPageReminderBottomSheet.setData(header, new ArrayList<>(Arrays.asList(loadGroupsChecked)), mode);
            // This cast requires the hosting activity to be an AppCompatActivity; any other
            // FragmentActivity throws ClassCastException here.
            AppCompatActivity compat = (AppCompatActivity) context;

            FragmentManager supportFragmentManager = compat.getSupportFragmentManager();
            discussionPageReminderBottomSheet.show(supportFragmentManager, "");
        } else if (id == R.id.iv_group_icn_pl) {
            int idx = Integer.valueOf(view.getTag().toString());
            GroupListener note = this.noteFragment;
            // Play clicks are dropped while noteFragment is null.
            if (note != null) {
                note.PlayGroup(idx);
            }
        } else if (id == R.id.icon2) {
            view.getTag().toString().split(",");
        }
    }

    /**
     * Callbacks the adapter makes on noteFragment: PlayGroup for a group's play icon, and
     * refreshView after reminders have been saved.
     */
    public interface GroupListener {
        void PlayGroup(int groupPosition);

        void refreshView();
    }

    /**
     * Caches the row views found once at inflation so they can be reused across binds.
     */
    public final class ChildViewHolder {
        public ImageView actionIcon;
        public ImageView icon;
        public TextView title;
    }

    public final class GroupViewHolder {
        public ImageView actionIcon;
        public TextView countText;
        public ImageView expandIcon;
        public ImageView leadingIcon;
        public TextView titleText;
        public ImageView trailingIcon;
        public ImageView typeIcon;
    }
}
