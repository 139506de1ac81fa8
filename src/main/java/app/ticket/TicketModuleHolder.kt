package app.ticket

import app.attachments.AttachmentModule
import app.attachments.SupportedFeatures
import app.ticket.ActionsFactory
import app.interactors.AttachmentUseCase
import app.interactors.ContactUseCase
import app.ticket.DataSourceDefinition
import app.interactors.DeleteTicketUseCase
import app.ticket.DownloadFactory
import app.interactors.EditorUseCase
import app.interactors.GetStatus
import app.interactors.ItemUseCase
import app.interactors.NoteOptionsUseCase
import app.interactors.NotesUseCase
import app.interactors.QueueUseCase
import app.ticket.RoleFactory
import app.interactors.RoleSource
import app.interactors.RoleUseCase
import app.interactors.SecondUseCase
import app.interactors.SelectionUseCase
import app.interactors.SettingsRepositoryModule
import app.interactors.TicketEditModel
import app.interactors.TicketOptionsUseCase
import app.interactors.TicketPresenter
import app.interactors.TicketUpdateUseCase
import app.interactors.TicketUseCase
import app.interactors.TimeLogUseCase
import app.interactors.UpdateNoteUseCase
import app.interactors.WorkTypeUseCase
import app.tickets.AppTicketsRepository
import app.tickets.TicketApi
import com.prilatix.mvvm.features.ticket.TicketsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Dependency definitions of the ticket feature: view models, shared singletons and use cases
val module = module {
    // Parameters are destructured by position, so callers must pass ticket and team ids in this
    // order. Either may be null.
    viewModel { (ticketId: Int?, teamId: Int?) -> TicketsViewModel(ticketId, teamId, get(), get(), get()) }
    viewModel { (ticketId: Int, threadId: Int, threadKind: Int) -> TicketDetailViewModel(ticketId, threadId, threadKind, get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (ticketId: Int) -> TicketEditViewModel(ticketId, get(), get(), get(), get(), get(), get(), get()) }
    viewModel { NoteViewModel(get()) }
    // Needs two positional parameters. Resolving without both fails when it[1] is read.
    viewModel { NoteEditorViewModel(it[0], get(), get(), get(), it[1]) }
    viewModel { (ticketId: Int?, purpose: ContactPurpose?, count: Int?) -> ContactsViewModel(ticketId, purpose, count, get()) }
    viewModel { StatusSelectViewModel(it[0], get()) }
    viewModel { ContactPickerViewModel(get(), it[0]) }
    viewModel { PriorityListViewModel(it[0], get()) }
    viewModel { RoleViewModel(it[0], get()) }
    viewModel { WorkTypesViewModel(it[0], get()) }
    viewModel { TicketListViewModel(get(), get(), get()) }
    viewModel { TicketFilterViewModel(get(), get(), get()) }
    viewModel { FiltersViewModel(get()) }
    viewModel { NoteViewModel2(get(), get(), get()) }
    viewModel { TicketTypesViewModel(it[0], get()) }
    viewModel { QueueViewModel(it[0], get()) }
    viewModel { SourcesViewModel(get()) }
    viewModel { SuggestionAdapter(false) }
    // Singles are built once per container and shared by every injection.
    single { TicketApi() }
    single { AppTicketsRepository(get()) }
    // Only the first parameter supplied is used. Later resolutions get the same instance whatever
    // they pass.
    single { AttachmentModule(it[0]) }
    // Factories build a new instance on every resolution. Each needing it[0] must be given a
    // parameter.
    factory { TicketUseCase(it[0], get()) }
    factory { ItemUseCase(it[0], get()) }
    factory { SupportedFeatures(it[0], get()) }
    factory { UpdateNoteUseCase(it[0], get()) }
    factory { TicketUpdateUseCase(it[0], get()) }
    factory { SettingsRepositoryModule(get()) }
    factory { RoleUseCase(it[0], get()) }
    factory { WorkTypeUseCase(it[0], get()) }
    factory { SelectionUseCase(get()) }
    factory { ContactUseCase(it[0], get()) }
    factory { AttachmentUseCase(it[0], get()) }
    factory { NotesUseCase(it[0], get()) }
    factory { DeleteTicketUseCase(it[0], get()) }
    factory { QueueUseCase(it[0], get()) }
    factory { SecondUseCase(it[0], get()) }
    factory { RoleSource(it[0], get()) }
    factory { RoleFactory(it[0], get()) }
    factory { DownloadFactory(it[0], get()) }
    factory { DataSourceDefinition(it[0], get()) }
    factory { TimeLogUseCase(it[0], get()) }
    factory { TicketEditModel(it[0], get()) }
    factory { TicketPresenter(it[0], get()) }
    factory { NoteOptionsUseCase(it[0], get()) }
    factory { EditorUseCase(it[0], get()) }
    factory { ActionsFactory(it[0], get()) }
    // These two take no parameters, so a plain get() resolves them. NoteViewModel2 relies on that
    // for GetStatus.
    factory { TicketOptionsUseCase(get()) }
    factory { GetStatus(get()) }
}
