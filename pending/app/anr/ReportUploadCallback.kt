/*
 * Handles the "anr_reports" upload response. Only when graphResponse.c is null, d is present and
 * its "success" flag is true is every report in validReports passed to
 * InstrumentUtils.removeReport. Any other response leaves the reports untouched.
 */
package app.anr

import app.instrument.InstrumentUtils
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import fensatix.FensaTix
import org.json.JSONException

class ReportUploadCallback(@JvmField val validReports: List<InstrumentData>) : GraphRequest.b_2 {
    override fun b(graphResponse: GraphResponse) {
        if (FensaTix.isCrashed(AnrReportSender::class.java)) {
            return;
        }
        try {
            if (graphResponse.c == null) {
                val jSONObject = graphResponse.d
                if (jSONObject != null) {
                    // getBoolean throws JSONException when "success" is missing or not convertible
                    // to a boolean; that case is swallowed without removing anything or recording
                    // a crash.
                    if (jSONObject.getBoolean("success")) {
                        for (instrumentData in validReports) {
                            InstrumentUtils.removeReport(instrumentData.a)
                        }
                    }
                    return
                }
            }
        } catch (e: JSONException) {
        } catch (th: Throwable) {
            // Recorded under AnrReportSender's class, so the sender and comparator share this
            // crash state.
            FensaTix.recordCrash(AnrReportSender::class.java, th)
        }
    }
}
