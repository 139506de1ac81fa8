package app.adhoc

import android.content.res.Resources
import androidx.annotation.DrawableRes
import app.actions.MdmCommandType

class MessageItem(
    private val message: MdmCommandType,
) : BaseListItem<MdmCommandType>(message) {
    override fun isEnabled() = true

    override fun getTitle(resources: Resources): String {
        // nameRes, confirmationRes and iconRes are resource ids; a missing resource makes the lookup throw.
        return resources.getString(message.nameRes)
    }

    override fun getSummary(resources: Resources): String? {
        return resources.getString(message.confirmationRes)
    }

    @DrawableRes
    override fun getIconResId(): Int {
        return message.iconRes
    }
}
