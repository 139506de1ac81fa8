/*
 * Callbacks reporting a picked computer, group display toggle, chosen scope name and edited search
 * text.
 */
package app.detail;

import com.prilatix.data.types.computer.RegisteredComputer;

public interface SystemActionListener {

    void onComputerSelected(RegisteredComputer computer);

    void onShowGroupsChanged(boolean show);

    void onScopeSelected(String scopeName);

    void onSearchTextChanged(String text);
}
