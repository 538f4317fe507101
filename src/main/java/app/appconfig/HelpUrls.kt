package app.appconfig

import java.util.Locale

/**
 * The help-centre pages the reports screens show in a web view: the introduction to adding
 * histology reports and the help page behind its help button, in the device language.
 */
object HelpUrls {

    private const val BASE = "https://help.example/hc/"

    private fun language(): String = Locale.getDefault().language.ifEmpty { "en" }

    @JvmStatic
    fun articleUrl(): String = BASE + language() + "/articles/velvazo-reports"

    @JvmStatic
    fun helpUrl(): String = BASE + language() + "/articles/velvazo-reports-help"
}
