/*
 * On a Unit result it only calls markNotRunning on the view model.
 */
package app.remotedesktop

class RefreshOnResultHandler(private val viewModel: RemoteDesktopViewModel) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        this.viewModel.markNotRunning()
    }
}
