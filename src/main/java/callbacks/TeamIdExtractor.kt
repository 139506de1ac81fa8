package callbacks

import com.prilatix.data.types.actions.Team
import java.util.function.Function

/** The id of a team, for matching the teams of a notification against the available ones. */
class TeamIdExtractor : Function<Team, Int?> {
    override fun apply(team: Team): Int? = team.id
}
