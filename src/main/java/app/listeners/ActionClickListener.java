/*
 * Forwards a view click to ListItem.performAction for the list item given at construction.
 */
package app.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final ListItem owner;

    public ActionClickListener(ListItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ListItem.performAction(this.owner);
    }
}
