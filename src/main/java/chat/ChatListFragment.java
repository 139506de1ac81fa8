/*
 * Lists the chat sessions of the selected computer and opens a ChatFragment when onItemAdded
 * receives a session item. loadInBackground fetches the sessions by the computer's identifier.
 * buildItems turns them into one item per session plus a footer with a loading, empty or count
 * text. The arguments passed on use the keys that ChatFragment.setupContext reads.
 */
package chat;

import android.content.Context;
import android.os.Bundle;

import app.adhoc.FooterItem;
import app.adhoc.ListItem;
import app.list.UserChatItem;
import app.loaders.ListController;
import app.remote.ComputerMonitorClient;
import app.util3.ResourceUtils;

import com.prilatix.PcMonitorApp;
import com.prilatix.R;
import com.prilatix.data.types.chat.UserChat;
import com.prilatix.data.types.chat.UserChats;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChatListFragment extends ListController {

    @Override
    protected final ArrayList buildItems(final Serializable result) {
        final UserChats userSessionsList = (UserChats)result;
        final Context context = getContext();
        final ArrayList items = new ArrayList();
        // A null result means nothing has been fetched yet, so only a loading footer is shown.
        if (userSessionsList == null) {
            items.add(new FooterItem(ResourceUtils.getString(context, R.string.loading_user_chat_sessions)));
        } else {
            if (userSessionsList.getAvailableUserChats() != null) {
                for (final UserChat userSession : userSessionsList.getAvailableUserChats()) {
                    items.add(new UserChatItem(userSession));
                }
                // The footer shows the none-found text for zero sessions and a plural string
                // chosen by the count otherwise; a null session list also gets the none-found
                // text.
                final int chatSessionsCount = userSessionsList.getAvailableUserChats().size();
                final FooterItem item = new FooterItem(chatSessionsCount == 0 ? ResourceUtils.getString(getContext(), R.string.no_chat_sessions_found) : ResourceUtils.getQuantityString2(getContext(), R.plurals.chat_sessions_found, chatSessionsCount));
                items.add(item);
            } else {
                final FooterItem item = new FooterItem(ResourceUtils.getString(getContext(), R.string.no_chat_sessions_found));
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public final void onItemAdded(final ListItem item) {
        if (item instanceof UserChatItem)
        {
            final Bundle arguments = new Bundle();
            // The keys "chatIdentifier" and "userName" must match the ones
            // ChatFragment.setupContext reads, or it gets null values.
            arguments.putString("chatIdentifier", ((UserChat)((UserChatItem)item).getItem()).getIdentifier());
            arguments.putString("userName", ((UserChat)((UserChatItem)item).getItem()).getName());
            openScreen(arguments, ChatFragment.class);
        }
    }

    @Override
    public final String getTitle2() {
        return ResourceUtils.getFormattedString(getContext(), R.string.chats_title, PcMonitorApp.getComputer().Name);
    }

    @Override
    protected final Serializable loadInBackground(final ComputerMonitorClient client) {
        return client.fetchUserChats(PcMonitorApp.getComputer().Identifier);
    }
}
