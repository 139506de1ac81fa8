/*
 * Shows referral details as three expandable sections: trials, ordered and summary. onViewCreated
 * subscribes to the view model's detailsLiveData through observeResource and then asks the view
 * model to load. Results arrive in updateDetails, which builds a header and rows for each section
 * and binds them. The other two callbacks switch the loading state. setLoading keeps the spinner
 * and the three sections from being visible at the same time.
 */
package app.referrals

import android.os.Bundle
import android.view.View
import app.callbacks.BaseFragment
import app.expandable.HeaderItem
import app.expandable.ListItem
import app.expandable.SummaryItem
import app.resource.observeResource
import app.util3.DeviceUtils
import app.util3.ViewUtils
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prilatix.R
import app.databinding.ExpandableListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReferralsDetailsFragment : BaseFragment(R.layout.fragment_referrals_details) {

    private val viewModel: ReferralsDetailsViewModel by viewModel()

    private val binding by viewBinding(ExpandableListBinding::bind)

    /**
     * Shows the loading view and hides all three sections together, or does the reverse.
     */
    private fun setLoading(loading: Boolean) {

        ViewUtils.setVisible(loading, binding.loading)
        ViewUtils.setVisible(
            !loading,
            binding.trialExpandableView,
            binding.purchasedExpandableView,
            binding.overallExpandableView
        )
    }

    private fun hideLoading() {

        setLoading(false)
    }

    private fun showLoading() {

        setLoading(true)
    }

    // List view types: 0 header, 1 summary row, 2 usage row, 3 message row
    private fun updateDetails(model: ReferralDetailsModel) {

        // Makes the three sections visible before they are filled.
        setLoading(false)

        val trialCount = model.trials.size
        // The last header argument is true only when the section has rows. For example, it is
        // false when there are zero trials.
        val trialHeader = ListItem(
            0,
            HeaderItem(R.drawable.sync, getString(R.string.trials, trialCount), trialCount > 0)
        )
        // An empty list gets a single message row instead of usage rows. Three trials give three
        // rows of type 2.
        val trialItems = arrayListOf<ListItem<*>>().apply {
            if (trialCount == 0) {
                add(ListItem(3, getString(R.string.no_trials)))
            } else {
                addAll(model.trials.map { ListItem(2, it) })
            }
        }

        val orderedCount = model.ordered.size
        val orderedHeader = ListItem(
            0,
            HeaderItem(
                R.drawable.cart_arrow_down,
                getString(R.string.ordered, orderedCount),
                orderedCount > 0
            )
        )
        val orderedItems = arrayListOf<ListItem<*>>().apply {
            if (orderedCount == 0) {
                add(ListItem(3, getString(R.string.no_ordered)))
            } else {
                addAll(model.ordered.map { ListItem(2, it) })
            }
        }

        val summaryCount = model.summary.size
        val summaryHeader = ListItem(
            0,
            HeaderItem(R.drawable.chart_pie_alt, getString(R.string.summary), summaryCount > 0)
        )
        // An empty summary gets a data-not-available message row. Otherwise each name and value
        // pair becomes one summary row.
        val summaryItems = arrayListOf<ListItem<*>>().apply {
            if (summaryCount == 0) {
                add(ListItem(3, getString(R.string.data_not_available)))
            } else {
                addAll(model.summary.map {
                    ListItem(1, SummaryItem(it.first, it.second))
                })
            }
        }

        with(binding) {
            // The trial and ordered sections pass true as the last argument, while the summary
            // section passes false.
            trialExpandableView.bindItems(trialHeader, trialItems, true)
            purchasedExpandableView.bindItems(orderedHeader, orderedItems, true)
            overallExpandableView.bindItems(summaryHeader, summaryItems, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // On tablets the app bar is hidden, but the toolbar is still registered below.
        if (DeviceUtils.isTablet(requireContext())) {
            binding.viewToolbar.appBarLayout.visibility = View.GONE
        }

        setToolbar(binding.viewToolbar.toolbar)
        setTitle(R.string.my_referrals)

        observeResource(
            viewModel.detailsLiveData,
            viewLifecycleOwner,
            ::updateDetails,
            { hideLoading() },
            { showLoading() }
        )

        // Starts the load only after the observer is registered.
        viewModel.updateDetails()
    }
}
