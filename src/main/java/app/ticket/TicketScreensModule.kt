package app.ticket

import androidx.lifecycle.SavedStateHandle
import com.prilatix.mvvm.features.ticket.TicketsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The view models of the ticket screens: the list (shared by the activity's screens), the
// detail, the editor and the reply
val ticketScreensModule = module {
    viewModel<TicketsViewModel>(definition = TicketViewModelDefinition)
    viewModel { TicketDetailViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TicketEditViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { NoteEditorViewModel(get(), get(), get(), get(), get(), SavedStateHandle()) }
}
