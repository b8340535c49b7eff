/*
 * Splash screen that starts a remote data fetch, plays an animation and hands over to MainActivity
 * after a fixed delay. One second after each animation start it checks connectivity. When offline
 * it pauses the animation and shows a full-screen dialog: Retry restarts the animation and the
 * check, and Close ends the task.
 */
package com.evvinor.vpn

import android.animation.Animator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.evvinor.vpn.utils.Util

class SplashActivity : AppCompatActivity() {

    var lottieSplash: LottieAnimationView? = null
    private var noInternetDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        //initialization
        lottieSplash = findViewById(R.id.lottieSplash)
        Util.remoteFetchData(this)

        showLottie()


        // MainActivity opens after 10.6 seconds whether or not the no-internet dialog is showing,
        // unless its Close has ended the task.
        Handler().postDelayed({
            // Close's finishAffinity makes isFinishing true, so the handover is skipped instead of
            // starting MainActivity.
            if (isFinishing) return@postDelayed
            // Dismissed before finishing, so the dialog does not outlive this activity's window.
            noInternetDialog?.dismiss()
            val i = Intent(this@SplashActivity, MainActivity::class.java)
            startActivity(i)
            finish()
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }, 10600)
    }

    /**
     * Plays the splash animation and, after a short delay,
     * checks the internet connection.
     * */
    private fun showLottie() {
        lottieSplash?.playAnimation()
        lottieSplash?.setMinFrame(0)
        lottieSplash?.setMaxFrame(630)

        lottieSplash?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        // Each call schedules its own check, so every Retry gets a new check a second later and
        // may show a new dialog if still offline.
        Handler().postDelayed({
            if (!Util.isOnline(this)) {

                //pause animation while no internet dialog appears
                lottieSplash?.pauseAnimation()

                //show dialog
                showNoInternet()
            }
        }, 1000)
    }

    /**
     * Shows a dialog when there is no internet connection.
     * */
    private fun showNoInternet() {
        val dialog = Dialog(this)
        // Kept so the delayed handover can dismiss whichever dialog was shown last.
        noInternetDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back also dismisses it, but without resuming the animation, which stays paused until the
        // handover.
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_no_internet)

        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val btnRetry = dialog.findViewById<Button>(R.id.btnRetry)
        val btnClose = dialog.findViewById<Button>(R.id.btnClose)

        btnRetry.setOnClickListener {
            dialog.dismiss()
            showLottie()
        }

        btnClose.setOnClickListener {
            dialog.dismiss()
            finishAffinity()
        }

        // Skipped when the activity is already finishing, so no dialog is shown for a screen on
        // its way out.
        if (!isFinishing) {
            dialog.show()
        }
    }
}
