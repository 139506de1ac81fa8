/*
 * Removes one tag, given by name, from the system that identifier names, as a background task. The
 * work wraps the name in a Tag inside a one-element Tags list and sends it to a new
 * ComputerMonitorClient built from the stored context.
 */
package app.loaders;

import android.content.Context;
import android.os.AsyncTask;

import app.remote.ComputerMonitorClient;

import com.prilatix.data.types.tag.Tag;
import com.prilatix.data.types.tag.Tags;

public class TagUpdateTask extends AsyncTask<Void, Void, Boolean> {

    private Context context;
    private String identifier;
    /**
     * Protected, so subclasses can read the tag name, for example once the task has finished.
     */
    protected String tagName;

    public TagUpdateTask(Context context, String identifier, String tagName) {

        this.context = context;
        this.identifier = identifier;
        this.tagName = tagName;
    }

    @Override
    final protected Boolean doInBackground(Void... args) {

        ComputerMonitorClient client = new ComputerMonitorClient(context);

        Tag tag = new Tag();
        tag.setName(tagName);

        Tags tags = new Tags();
        tags.getTagList().add(tag);

        // The client's boolean becomes the task's result, which AsyncTask passes to onPostExecute.
        return client.removeTagsFromSystem(identifier, tags);
    }
}
