/*
 * Holds only the Context that the login use case uses for clients and strings.
 */
package ui

import android.content.Context

class LoginRepository(val context: Context)
