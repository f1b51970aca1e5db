/*
 * Gives Java-callable static hooks, each taking a ReportingAdministrator with the ACRA context and
 * configuration. Nothing is stored, so the calls can come in any order. init does nothing, and all
 * four allow checks return true whatever arguments they receive.
 */
package app.crashreport

import android.content.Context
import org.acra.builder.LastActivityManager
import org.acra.builder.ReportBuilder
import org.acra.config.CoreConfiguration
import org.acra.config.ReportingAdministrator
import org.acra.data.CrashReportData

object AcraDefaultAdministrator {

    @JvmStatic
    fun init(reportingAdministrator: ReportingAdministrator, context: Context, config: CoreConfiguration) {}

    @JvmStatic
    fun allowByActivity(
        reportingAdministrator: ReportingAdministrator,
        context: Context,
        config: CoreConfiguration,
        lastActivityManager: LastActivityManager
    ): Boolean = true

    @JvmStatic
    fun allowByReportBuilder(
        reportingAdministrator: ReportingAdministrator,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder
    ): Boolean = true

    @JvmStatic
    fun allowByCrashData(
        reportingAdministrator: ReportingAdministrator,
        context: Context,
        config: CoreConfiguration,
        crashReportData: CrashReportData
    ): Boolean = true

    /**
     * Returns true even when crashData is null.
     */
    @JvmStatic
    fun allowWithReportData(
        reportingAdministrator: ReportingAdministrator,
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder,
        crashData: CrashReportData?
    ): Boolean = true
}
