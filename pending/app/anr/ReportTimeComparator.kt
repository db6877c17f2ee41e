/*
 * Orders InstrumentData by g converted to Long, largest first: for g values 5 and 9, compare
 * returns 1, so 9 comes ahead.
 */
package app.anr

import com.facebook.internal.instrument.InstrumentData
import fensatix.FensaTix

class ReportTimeComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        // Crash state is shared with AnrReportSender's class, and 0 treats both entries as equal.
        if (FensaTix.isCrashed(AnrReportSender::class.java)) {
            return 0;
        }
        try {
            val l1 = o1.g
            // A null g puts its entry ahead: -1 when the first argument's g is null, 1 when only
            // the second's is.
            if (l1 == null) {
                return -1
            }
            val l12 = l1.toLong()
            val l2 = o2.g ?: return 1
            val l22 = l2.toLong()
            return if (l22 < l12) -1 else if (l22 == l12) 0 else 1
        } catch (th: Throwable) {
            FensaTix.recordCrash(AnrReportSender::class.java, th)
            return 0
        }
    }
}
