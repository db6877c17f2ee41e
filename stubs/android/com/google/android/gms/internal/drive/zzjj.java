package com.google.android.gms.internal.drive;

import java.util.Iterator;

/** Stand-in for Play services' byte string iterator: the next byte as a primitive. */
public interface zzjj extends Iterator<Byte> {

    byte nextByte();
}
