/*
 * Holds a permission check that also consults app ops, a counterclockwise test for closed
 * coordinate rings, and a logger factory whose getLogger returns the no-op logger for any name.
 * checkOpPermission tests the plain permission first and asks AppOpsManager only when the
 * permission maps to an op. isCounterClockwise wraps an array as a two-dimensional sequence for
 * isCounterClockwiseSequence, which finds the ring's highest point and judges the turn there,
 * using orientation at a sharp peak.
 */
package galvaLin;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;



import com.google.android.gms.internal.ads_identifier.zzh;

import java.util.Objects;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.impl.CoordinateArraySequence;
import org.slf4j.helpers.NOPLogger;


import compat.ContextCompatApi;


import logging.Logger2;
import logging.LoggerFactory;

/**
 * The members of SafeUtils (src/main/java/galvaLin/SafeUtils.java) that wait here for the classes
 * they use (the Android and Play services classes, the logging classes); each goes back into
 * SafeUtils, with the supertypes LoggerFactory and zzh, once these compile.
 */
final public class SafeUtilsWaiting implements LoggerFactory, zzh {


    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    public static int checkOpPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String permissionToOp = AppOpsManager.permissionToOp(permission);
        if (permissionToOp == null) {
            return 0;
        }
        String targetPackage = packageName;
        // With no package name, the uid's first package stands in; a uid that owns no packages
        // counts as denied.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            targetPackage = packages[0];
        }
        int myUid = android.os.Process.myUid();
        String ownPackage = context.getPackageName();
        int mode;
        // A target package other than the context's own is noted as a proxy op; for the own
        // package, API 29 and up checks the op instead of noting it.
        if (myUid != uid || !Objects.equals(ownPackage, targetPackage)) {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, targetPackage);
        } else if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            int selfMode = 1;
            // A missing AppOpsManager counts as mode 1. Only when the calling uid is allowed is
            // the op checked again for this uid and the op package name, and that second result
            // decides.
            mode = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(permissionToOp, Binder.getCallingUid(), targetPackage);
            if (mode == 0) {
                String opPackageName = ContextCompatApi.getOpPackageName(context);
                if (appOpsManager != null) {
                    selfMode = appOpsManager.checkOpNoThrow(permissionToOp, uid, opPackageName);
                }
                mode = selfMode;
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, targetPackage);
        }
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    public static boolean isCounterClockwiseSequence(CoordinateSequence sequence) {
        int size = sequence.size();
        // The last point is taken to repeat the first, so only size - 1 points count; with fewer
        // than 3, as in a size-3 sequence, the result is false.
        if (size - 1 < 3)
            return false;

        int highIndex = 0;
        Coordinate previous = null;
        Coordinate highest = sequence.getCoordinate(0);
        double previousY = highest.y;
        for (int index = 1; index <= size - 1; index++) {
            double y = sequence.getOrdinate(index, 1);
            // A point becomes highest only when it rises from its predecessor and reaches the best
            // y so far, so on a flat top the last such rising point wins; previous keeps that
            // point's predecessor.
            if (y > previousY && y >= highest.y) {
                highest = sequence.getCoordinate(index);
                previous = sequence.getCoordinate(index - 1);
                highIndex = index;
            }
            previousY = y;
        }
        if (highIndex == 0)
            return false;
        int nextIndex = highIndex;
        do {
            nextIndex = (nextIndex + 1) % (size - 1);
            if (nextIndex == highIndex)
                break;
        } while (sequence.getOrdinate(nextIndex, 1) == highest.y);
        Coordinate next = sequence.getCoordinate(nextIndex);
        Coordinate beforeNext = sequence.getCoordinate(nextIndex > 0 ? nextIndex - 1 : size - 2);
        // If beforeNext equals highest, the top is a sharp peak, judged by the orientation of
        // previous, highest and next, and coincident points give false. Otherwise the top is flat,
        // and the ring is counterclockwise when it runs leftward along it. For the square
        // (0,0),(1,0),(1,1),(0,1),(0,0), highest is (1,1), next is (0,0) and beforeNext is (0,1),
        // so 0 - 1 < 0 gives true.
        if (highest.equals2D(beforeNext)) {
            return !previous.equals2D(highest) && !next.equals2D(highest) && !previous.equals2D(next) && orientation(previous, highest, next) == 1;
        }
        return beforeNext.x - highest.x < 0.0d;
    }

    public static int orientation(Coordinate a, Coordinate b, Coordinate c) {
        // Passes the x and y of a, b and c in that order to h_2.i and returns its result
        // unchanged; isCounterClockwiseSequence reads a result of 1 as counterclockwise.
        return androidx.appcompat.widget.h_2.i(a.x, a.y, b.x, b.y, c.x, c.y);
    }

    public static boolean isCounterClockwise(Coordinate[] coordinates) {
        return isCounterClockwiseSequence(new CoordinateArraySequence(coordinates, 2, 0));
    }

    @Override
    public Logger2 getLogger(String name) {
        return NOPLogger.NOP_LOGGER;
    }
}
