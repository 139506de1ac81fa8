/*
 * Shows one chat conversation with the selected computer as a list of message items with date
 * headers between them, polls the server for new messages, and lets the user send messages, stop
 * the chat or share it. loadInBackground requests messages using the last known conversation index
 * and merges them into the list the loader already holds, swapping temp entries for the server's
 * copies that have the same unique id. onNewDataMessage appends a local message, redraws through
 * refreshList and starts SendMessageTask, whose onPostExecute removes that message again unless
 * the send returns TRUE. Every change to the loader's message list happens inside a block
 * synchronized on that list. The chat identifier that setupContext reads from the arguments is
 * sent with every stop, send and fetch request.
 */
package chat;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import app.adhoc.DateItem;
import app.list.TextItem;
import app.loaders.BaseController;
import app.loaders.NewDataListController;
import app.remote.ComputerMonitorClient;
import app.remote.TaskExecutor;
import app.util3.DeviceUtils;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.chat.UserChatDetails;
import com.prilatix.data.types.chat.UserChatMessage;
import com.prilatix.preferences.InstanceSettings;
import com.prilatix.ui.load.ListLoaderData;
import com.prilatix.ui.load.NewDataListLoaderData;

import app.text.ItemTextBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public final class ChatFragment extends NewDataListController<UserChatDetails> {

    /**
     * Identifies this conversation in the stop, send and fetch requests; it comes from the
     * "chatIdentifier" argument.
     */
    private String chatIdentifier;
    /**
     * Chat partner's name, used in the share subject and as the speaker label for messages not
     * sent from the mobile side.
     */
    private String userName;

    /**
     * Asks the server to end the chat; it has no onPostExecute, so its result is dropped and the
     * fragment leaves without waiting for it.
     */
    static final class LoadChatTask extends AsyncTask<Void, Void, Object> {

        private Context context;
        private String identifier;
        private String chatIdentifier;

        public LoadChatTask(
                Context context,
                String identifier,
                String chatIdentifier) {

            this.context = context;
            this.identifier = identifier;
            this.chatIdentifier = chatIdentifier;

        }

        @Override
        protected final Object doInBackground(Void... params) {
            return new ComputerMonitorClient(context).stopUserChat(identifier,chatIdentifier);
        }

    }

    /**
     * Adds a DateItem before a message when it is the first one, when it or the previous message
     * has no date, or when it comes at least 120000 ms after the previous one. Messages at
     * 10:00:00, 10:01:30 and 10:03:30 give date, text, text, date, text, because 90 s is under the
     * limit and 120 s is not.
     */
    protected static void addMessagesWithDates(ArrayList items, ArrayList<UserChatMessage> chatMessages) {
        Date prevDate = null;
        for (int i=0; i<chatMessages.size(); i++){
            UserChatMessage message = chatMessages.get(i);
            Date date = message.getDateTime();
            if (prevDate == null || date == null || date.getTime()-prevDate.getTime() >= 120000L) // 2 minutes apart
                items.add(new DateItem(message.getDateTime()));
            // prevDate takes each message's own date, including null, so a message with no date
            // also forces a header before the next message.
            prevDate=message.getDateTime();
            items.add(new TextItem(message.getMessage(),message.isFromMobile()));
        }
    }

    /**
     * Inner, non-static class so onPostExecute can reach the fragment's loader and refreshList;
     * uniqueId links it to the local message created in onNewDataMessage.
     */
    final class SendMessageTask  extends AsyncTask<Void, Void, Object>  {

        private Context context;
        private String identifier;
        private String chatIdentifier;
        private int conversationIndex;
        private String message;
        private String from;
        private String uniqueId;

        public SendMessageTask(
                Context context,
                String identifier,
                String chatIdentifier,
                int conversationIndex,
                String message,
                String uniqueId,
                String from) {

            this.context = context;
            this.identifier = identifier;
            this.chatIdentifier = chatIdentifier;
            this.conversationIndex = conversationIndex;
            this.message = message;
            this.from = from;
            this.uniqueId = uniqueId;
        }

        @Override
        protected final Object doInBackground(Void... params) {
            return new ComputerMonitorClient(context).sendUserChatMessage(identifier, chatIdentifier,
                    conversationIndex, message, uniqueId, from);
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Only a Boolean TRUE counts as success; null, FALSE or any other result takes the
            // else branch and removes the local message.
            if ( Boolean.TRUE.equals((Boolean)o))
            {}
            else {
                if ( loader !=null && loader.getData()!=null && ((UserChatDetails)loader.getData()).getMessages()!=null) {
                    // Searches from the end, where onNewDataMessage appended the message, and
                    // removes only the first match by unique id before redrawing.
                    for (int i=((UserChatDetails)loader.getData()).getMessages().size()-1;i>=0;i--)
                    {
                        if ( ((UserChatDetails)loader.getData()).getMessages().get(i).getUniqueId().equals(uniqueId))
                        {
                            synchronized (((UserChatDetails)loader.getData()).getMessages()) {
                                ((UserChatDetails)loader.getData()).getMessages().remove(i);
                            }
                            refreshList();
                            break;
                        }
                    }
                }

            }
        }

    }

    /**
     * Rebuilds the items from the loader's current messages and hands them straight to the load
     * listener, so local additions and removals show without waiting for the next fetch.
     */
    private void refreshList() {
        if (loader!=null && loader.getData().getMessages()!= null) {
        	ListLoaderData data = new NewDataListLoaderData();
            ArrayList items = new ArrayList();
            addMessagesWithDates(items,loader.getData().getMessages());
            data.setItems(items);
            loadListener.onLoaded(data);
        }
    }

    @Override
    public final boolean hasMenu() {
        return true;
    }

    @Override
    public final void setupContext(Bundle savedInstanceState, Bundle arguments) {
        // Missing arguments throw a RuntimeException, because no request can address the chat
        // without its identifier.
        if (arguments != null)
        {
            chatIdentifier = arguments.getString("chatIdentifier");
            userName = arguments.getString("userName");
        }
        else {
            throw new RuntimeException("arguments are null");
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.user_chat, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // process the click
        final int itemId = item.getItemId();
        // Stop sends the end-chat request in the background and goes back at once; email shares
        // the transcript; any other item returns false, so it is left unhandled.
        if (itemId == R.id.stop) {
            TaskExecutor.execute(
                    new LoadChatTask(getContext(), PcMonitorApp.getComputer().Identifier,chatIdentifier), new Void[0]);
            this.goBack();
            return true;
        }
        if (itemId != R.id.email) {
            return false;
        }
        // Without loaded data nothing is shared, but the click is still consumed by returning
        // true.
        if (this.loader!=null && this.loader.getData() != null)
        {
            FragmentActivity activity = fragment.getActivity();
            String subject = ResourceUtils.replacePlaceholders(getContext(),ResourceUtils.getFormattedString(getContext(), R.string.subject_chat_with_user, userName));
            String body="";
            // read messages
            UserChatDetails data=this.loader.getData();
            if (data!=null && data.getMessages()!=null && data.getMessages().size()!=0) {
                final StringBuilder sb = new StringBuilder();
                // Builds one "name : text" line per message, joined by newlines. Mobile messages
                // use their stored sender and all others use userName, so a mobile "hi" from
                // sender "Phone" followed by a reply "ok" gives "Phone : hi" and then the
                // partner's name with " : ok".
                for (UserChatMessage message : data.getMessages()) {
                    if (sb.length() > 0)
                        sb.append("\n");
                    if (message.isFromMobile())
                        sb.append(message.getFrom());
                    else
                        sb.append(userName);
                    sb.append(" : "+message.getMessage());
                }
                body = sb.toString();
            }
            DeviceUtils.shareText(activity, subject, body);
        }
        return true;
    }

    @Override
    protected final ArrayList buildItems(final UserChatDetails result) {
        final UserChatDetails state = (UserChatDetails)result;
        final ArrayList items = new ArrayList();
        if (state != null) {
            addMessagesWithDates(items,state.getMessages());
        }
        return items;
    }

    /**
     * A read-only computer always gives false; otherwise a non-null result gives its active flag,
     * and a null result gives true.
     */
    @Override
    protected final boolean hasNewData(final UserChatDetails result) {
        final UserChatDetails state = (UserChatDetails)result;
        if (PcMonitorApp.getComputer().isReadOnly)
        {
            return false;
        }
        if (state != null) {
            return state.isActive();
        }
        return true;
    }

    /**
     * A null result, or one with at least one message, counts as updated; an empty or null message
     * list does not.
     */
    @Override
    protected final boolean isUpdated(final UserChatDetails result) {
        final UserChatDetails state = (UserChatDetails)result;
        return state == null || state.getMessages() != null && state.getMessages().size() > 0;
    }

    @Override
    public final Integer getRefreshInterval() {
        return 3;
    }

    /**
     * Periodic refresh, with the interval of 3 above, is turned on only for read-only computers.
     */
    @Override
    public final boolean shouldRefresh() {
        return PcMonitorApp.getComputer().isReadOnly;
    }

    @Override
    public final String getTitle2() {
        final String chatTitle = ResourceUtils.getFormattedString(getContext(), R.string.chat_title, PcMonitorApp.getComputer().Name);
        return chatTitle;
    }

    @Override
    public final void onNewDataMessage(final String message) {
        final InstanceSettings preferences = BaseController.getPreferences();
        // The message is shown at once with a random unique id; SendMessageTask and
        // loadInBackground both match on that id.
        if (loader!=null && loader.getData()!=null) {
            // Read before the message is added, so the request carries the index from the last
            // fetch.
            final int num = loader.getData().getLastConversationIndex();
            final UserChatMessage chat = new UserChatMessage();
            chat.setUniqueId(UUID.randomUUID().toString());
            chat.setDateTime(new Date());
            chat.setMessage(message);
            chat.setFromMobile(true);
            // The sender name falls back from a blank chat name to the device name and then to an
            // empty string, so it is never null.
            String from = preferences.getChatName();
            if (from == null || from.trim().isEmpty())
                from = preferences.getDevName();
            if (from == null)
                from = "";
            chat.setFrom(from);
            // The message is only shown when a list exists, but the send task starts whenever the
            // loader has data.
            if (loader != null && loader.getData() != null && loader.getData().getMessages() != null) {
                synchronized (loader.getData().getMessages()) {
                    loader.getData().getMessages().add(chat);
                }
                refreshList();
            }
            TaskExecutor.execute(
                    new SendMessageTask(getContext(), PcMonitorApp.getComputer().Identifier, chatIdentifier, num, message, chat.getUniqueId(), chat.getFrom()), new Void[0]);
        }
    }

    @Override
    protected final UserChatDetails loadInBackground(final ComputerMonitorClient client) {
        // Returns null without a request when the fragment is not added.
        if (fragment.isAdded())
        {

            // Sends 0 when nothing is loaded yet; otherwise it sends the last conversation index
            // of the current data.
            int lastIndex = 0;
            if (loader != null && loader.getData() != null)
            {
                lastIndex = loader.getData().getLastConversationIndex();
            }
            final UserChatDetails result = client.fetchUserChatDetails(lastIndex, PcMonitorApp.getComputer().Identifier, chatIdentifier);

            // When earlier data exists, the result is merged into the existing list; otherwise the
            // server result is returned as it came.
            if (loader!=null && loader.getData()!=null && loader.getData().getMessages()!=null && result != null) {

                ArrayList<UserChatMessage> newResults = loader.getData().getMessages();
                synchronized (newResults) {
                // does it have any pending temp result, that server replaced
                if (newResults.size() > 0 && result.getMessages().size() > 0)
                {
                    // Each temp local entry is replaced in place by the server message with the
                    // same unique id, and that message is taken out of the server list so it is
                    // not appended as well; if several share the id, the last one wins.
                    for (int i=0;i<newResults.size();i++){
                        final UserChatMessage chatNew=newResults.get(i);
                        if (chatNew.isTemp())
                        {
                            // is it in server response
                            UserChatMessage replacer=null;
                            for (UserChatMessage chat : result.getMessages())
                            {
                                if (chat.getUniqueId().equals(chatNew.getUniqueId()))
                                    replacer=chat;
                            }
                            if (replacer!=null){
                                newResults.set(i, replacer);
                                result.getMessages().remove(replacer);

                            }
                        }
                    }
                }
                // does server result have any new items
                if (result.getMessages().size() <= 0 || newResults.size() <= 0 ||
                        !result.getMessages().get(result.getMessages().size()-1).getUniqueId().equals(
                                ((UserChatMessage) ItemTextBuilder.getFromEnd(1,newResults)).getUniqueId()))
                        newResults.addAll(result.getMessages());
                // The remaining server messages were appended unless the last one's unique id
                // equals that of the entry getFromEnd(1, ...) picks from the local list; the
                // merged local list then becomes the result's messages.
                result.setMessages(newResults);
                }
            }
            return result;
        }
        return null;
    }

}
