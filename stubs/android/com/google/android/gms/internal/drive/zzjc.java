package com.google.android.gms.internal.drive;

/**
 * Stand-in for Play services' byte string (no registry serves it as a jar): its bytes in order and
 * their count; zzb reads a byte as unsigned (0..255).
 */
public abstract class zzjc implements Iterable<Byte> {

    public abstract int size();

    public static int zzb(byte b) {
        return b & 0xFF;
    }
}
