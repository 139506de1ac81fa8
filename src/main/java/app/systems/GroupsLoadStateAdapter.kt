/*
 * Renders the paging load-state row, with a loading label and a retry button, for the groups list.
 * The holder connects the button to the retry lambda once, when it is created. Each bind then
 * shows or hides the two views from the current LoadState.
 */
package app.systems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prilatix.R

class GroupsLoadStateAdapter(private val retryAction: () -> Unit) : LoadStateAdapter<GroupsLoadStateAdapter.LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LoadStateViewHolder(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loading_state, parent, false),
                retry = retryAction,
        )
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindLoadState(loadState)
    }

    class LoadStateViewHolder(
        view: View,
        retry: () -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val loadingText: TextView = view.findViewById<TextView>(R.id.loading_text)!!
        private val retryButton: Button = view.findViewById<Button>(R.id.retry_button)!!

        init {
            // With action 0, ActionClickListener casts its target to () -> Unit and invokes it, so
            // each tap calls retry.
            retryButton.setOnClickListener(ActionClickListener(0, retry))
        }

        fun bindLoadState(loadState: LoadState) {
            // With NotLoading both views are hidden; Loading shows only the text, and Error shows
            // only the button.
            loadingText.isVisible = loadState is LoadState.Loading

            retryButton.isVisible = loadState is LoadState.Error
        }
    }

}
