/*
 * Hosts the insurer search screen. It inflates a data-bound layout, binds it to a fragment-scoped
 * search view model, and reads an activity-scoped onboarding view model. Insurers held by the
 * shared model are copied into the search model. The search model's filtered list feeds the
 * adapter, and a search query event is forwarded as the shared model's navigation event. Opening
 * the screen sends one sub-state call and one screen event.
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
import app.binding2.ReviewFormBinding
import app.events2.Event

class InsurerSearchFragment : Fragment() {

    private lateinit var binding: ReviewFormBinding
    private lateinit var viewModel: InsurerSearchViewModel
    private lateinit var sharedViewModel: OnboardingViewModel
    private lateinit var adapter: InsurerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insurers_search, container, false)
        viewModel = ViewModelProvider(this).get(InsurerSearchViewModel::class.java)
        // Scoping to the activity makes every fragment in that activity get the same instance, so
        // insurers and navigation events are shared across the onboarding screens.
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        lifecycle.addObserver(viewModel)

        // The adapter must be assigned before the filteredInsurers observer can run, because that
        // observer calls setItems on the lateinit adapter.
        setupRecyclerView()
        observeViewModels()
        sharedViewModel.analyticsApi.trackSubState(ScreenCode.ONB03, 2)
        sharedViewModel
            .trackScreen(ScreenCode.ONB03.screenIdentifier, "SCREEN_OPENED", 2)

        return binding.root
    }

    private fun observeViewModels() {
        sharedViewModel.insurers.observe(viewLifecycleOwner, Observer {
            viewModel.insurers.value = it
        })
        viewModel.filteredInsurers.observe(viewLifecycleOwner, Observer { insurers ->
            adapter.setItems(insurers)
        })
        viewModel.searchQuery.observe(viewLifecycleOwner, Observer {
            // Only a non-null event content is wrapped in a new Event for the shared model to act
            // on.
            it.getContentIfNotHandled()?.run { sharedViewModel.navigateEvent.value = Event(this) }
        })
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(context)
        adapter = InsurerAdapter(requireContext())
        binding.list.adapter = adapter
    }
}
