/*
 * Lists the stored app instances in a RecyclerView, highlights the selected one, and lets the user
 * switch instance after a confirmation dialog or add one through LoginActivity. Once the view is
 * created, two flows from InstanceManager feed the adapter while the view lifecycle is at least
 * started: the instance list, mapped into AppInstance rows, and the selected instance, whose id
 * drives the highlight. The adapter keeps both values and redraws every row when either changes,
 * so the order in which the flows emit does not matter. An empty instance list finishes the host
 * activity.
 */
package app.detail

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseFragment
import app.dialog.AlertDialogFragment
import app.divider.ListDivider
import app.layout.LayoutFactory
import app.util3.Alignment
import app.util3.resolveColorAttr
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.PcMonitorApp
import com.prilatix.R
import app.databinding.InstanceListBinding
import com.prilatix.feature.login.LoginActivity
import com.prilatix.preferences.AppInstance
import com.prilatix.preferences.InstanceManager
import kotlinx.coroutines.launch

class ManageInstancesFragment : BaseFragment(R.layout.fragment_manage_instances) {

    private val binding by viewBinding(InstanceListBinding::bind)
    /**
     * Assigned in onViewCreated before the collectors are launched, so the flow callbacks can
     * always reach it.
     */
    private lateinit var adapter: InstanceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds the menu whose add item is handled in onOptionsItemSelected.
        setMenu(R.menu.menu_add)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The add item opens LoginActivity with skip_welcome set; the item is still passed to
        // super, so this method's result comes from the base class.
        if (item.itemId == R.id.add) {
            startActivity(Intent(requireContext(), LoginActivity::class.java).apply {
                putExtra("skip_welcome", true)
            })
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setTitle(R.string.manage_instances)
            setToolbar(this)

            LayoutFactory.forView(this).apply {
                applyPadding(Alignment.TOP, Alignment.HORIZONTAL)
                captureInitialInsets()
            }
        }

        binding.instances.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListDivider(requireContext()))

            LayoutFactory.forView(this).apply {
                applyPadding(Alignment.HORIZONTAL, Alignment.BOTTOM)
                captureInitialInsets()
            }

            // The qualified this assigns the fragment's field; inside apply, a bare adapter would
            // refer to the RecyclerView's own property.
            this@ManageInstancesFragment.adapter = InstanceAdapter({ instance ->
                if (!InstanceManager.isSelectedInstance(instance.id)) {
                    val alert = AlertDialogFragment.Factory.newInstance(
                        title = getString(R.string.change_instance),
                        message = getString(R.string.change_instance_description, instance.instanceName)
                    ).apply {
                        setCallback { _, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                // The instance is looked up again by id when the dialog is
                                // confirmed, so if it was removed while the dialog was open,
                                // nothing is selected.
                                InstanceManager.getInstanceById(instance.id)?.run {
                                    InstanceManager.selectInstance(this)
                                }
                            }
                        }
                    }

                    alert.show(childFragmentManager, "ConfirmDialogFragment")
                }
            }, InstanceSelectedHandler)

            this.adapter = this@ManageInstancesFragment.adapter
        }

        // whenStarted suspends these collectors while the view lifecycle is below STARTED, and the
        // view lifecycle scope cancels them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                launch {
                    InstanceManager.instancesStateFlow.collect { instances ->
                        if (instances.isEmpty()) {
                            // An empty list closes the screen, for example after the last instance
                            // has been removed.
                            activity?.finish()
                        } else {
                            adapter.setInstances(instances.map { instance ->
                                AppInstance(
                                    id = instance.instanceId,
                                    instanceName = instance.urlValue,
                                    username = instance.k1UiUsername,
                                    isLoginExpired = instance.isLoginExpired()
                                )
                            } as ArrayList<AppInstance>)
                        }
                    }
                }
                launch {
                    InstanceManager.selectedInstanceStateFlow.collect { selectedInstance ->
                        if (selectedInstance != null) {
                            adapter.setSelectedInstanceId(selectedInstance.instanceId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when a row's warning icon is tapped. It marks the stored instance's login as expired
     * and sets the preference flag that requests a cache purge for a server switch. Nothing
     * happens to the instance if its id is no longer found, but the flag is set either way.
     */
    object InstanceSelectedHandler : (AppInstance) -> Unit {
        override fun invoke(newlySelected: AppInstance) {
            InstanceManager.getInstanceById(newlySelected.id)?.apply {
                loginExpired = true
            }

            PcMonitorApp.getPreferences().purgeCacheForServerSwitch = true
        }
    }

    class InstanceAdapter(
        private val onSelect: (AppInstance) -> Unit,
        private val onInvalidateSelected: (AppInstance) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var instances: List<AppInstance> = emptyList()
        /**
         * Starts empty and is replaced by each emission of the selected instance.
         */
        private var selectedInstanceId: String = ""

        /**
         * The only check that decides whether a row is drawn bold and in the primary color.
         */
        fun isSelected(position: Int): Boolean = instances[position].id == selectedInstanceId

        @SuppressLint("NotifyDataSetChanged")
        fun setInstances(instances: ArrayList<AppInstance>) {
            this.instances = instances
            // A full refresh is used because a new list can move the selected row to any position.
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedInstanceId(selectedInstanceId: String) {
            this.selectedInstanceId = selectedInstanceId
            // Changing the selection restyles two rows, the old one and the new one, so every row
            // is rebound.
            notifyDataSetChanged()
        }

        override fun getItemCount() = instances.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as InstanceViewHolder).apply {
                val instance = instances[position]

                instanceView.apply {
                    text = instance.instanceName
                    setTypeface(null, if (isSelected(position)) Typeface.BOLD else Typeface.NORMAL)
                    setTextColor(ContextCompat.getColor(context, if (isSelected(position)) R.color.primary_color else context.resolveColorAttr( R.attr.enabled_text)))
                }
                usernameView.apply {
                    text = instance.username
                    // The username line collapses when it is empty, so rows for instances without
                    // a username take up less space.
                    visibility = if (instance.username.isNotEmpty()) View.VISIBLE else View.GONE
                    setTypeface(null, if (isSelected(position)) Typeface.BOLD else Typeface.NORMAL)
                    setTextColor(ContextCompat.getColor(context, if (isSelected(position)) R.color.primary_color else context.resolveColorAttr(R.attr.header_text_color)))
                }

                // Listeners are set again on every bind, so a recycled holder always calls back
                // with the instance at its current position.
                itemView.setOnClickListener { onSelect(instance) }
                warningView.apply {
                    // The warning icon shows, and can be tapped, only for instances whose login
                    // has expired.
                    visibility = if (instance.isLoginExpired) View.VISIBLE else View.GONE
                    setOnClickListener {
                        onInvalidateSelected(instance)
                    }
                }
            }
        }

        /**
         * Each row is inflated from item_instance without attaching it, because the RecyclerView
         * adds it to the parent itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InstanceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_instance, parent, false)
        )

        inner class InstanceViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            // The views are looked up once per holder, and !! throws right away if item_instance
            // lacks one of these ids.
            val instanceView: TextView = itemView.findViewById<TextView>(R.id.instance)!!
            val usernameView: TextView = itemView.findViewById<TextView>(R.id.username)!!
            val warningView: ImageView = itemView.findViewById<ImageView>(R.id.warning)!!
        }
    }
}
