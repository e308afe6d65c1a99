package app.startup

import com.ixrania.deskbooking.application.startup.DeskStartupActivity

/**
 * What the sign-in dialogue finds through its host: the startup activity, whose presenter runs
 * the sign-in.
 */
class LoginModule(val activity: DeskStartupActivity)
