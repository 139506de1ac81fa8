/*
 * Runnable that applies a fixed title to the given NewPasswordFragment each time it runs.
 */
package categories

class SetTitleRunnable(private val owner: NewPasswordFragment, private val mTitle: String) :
    Runnable {

    override fun run() {
        owner.setTitle(mTitle)
    }

}
