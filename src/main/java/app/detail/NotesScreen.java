/*
 * Edits the selected computer's free-text notes. The shown text comes from the "notes" argument:
 * getText ignores the loaded result, and loadInBackground returns an empty string. refresh
 * compares the box with those original notes and starts SaveNotesTask only when they differ. The
 * task stores blank text as null and, on success, passes the new text to
 * PcMonitorApp.deliverMessage. Read-only computers get neither the menu nor editing.
 */
package app.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.loaders.TextBoxFragment;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;

import java.io.Serializable;

public final class NotesScreen extends TextBoxFragment {
	private String notes;

	@Override
	public boolean hasMenu() {
		return !PcMonitorApp.getComputer().isReadOnly;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.notes, menu);
	}

	@Override
	public void refresh() {
		final app.ui.controllers.TextBoxFragment textBox = (app.ui.controllers.TextBoxFragment) view;
		final String text = textBox.getText();
		// Compare ignoring surrounding whitespace; a blank text equals no notes
		boolean unchanged = true;
		if (notes == null) {
			if (text != null && text.trim().length() != 0)
				unchanged = false;
		} else if (text != null) {
			unchanged = notes.trim().equals(text.trim());
		} else if (notes.trim().length() != 0) {
			unchanged = false;
		}
		if (unchanged)
			return;
		TaskExecutor.execute(new SaveNotesTask(getContext(), PcMonitorApp.getComputer().Identifier, textBox.getText()), new Void[0]);
	}

	@Override
	public void setupContext(Bundle icicle, Bundle extras) {
		if (extras == null)
			throw new RuntimeException("arguments are mandatory");
		// Read before super.setupContext so that notes is set before the base setup runs.
		notes = extras.getString("notes");
		super.setupContext(icicle, extras);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.ClearNotes)
			((app.ui.controllers.TextBoxFragment) view).clearText();
		// Returns false even after clearing the text.
		return false;
	}

	@Override
	protected String getText(Serializable result) {
		String result2 = (String) result;
		return notes;
	}

	@Override
	public CharSequence getHint() {
		return getString2(R.string.EnterNote);
	}

	@Override
	public boolean isEditable() {
		return !PcMonitorApp.getComputer().isReadOnly;
	}

	@Override
	public Integer getRefreshInterval() {
		return null;
	}

	@Override
	public String getTitle2() {
		return ResourceUtils.getFormattedString(getContext(), R.string.notes_title, PcMonitorApp.getComputer().Name);
	}

	@Override
	protected Serializable loadInBackground(ComputerMonitorClient client) {
		return "";
	}

	static final class SaveNotesTask extends AsyncTask {
		private Context context;
		private String notesId;
		private String notesText;

		public SaveNotesTask(Context context, String notesId, String notesText) {
			this.context = context;
			this.notesId = notesId;
			this.notesText = notesText;
		}

		@Override
		protected Object doInBackground(Object[] args) {
			// Whitespace-only text is sent as null, while null stays null; any other text is sent
			// untrimmed.
			final String value = notesText != null && notesText.trim().length() == 0 ? null : notesText;
			return new ComputerMonitorClient(context).setComputerNotes(notesId, value);
		}

		@Override
		protected void onPostExecute(Object result) {
			Boolean result2 = (Boolean) result;
			// Only an explicit true result delivers the text, and it is the untrimmed text that
			// was saved.
			if (Boolean.TRUE.equals(result2))
				PcMonitorApp.deliverMessage(notesText);
		}
	}
}
