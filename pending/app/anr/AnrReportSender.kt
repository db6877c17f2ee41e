/*
 * Lists report files in InstrumentUtils' report directory, converts each through
 * InstrumentData.a_2.c, keeps those whose a() is true and orders them with ReportTimeComparator.
 * It then uploads the first five under "anr_reports", and ReportUploadCallback receives the whole
 * kept list. A null directory or a null listing gives an empty list, and nothing runs when
 * n0_2.y() is true.
 */
package app.anr

import app.instrument.InstrumentUtils
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.n0_2
import com.facebook.internal.r_2
import fensatix.FensaTix
import org.json.JSONArray
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {

    @JvmField val isSending = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        if (FensaTix.isCrashed(AnrReportSender::class.java)) {
            return;
        }
        try {
            if (n0_2.y()) return
            val dir = InstrumentUtils.getReportDir()
            val files: Array<File> = if (dir == null) {
                arrayOf()
            } else {
                dir.listFiles(r_2(2)) ?: arrayOf()
            }
            val list = files.map { InstrumentData.a_2.c(it) }
            // Example: with seven kept reports, only indices 0 to 4 in comparator order go into
            // the upload array.
            val validReports = list.filter { data -> data.a() }.sortedWith(ReportTimeComparator())
            val param = JSONArray()
            (0 until Math.min(validReports.size, 5)).forEach { param.put(validReports.get(it)) }
            InstrumentUtils.uploadReports("anr_reports", param, ReportUploadCallback(validReports))
        } catch (th: Throwable) {
            FensaTix.recordCrash(AnrReportSender::class.java, th)
        }
    }

}
