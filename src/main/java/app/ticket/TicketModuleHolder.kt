/*
 * Registers the ticket feature's Koin definitions. A single entry is created once and shared, a
 * factory entry is built anew on each request, and a viewModel entry is kept for its Android
 * owner. Each inline lambda builds its class by resolving every constructor argument with get().
 */
package app.ticket

import app.attachments.AttachmentRepository
import app.interactors.SearchPagedQuery
import app.interactors.TicketUpdateUseCase
import app.interactors.SearchWithFlag
import app.interactors.UpdateNoteUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Dependency definitions of the ticket feature: the ticket service and its repository (shared), the
// use cases (new for each injection) and the view models, built by the definitions of this package
val module = module {
    // Every consumer of these two definitions receives the same instance.
    single(definition = SourceServiceDefinition)
    single(definition = TicketEditRepositoryDefinition)
    factory(definition = ServiceFactory)
    factory(definition = ActionsFactory)
    factory(definition = AttachmentUseCaseFactory)
    factory(definition = ContactUseCaseFactory)
    factory(definition = DataSourceDefinition)
    factory(definition = DeleteTicketUseCaseFactory)
    factory(definition = DownloadFactory)
    factory(definition = EditorUseCaseFactory)
    factory(definition = JobUseCaseFactory)
    factory(definition = NoteOptionsUseCaseFactory)
    factory(definition = NotesUseCaseFactory)
    factory(definition = QueueUseCaseDefinition)
    factory(definition = RoleFactory)
    factory(definition = RoleSourceFactory)
    factory(definition = SecondUseCaseDefinition)
    factory(definition = SelectionUseCaseFactory)
    factory(definition = SettingsRepositoryFactory)
    factory(definition = TicketEditModelDefinition)
    factory(definition = TicketPresenterDefinition)
    factory(definition = TicketUseCaseFactory)
    factory(definition = TicketUseCaseFactory2)
    factory(definition = TimeLogUseCaseDefinition)
    // get() resolves each argument by its parameter type, so a definition for that type must be
    // loaded, or resolution fails at runtime.
    factory { SearchPagedQuery(get()) }
    factory { SearchWithFlag(get()) }
    factory { UpdateNoteUseCase(get()) }
    factory(definition = AttachmentModuleDefinition)
    factory { AttachmentRepository(get()) }
    // The two get() calls resolve the two parameters independently, each by its own type.
    factory { TicketUpdateUseCase(get(), get()) }
    // A view model created here survives configuration changes of the fragment or activity that
    // requested it.
    viewModel(definition = QueueViewModelDefinition)
    viewModel(definition = RoleViewModelFactory)
    viewModel(definition = ViewModelDefinition3)
    viewModel(definition = SessionViewModelFactory)
    viewModel(definition = FilterFactory)
    viewModel(definition = ContactViewModelFactory)
    viewModel(definition = ReplyViewModelFactory)
    viewModel(definition = RoleDetailViewModelFactory)
    viewModel(definition = TicketListViewModelFactory)
    viewModel { StatusSelectViewModel(get(), get()) }
    viewModel { PriorityListViewModel(get(), get()) }
    viewModel { CcListViewModel(get(), get()) }
    viewModel { ContactPickerViewModel(get(), get()) }
    // The three get() calls supply NoteViewModel2's UpdateNoteUseCase, its GetStatus and its
    // EventSubscriber, in that order.
    viewModel { NoteViewModel2(get(), get(), get()) }
    viewModel { ContactsViewModel(get(), get()) }
}
