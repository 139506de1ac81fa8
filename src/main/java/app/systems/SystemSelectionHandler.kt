package app.systems

import com.prilatix.feature.systems.SystemUi

internal class SystemSelectionHandler(
    private val fragment: SystemsFragment
) : (SystemUi) -> Unit {
    override fun invoke(system: SystemUi) {
        // A tapped row becomes the fragment's selected system.
        fragment.selectSystem(system)
    }
}
