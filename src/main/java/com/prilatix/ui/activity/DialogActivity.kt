/*
 * Hosts a SybeFenDialogFragment, hands it the JWT from the launching intent, and closes without an
 * animation.
 */
package com.prilatix.ui.activity

import android.os.Bundle
import app.sybefen.SybeFenDialogFragment
import com.prilatix.R

class DialogActivity : FirebaseLoggingBaseActivity() {
    override fun finish() {
        super.finish()
        // Passing zero for both animation resources makes the activity close with no transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.container)
        // The intent must carry extras holding an "arg_jwt" string; if either is missing, a
        // NullPointerException is thrown here.
        val extras = intent.extras!!
        val jwt = extras.getString("arg_jwt")!!

        val dialog = SybeFenDialogFragment()
        val dialogArgs = Bundle()
        dialogArgs.putString("arg_jwt", jwt)
        dialog.arguments = dialogArgs
        dialog.show(supportFragmentManager, "two_step_auth_dialog")
    }
}
