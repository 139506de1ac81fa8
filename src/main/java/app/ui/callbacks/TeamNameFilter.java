package app.ui.callbacks;

import com.prilatix.data.types.actions.Team;

import java.util.function.Predicate;

/**
 * Predicate that keeps a Team only when its name exactly equals the stored name, case-sensitive. A
 * team with a null name throws NullPointerException.
 */
public final class TeamNameFilter implements Predicate {
    public final String teamName;

    public TeamNameFilter(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public boolean test(Object obj) {
        Team team = (Team) obj;
        return team.getName().equals(this.teamName);
    }
}
