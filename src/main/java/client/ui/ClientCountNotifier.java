/*
 * Runnable that ClientListFragment posts to the main thread after a load fills the server's limit;
 * if the fragment is still resumed, it shows an information dialog whose plural text includes the
 * loaded client count.
 */
package client.ui;

import com.prilatix.R;

import app.util3.ResourceUtils;

import dialogs.MessageDialogFragment;

final class ClientCountNotifier implements Runnable {
	final  int count;
	final ClientListFragment owner;
	ClientCountNotifier(ClientListFragment owner, int count) {
		this.count = count;
		this.owner = owner;
	}
	@Override
	public final void run() {
		if(owner.fragment.isResumed()){
			String msg_data = ResourceUtils.getQuantityString2(owner.getContext(), R.plurals.loaded_first_number_of_clients, count);
			String title = owner.getString2(R.string.Information);
			MessageDialogFragment e = MessageDialogFragment.newInstance(title, msg_data);
			owner.applyModel(e);
		}
	}
}
