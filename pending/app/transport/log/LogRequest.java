/*
 * Value type for one log request: request time and uptime, client info, log source id and name,
 * the list of events and a QoS tier. equals accepts any LogRequestBase and checks these seven
 * values in that order with null-safe comparisons, and hashCode mixes the same values in the same
 * order.
 */
package app.transport.log;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;
import java.util.List;

public final class LogRequest extends LogRequestBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final List<LogEventBase> logEvents;
    public final QosTier qosTier;

    /**
     * All arguments are kept as given; the events list is stored by reference, so changing it
     * afterwards changes equality and the hash.
     */
    public LogRequest(long requestTimeMs, long requestUptimeMs, com.google.android.datatransport.cct.internal.b_2 clientInfo, Integer logSource, String logSourceName, ArrayList<LogEventBase> logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public final ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    @Override
    public final List<LogEventBase> getLogEvents() {
        return this.logEvents;
    }

    @Override
    public final Integer getLogSource() {
        return this.logSource;
    }

    @Override
    public final String getLogSourceName() {
        return this.logSourceName;
    }

    @Override
    public final QosTier getQosTier() {
        return this.qosTier;
    }

    @Override
    public final long getRequestTimeMs() {
        return this.requestTimeMs;
    }

    @Override
    public final long getRequestUptimeMs() {
        return this.requestUptimeMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof LogRequestBase) {
            LogRequestBase that = (LogRequestBase) obj;
            boolean result = this.requestTimeMs == that.getRequestTimeMs();
            result = result && (this.requestUptimeMs == that.getRequestUptimeMs());
            result = result && (this.clientInfo == null ? that.getClientInfo() == null : this.clientInfo.equals(that.getClientInfo()));
            result = result
                    && (this.logSource == null ? that.getLogSource() == null : this.logSource.equals(that.getLogSource()));
            result = result
                    && (this.logSourceName == null ? that.getLogSourceName() == null : this.logSourceName.equals(that.getLogSourceName()));
            // List.equals requires the same events in the same order, each one compared with its
            // own equals.
            result = result && (this.logEvents == null ? that.getLogEvents() == null : this.logEvents.equals(that.getLogEvents()));
            return result && (this.qosTier == null ? that.getQosTier() == null : this.qosTier.equals(that.getQosTier()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This is the same as starting from 1000003, XORing in the folded request time, then
        // multiplying by 1000003. The long is folded as (v >>> 32) ^ v, so 0x1_0000_0002 becomes
        // 3.
        int h = ((int) ((this.requestTimeMs >>> 32) ^ this.requestTimeMs) ^ 1000003) * 1000003;
        // Each later field is XORed in and then multiplied by 1000003, so field order matters and
        // a null field adds 0.
        h = (h ^ (int) ((this.requestUptimeMs >>> 32) ^ this.requestUptimeMs)) * 1000003;
        h = (h ^ (this.clientInfo == null ? 0 : this.clientInfo.hashCode())) * 1000003;
        h = (h ^ (this.logSource == null ? 0 : this.logSource.hashCode())) * 1000003;
        h = (h ^ (this.logSourceName == null ? 0 : this.logSourceName.hashCode())) * 1000003;
        h = (h ^ (this.logEvents == null ? 0 : this.logEvents.hashCode())) * 1000003;
        // The last field is XORed in without a further multiply.
        return h ^ (this.qosTier == null ? 0 : this.qosTier.hashCode());
    }

    @Override
    public final String toString() {
        // The events are printed through the ArrayList's toString, which prints each event in
        // turn.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }
}
