package pj

import android.content.Context
import app.remote.ComputerMonitorClient
import app.ticket2.Pagination
import com.prilatix.PcMonitorApp
import com.prilatix.data.types.lorsario.categories.LorsaRioGetPasswordCategoriesRoot
import com.prilatix.data.types.lorsario.categories.LorsaRioPasswordCategory
import java.io.IOException

/** The IT documentation password categories of the selected computer, from its server. */
class LorsaRioRepository(private val context: Context) {

    /** The categories matching query, in one page; the error and redirect marks are carried over. */
    fun getPasswordCategories(query: String): Pagination<LorsaRioPasswordCategory> {
        val client = ComputerMonitorClient(context)
        val root: LorsaRioGetPasswordCategoriesRoot = client.getItGluePasswordCategories(computerIdentifier(), query)
            ?: throw (client.lastException ?: IOException("No password categories"))
        return Pagination(root.Categories, false, root.IsError, root.RedirectUrl)
    }

    /** Creates a category named name and gives it back with its new id. */
    fun createPasswordCategory(name: String): LorsaRioPasswordCategory {
        val client = ComputerMonitorClient(context)
        return client.createItGluePasswordCategory(computerIdentifier(), name)
            ?: throw (client.lastException ?: IOException("The category was not created"))
    }

    private fun computerIdentifier(): String = PcMonitorApp.getComputer()!!.Identifier
}
