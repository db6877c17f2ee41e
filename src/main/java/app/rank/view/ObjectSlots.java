/*
 * Holds six untyped Object slots, each public and null until assigned.
 */
package app.rank.view;

public final class ObjectSlots {

    public Object slotA;
    public Object slotB;
    public Object slotC;
    public Object slotD;
    public Object slotE;
    public Object slotF;
}
