package com.facebook.login;

/**
 * A view holder (a name the game's obfuscator left under this package): the actors its owner
 * finds in its layout.
 */
public final class m_2<A, B, C> {
	public A a;
	public B b;
	public C c;
}
