/*
 * Settings screen showing the stored data versions and four rows: subscriptions, privacy policy,
 * terms and about. The subscription row sets a flag on MainActivity's shared session manager and
 * closes, leaving MainActivity to act on it. The other three rows open documents in another app.
 */
package com.evvinor.vpn

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evvinor.vpn.databinding.ActivitySettingBinding
import com.evvinor.vpn.utils.SessionManager

class SettingActivity : AppCompatActivity(R.layout.activity_setting), View.OnClickListener {

    private lateinit var bind: ActivitySettingBinding
    /**
     * Built on this activity in onCreate, while onClick writes through MainActivity.sm, which must
     * already be non-null there.
     */
    var sm: SessionManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(bind.root)

        sm = SessionManager(this)

        initData()
    }


    private fun initData() {
        val version = sm!!.certificateVersion
        val jsonVersion = sm!!.serverVersion
        bind.included.tvTitle.text = resources.getText(R.string.settings)
        // Joins the certificate and server version keys with a dot, so 3 and 7 show as "Version
        // 3.7".
        bind.tvVersion.text = "Version $version.$jsonVersion"

        bind.included.ivBack.setOnClickListener {
            finish()
        }

        bind.rlSubscriptions.setOnClickListener(this)
        bind.rlPrivacyPolicy.setOnClickListener(this)
        bind.rlTermsConditions.setOnClickListener(this)
        bind.rlAboutUs.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.rlSubscriptions-> {
                MainActivity.sm!!.isSubscriptionFlag = true
                finish()
            }
            R.id.rlPrivacyPolicy -> {
                openUrl("https://docs.google.com/document/d/e/PRIVACY_POLICY_DOC_ID/pub")
            }
            R.id.rlTermsConditions -> {
                openUrl("https://docs.google.com/document/d/e/TERMS_CONDITIONS_DOC_ID/pub")
            }
            R.id.rlAboutUs -> {
                openUrl("https://docs.google.com/document/d/e/ABOUT_US_DOC_ID/pub")
            }
        }
    }

    private fun callSubscription() {
        startActivity(Intent(applicationContext, SubscriptionActivity::class.java))
    }

    /**
     * First tries a view intent typed text/plain. If no app takes that pairing, it retries with no
     * type and adds an http scheme when the text has none. It starts that intent only if some
     * activity resolves it, so otherwise nothing opens.
     */
    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "text/plain")
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            var uri1 = uri
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                uri1 = Uri.parse("http://$url")
            }
            val intent = Intent(Intent.ACTION_VIEW, uri1)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }
}
