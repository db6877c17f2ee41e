package com.google.android.gms.internal.ads;

/**
 * A game's pair of objects handed to its callbacks as one payload (a name the game's obfuscator
 * left under this package): the guess game's context and its card state.
 */
public final class rh {
    public Object a;
    public Object b;
}
