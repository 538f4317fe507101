/*
 * Shows the onboarding insurer list, filtered to the currently selected country. The
 * fragment-scoped InsurerListViewModel does the filtering and holds the proceed event. The
 * activity-scoped OnboardingViewModel holds the insurers, the country, the loading signal and
 * analytics, which other screens can share. onCreateView builds the binding, gets both view models
 * and creates the adapter before registering observers, because every observer writes into the
 * adapter. A change to either the insurers or the country refilters with the latest value of the
 * other.
 */
package app.insurers

import com.draretro.R
import analytics.ScreenCode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.events2.Event
import app.binding2.ContentBinding

class InsurerListFragment : Fragment() {

    /**
     * The lateinit fields are all set in onCreateView, and none can be read before it runs.
     */
    private lateinit var binding: ContentBinding
    private lateinit var viewModel: InsurerListViewModel
    private lateinit var sharedViewModel: OnboardingViewModel
    private lateinit var adapter: InsurerAdapter

    private fun bindObservers() {
        // A LiveData that already holds a value delivers it on observe, so the list fills at once.
        sharedViewModel.insurers.observe(viewLifecycleOwner, Observer {
            adapter.setItems(viewModel.filterInsurers(it, sharedViewModel.country.value))
        })
        sharedViewModel.country.observe(viewLifecycleOwner, Observer {
            adapter.setItems(viewModel.filterInsurers(sharedViewModel.insurers.value, it))
        })
        // When getContentIfNotHandled returns null, nothing is forwarded to the shared model.
        viewModel.proceedEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                sharedViewModel.loading.value = Event(Unit)
            }
        })
    }

    private fun setupRecyclerView() {
        binding.itemList.layoutManager = LinearLayoutManager(context)
        adapter = InsurerAdapter(requireContext())
        binding.itemList.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insurers_list, container, false)

        viewModel = ViewModelProvider(this).get(InsurerListViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The view model observes the fragment's lifecycle, not the view's lifecycle.
        lifecycle.addObserver(viewModel)

        // The adapter must exist before bindObservers, which calls setItems on it.
        setupRecyclerView()
        bindObservers()

        // These calls run each time the view is created, so recreating the view reports the screen
        // again.
        sharedViewModel.analyticsApi.trackSubState(ScreenCode.ONB03, 1)
        sharedViewModel.trackScreen(ScreenCode.ONB03.screenIdentifier, "SCREEN_OPENED", 1)

        return binding.root
    }
}
