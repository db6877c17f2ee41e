/*
 * Holds a list of log requests; its equality, hash and text depend only on that list.
 */
package app.transport.log;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends BatchedLogRequestBase {
    public final List<LogRequestBase> logRequests;

    public BatchedLogRequest(ArrayList<LogRequestBase> logRequests) {
        // The list is kept by reference and not copied, so later changes to it by the caller
        // change the results of equals and hashCode.
        this.logRequests = logRequests;
    }

    @Override
    public final List<LogRequestBase> getLogRequests() {
        return logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BatchedLogRequestBase) {
            // Equal to any BatchedLogRequestBase whose list holds equal requests in the same
            // order, not only to this class.
            return this.logRequests.equals(((BatchedLogRequestBase) obj).getLogRequests());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
