/*
 * Shows a filterable list of backup entries with checkboxes, backed by a BackupFileBrowserFragment
 * that holds the filter, the selection and folder navigation. bindData looks up the views, wires
 * the search box and header checkbox to that fragment and registers a DetailsUpdater.
 * updateDetails pushes a loaded result into the header views and the adapter. Rows ask the
 * fragment whether their entry is selected when bound, and report taps and checkbox changes back
 * to it, so row views keep no selection state of their own.
 */
package app.ui.controllers;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloudbackup.BackupFileBrowserFragment;
import app.loaders.BaseController;
import app.lock.ControllerFragment;
import app.util3.FormatUtils;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.restore.BackupExecutionFile;
import com.prilatix.data.types.file.FolderItemType;
import com.prilatix.ui.load.DetailsRecyclerLoaderData;
import com.prilatix.ui.widgets.SilentCheckBox;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class BackupFileBrowserController extends BaseFragment {
    private BackupFileBrowserFragment controller;
    private TextView titleView;
    private FileAdapter adapter = new FileAdapter();
    /**
     * Read by each FileViewHolder only when it is constructed, so a change through
     * setCheckboxesHidden reaches row checkboxes only in holders created afterwards; the header
     * checkbox changes at once.
     */
    private boolean checkboxesHidden = false;
    private SilentCheckBox headerCheckBox;
    private ImageView iconView;
    private TextView messageView;
    private TextView subtitleView;

    private final class SearchTextWatcher implements TextWatcher {
        SearchTextWatcher() {
        }

        /**
         * Sends the whole current query to the fragment on every edit, including an empty string
         * once the box is cleared.
         */
        @Override
        public final void afterTextChanged(Editable editable) {
            BackupFileBrowserController.this.controller.setFilter(editable.toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
        }
    }

    /**
     * Keeps its own list of entries; setFiles copies the given elements in, so later changes to
     * the caller's list don't show until setFiles runs again.
     */
    private class FileAdapter extends RecyclerView.Adapter {
        private final ArrayList<BackupExecutionFile> files = new ArrayList<>();

        FileAdapter() {
        }

        public final void setFiles(List<BackupExecutionFile> list) {
            ArrayList<BackupExecutionFile> arrayList = this.files;
            // Clearing before adding replaces the previous rows instead of appending to them;
            // notifyDataSetChanged then rebinds every visible row.
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return this.files.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i2) {
            ((FileViewHolder) holder).bind(this.files.get(i2));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the item layout's params are resolved against it.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_checkable_file, viewGroup, false);
            return new FileViewHolder(inflate);
        }
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        private BackupExecutionFile backupExecutionFile;
        private final SilentCheckBox checkbox;
        private final TextView descriptionText;
        private final ImageView iconView;
        private final TextView nameText;

        /**
         * Listeners are attached once here and read backupExecutionFile when they fire, so they
         * act on whatever entry bind last gave this recycled holder.
         */
        FileViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.nameTextView);
            this.descriptionText = (TextView) view.findViewById(R.id.descriptionTextView);
            this.iconView = (ImageView) view.findViewById(R.id.iconImageView);
            this.checkbox = (SilentCheckBox) view.findViewById(R.id.checkBox);
            this.checkbox.setVisibility(BackupFileBrowserController.this.checkboxesHidden ? 8 : 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    checkbox.isChecked();
                    // A row tap hands the bound entry to the fragment's openFolder; ticking is
                    // handled separately by the checkbox listener below.
                    BackupFileBrowserController.this.controller.openFolder(backupExecutionFile);
                }
            });
            this.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    // Reports the new checked state for the currently bound entry so the
                    // fragment's selection follows the checkbox.
                    BackupFileBrowserController.this.controller.setSelected(backupExecutionFile, z);
                }
            });
        }

        public final void bind(BackupExecutionFile fsEntry) {
            // Stored first, since the click and check listeners read this field rather than a
            // captured value.
            this.backupExecutionFile = fsEntry;
            this.nameText.setText(this.backupExecutionFile.getName());
            String str = "";
            // Entries whose parent id is "volumes" are shown as drives: description hidden and a
            // disk icon, with no date or size.
            if (this.backupExecutionFile.getParentId().equals("volumes")) {
                this.descriptionText.setVisibility(8);
                this.iconView.setImageResource(R.drawable.hdd);
            } else {
                Context context = this.checkbox.getContext();
                long size = this.backupExecutionFile.getSize();
                // Human-readable size; left empty for zero-sized entries
                if (size != 0) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    // Picks the largest unit below the next power of 1024 and keeps at most one
                    // decimal; e.g. 1536 is at least 1024 but below 1048576, so 1536 / 1024 = 1.5
                    // gives "1.5" plus the kb string, while 800 stays "800" plus the bytes string.
                    str = size < 1024 ? size + " " + context.getString(R.string.bytes) : size < 1048576 ? decimalFormat.format(((double) size) / 1024.0d) + " " + context.getString(R.string.kb) : size < 1073741824 ? decimalFormat.format(((double) size) / 1048576.0d) + " " + context.getString(R.string.mb) : decimalFormat.format(((double) size) / 1.073741824E9d) + " " + context.getString(R.string.gb);
                }
                this.descriptionText.setVisibility(0);
                StringBuilder sb = new StringBuilder();
                sb.append(FormatUtils.formatShortDateTimeSlash(this.backupExecutionFile.getLastModified()));
                // The separator is added only when a size text exists, so a zero-sized entry shows
                // the modified date alone.
                sb.append(str.isEmpty() ? str : " - " + str);
                this.descriptionText.setText(sb.toString());
                this.iconView.setImageResource(this.backupExecutionFile.getFileType() == FolderItemType.FOLDER ? R.drawable.folder : R.drawable.ic_file_light);
            }
            // Because holders are reused for other entries, the checkbox is reset from the
            // fragment's selection on every bind.
            this.checkbox.setCheckedSilently(BackupFileBrowserController.this.controller.isSelected(fsEntry));
        }
    }

    /**
     * Applies one loaded result: title from the name, subtitle from the path, the header icon,
     * then the full file list that replaces the adapter contents.
     */
    static void updateDetails(BackupFileBrowserController backupBrowsingController, DetailsRecyclerLoaderData data) {
        backupBrowsingController.titleView.setText(data.getName());
        backupBrowsingController.subtitleView.setText(data.getPath());
        // The header icon is hidden unless the loaded total count is positive.
        if (data.getTotalCount() <= 0) {
            backupBrowsingController.iconView.setVisibility(8);
        } else {
            backupBrowsingController.iconView.setVisibility(0);
            backupBrowsingController.iconView.setImageResource(data.getTotalCount());
        }
        backupBrowsingController.adapter.setFiles(data.getFiles());
    }

    @Override
    protected final View buildView(ControllerFragment controllerFragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.controller_file_browser, (ViewGroup) null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment controllerFragment, BaseController baseController) {
        // The cast throws ClassCastException if this screen is given any other BaseController
        // type.
        BackupFileBrowserFragment backupBrowsingFragment = (BackupFileBrowserFragment) baseController;
        this.controller = backupBrowsingFragment;
        this.titleView = (TextView) view.findViewById(R.id.titleTextView);
        this.messageView = (TextView) view.findViewById(R.id.messageTextView);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitleTextView);
        this.iconView = (ImageView) view.findViewById(R.id.iconImageView);
        ((EditText) view.findViewById(R.id.searchEditText)).addTextChangedListener(new SearchTextWatcher());
        this.titleView = (TextView) view.findViewById(R.id.titleTextView);
        SilentCheckBox silentCheckBox = (SilentCheckBox) view.findViewById(R.id.headerCheckBox);
        this.headerCheckBox = silentCheckBox;
        silentCheckBox.setOnCheckedChangeListener(new CheckChangeListener(backupBrowsingFragment));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(controllerFragment.getContext()));
        recyclerView.setAdapter(this.adapter);
        // Registered only after the views and adapter are set up, so none of the fields above is
        // still null when a load result is delivered.
        backupBrowsingFragment.setLoadListener(new DetailsUpdater(this));
    }

    public final int getItemCount2() {
        return this.adapter.getItemCount();
    }

    /**
     * GONE (8) also removes the message's space from the layout; showMessage sets the text and
     * makes it VISIBLE (0) again.
     */
    public final void clearMessage() {
        this.messageView.setText("");
        this.messageView.setVisibility(8);
    }

    /**
     * Rebinds all rows without changing the list, so each checkbox is re-read from the fragment's
     * current selection.
     */
    public final void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    public final void setHeaderChecked(boolean z) {
        // jumpDrawablesToCurrentState skips the check animation, so a programmatic change shows at
        // once.
        this.headerCheckBox.setCheckedSilently(z);
        this.headerCheckBox.jumpDrawablesToCurrentState();
    }

    public final void setCheckboxesHidden(boolean z) {
        this.headerCheckBox.setVisibility(z ? 8 : 0);
        this.checkboxesHidden = z;
    }

    public final void showMessage(String str) {
        this.messageView.setText(str);
        this.messageView.setVisibility(0);
    }
}
