package app.systems

import com.prilatix.feature.systems.SystemUi

internal class SystemSelectionHandler(
    private val fragment: SystemsFragment
) : (SystemUi) -> Unit {
    override fun invoke(system: SystemUi) {
        // Every invocation hands the system to removeSystem with this fragment.
        removeSystem(
            system = system,
            fragment = fragment
        )
    }
}
