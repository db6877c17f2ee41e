/*
 * Value type for one log event: a time and uptime pair, an optional event code, raw and JSON
 * source extensions, a timezone offset and network info, all read through the LogEventBase
 * getters. equals accepts any LogEventBase and compares the seven values in order, stopping at the
 * first mismatch. hashCode mixes the same seven values in the same order.
 */
package app.transport.log;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;


    /**
     * Arguments are stored as given, and the sourceExtension array is not copied, so later writes
     * to it change equals, hashCode and toString.
     */
    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs,
                    byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds,
                    com.google.android.datatransport.cct.internal.c_2 networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public final Integer getEventCode() {
        return this.eventCode;
    }

    @Override
    public final long getEventTimeMs() {
        return this.eventTimeMs;
    }

    @Override
    public final long getEventUptimeMs() {
        return this.eventUptimeMs;
    }

    @Override
    public final NetworkConnectionInfo getNetworkConnectionInfo() {
        return this.networkConnectionInfo;
    }

    @Override
    public final byte[] getSourceExtension() {
        // Returns the stored array itself, so callers can change this event's contents through it.
        return this.sourceExtension;
    }

    @Override
    public final String getSourceExtensionJsonProto3() {
        return this.sourceExtensionJsonProto3;
    }

    @Override
    public final long getTimezoneOffsetSeconds() {
        return this.timezoneOffsetSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogEventBase) {
            LogEventBase other = (LogEventBase) obj;
            boolean result = this.eventTimeMs == other.getEventTimeMs();
            // The check is null-safe: a null code equals only a null code from the other event.
            result = result && (this.eventCode == null ? other.getEventCode() == null : this.eventCode.equals(other.getEventCode()));
            result = result && this.eventUptimeMs == other.getEventUptimeMs();
            // A LogEvent's array is read straight from its field, and other LogEventBase types go
            // through the getter. Arrays.equals compares contents, and two null arrays count as
            // equal.
            if (other instanceof LogEvent) {
                result = result && Arrays.equals(this.sourceExtension, ((LogEvent) other).sourceExtension);
            } else {
                result = result && Arrays.equals(this.sourceExtension, other.getSourceExtension());
            }

            result = result && (this.sourceExtensionJsonProto3 == null ? other.getSourceExtensionJsonProto3() == null : this.sourceExtensionJsonProto3.equals(other.getSourceExtensionJsonProto3()));
            // The timezone offset is compared only while every earlier field matched, and network
            // info is compared last, only if all other fields are equal.
            if(result){
                result = result && this.timezoneOffsetSeconds == other.getTimezoneOffsetSeconds();}
            if(!result)
                return false;
            else
                return this.networkConnectionInfo == null ? other.getNetworkConnectionInfo() == null : this.networkConnectionInfo.equals(other.getNetworkConnectionInfo());
        }
        return false;

    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field, so field order matters and a
        // null field adds 0.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, as Long.hashCode
        // does. For example, 0x1_0000_0002 becomes 0x1_0000_0003, which truncates to 3.
        h ^= (int) ((this.eventTimeMs >>> 32) ^ this.eventTimeMs);
        h *= 1000003;
        h ^= this.eventCode == null ? 0 : this.eventCode.hashCode();
        h *= 1000003;
        h ^= (int) ((this.eventUptimeMs >>> 32) ^ this.eventUptimeMs);
        h *= 1000003;
        // Hashes the byte contents to match the content-based comparison in equals; a null array
        // hashes to 0.
        h ^= Arrays.hashCode(this.sourceExtension);
        h *= 1000003;
        h ^= this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode();
        h *= 1000003;
        h ^= (int) ((this.timezoneOffsetSeconds >>> 32) ^ this.timezoneOffsetSeconds);
        h *= 1000003;
        h ^= this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        // The byte array is printed element by element through Arrays.toString.
        return "LogEvent{" + "eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }

    /**
     * Mutable field holder that mirrors the event; its boxed numeric types let each value stay
     * null until it is assigned.
     */
    public static final class LogEventBuilder extends app.transport.log.LogEventBase.LogEventBaseBuilder {
        public Long eventTimeMs;

        public Integer eventCode;

        public Long eventUptimeMs;

        public byte[] sourceExtension;

        public String sourceExtensionJsonProto3;

        public Long timezoneOffsetSeconds;

        public NetworkConnectionInfo networkConnectionInfo;
    }
}
