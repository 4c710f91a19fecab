package com.nortarix.popplayer.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.nortarix.popplayer.R
import com.nortarix.popplayer.utils.AdsInitializer
import com.nortarix.popplayer.utils.LifecycleHandler
import com.nortarix.popplayer.utils.LogUtils
import com.nortarix.popplayer.utils.StatusBarHelper
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class SplashActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    private var interstitialAd: InterstitialAd? = null
    /**
     * Counts calls to the listener's onAdLeftApplication(); only the second and later calls go on to
     * onAdClosed() and so to
     * the main screen.
     */
    private var adLeftCount = 0

    private fun loadInterstitialAd() {
        AdsInitializer.initAds(this)

        try {
            interstitialAd = InterstitialAd(this)
            interstitialAd?.apply {
                setAdUnitId("ca-app-pub-0000000000000000/0000000000")
                loadAd(AdRequest.Builder().build())
                setAdListener(object : AdListener() {
                    override fun onAdOpened() {
                    }

                    override fun onAdLoaded() {
                        LogUtils.log("onAdLoaded: run")
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        LogUtils.log("onAdFailedToLoad: $errorCode")
                    }

                    override fun onAdLeftApplication() {
                        // From the second call on, continue to the main screen
                        adLeftCount++
                        if (adLeftCount > 1) {
                            // Here this is the AdListener object, so the call reaches the onAdClosed()
                            // override below, which starts MainActivity.
                            this.onAdClosed()
                        }
                    }

                    override fun onAdClosed() {
                        startMainActivity()
                    }
                })
            }
        } catch (e : Exception) {}
    }

    /**
     * With no ad object (no network at start, or its setup threw), go straight on. When isLoaded() is
     * true, show() is called on the ad instead, and reaching the main screen then depends on the
     * listener.
     */
    private fun showInterstitialOrMain() {
        try {
            if (interstitialAd == null) {
                startMainActivity()
                return
            }

            if (interstitialAd?.isLoaded() == true) {
                interstitialAd?.show()
            } else {
                startMainActivity()
            }
        } catch (e : Exception) {}
    }

    private fun showSettingsDialog() {
        AppSettingsDialog.Builder(this).setRequestCode(1003).build().show()
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * The code 123 must match the request code passed to requestPermissions below, or
     * EasyPermissions cannot match the result to this method.
     */
    @AfterPermissionGranted(123)
    private fun checkPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showInterstitialOrMain()
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.output_storage_permission), 123, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * 1003 is the code given to the settings dialog. On return the main screen opens only if
     * storage permission is now held; otherwise the splash closes. Other codes go only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1003 &&
            EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startMainActivity()
        } else if (requestCode == 1003) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        StatusBarHelper.create(this).apply {
            setStatusBarColor(ContextCompat.getColor(this@SplashActivity, R.color.windowBackground))
        }.apply()

        // Without network no ad object is made, so interstitialAd stays null and the permission
        // step skips the ad.
        if (NetworkUtils.isAvailable(this)) {
            loadInterstitialAd()
        }

        // Waits 2500 ms after creation, so an ad load started above has that long before isLoaded() is
        // checked.
        LifecycleHandler.create(this).postDelayed({
            checkPermission()
        }, 2500)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * If the denial is permanent, open app settings, whose result returns with 1003. Otherwise
     * close the splash.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                showSettingsDialog()
            } else {
                finish()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // The annotated checkPermission runs after this and goes on to the main screen once.
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding here is what triggers onPermissionsGranted, onPermissionsDenied and the
        // annotated checkPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
