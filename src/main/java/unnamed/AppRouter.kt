package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The app's routes to its shared pages.
 */
class AppRouter private constructor() {

    fun getAgreementService() = AgreementService

    /** Opens the user agreement and the privacy policy, whose addresses are settings. */
    object AgreementService {
        fun openUserAgreement(context: Context) = open(context, AppConfig.get("user.agreement.url"))

        fun openPrivacyPolicy(context: Context) = open(context, AppConfig.get("privacy.policy.url"))

        private fun open(context: Context, url: String) =
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        private val instance = AppRouter()

        @JvmStatic
        fun getInstance() = instance
    }
}
