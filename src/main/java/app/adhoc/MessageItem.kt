package app.adhoc

import android.content.res.Resources
import androidx.annotation.DrawableRes
import app.actions.MdmCommandType

class MessageItem(
    private val message: MdmCommandType,
) : BaseListItem<MdmCommandType>(message) {
    override fun isEnabled() = true

    override fun getTitle(resources: Resources): String {
        // f(), b() and d() return resource ids; a missing resource makes the lookup throw.
        return resources.getString(message.f())
    }

    override fun getSummary(resources: Resources): String? {
        return resources.getString(message.b())
    }

    @DrawableRes
    override fun getIconResId(): Int {
        return message.d()
    }
}
