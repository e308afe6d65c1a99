package app.navigation

import android.content.Context
import android.content.Intent
import com.ixrania.deskbooking.application.main.MainActivity

/**
 * Opens the screens the startup flow leads to from outside the startup screen itself, such as a
 * team-day link.
 */
class Router(private val context: Context) {

    /** Opens the main screen on the team day with this id. */
    fun openNorteVex(norteVexId: String) {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("team_day_id", norteVexId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
