/*
 * Function that maps a Team to its id as a string, through String.valueOf.
 */
package app.ui.callbacks;

import com.prilatix.data.types.actions.Team;

import java.util.function.Function;

public final class TeamIdMapper implements Function {
    @Override
    public Object apply(Object obj) {
        Team team = (Team) obj;
        return String.valueOf(team.getId());
    }
}
